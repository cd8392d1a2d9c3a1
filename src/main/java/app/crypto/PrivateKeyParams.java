/*
 * Holds a private key as seven byte-array parts tagged with a KeyVariant, passed through
 * ByteArrays.copy when stored and when most getters return them.
 */
package app.crypto;

import params.KeyParameters;
import util.ByteArrays;

/**
 * Private key parameters made of seven encoded parts.
 */
public final class PrivateKeyParams extends KeyParameters
{
    public final byte[] encKeyA;
    public final byte[] encKeyB;
    public final byte[] encKeyC;
    public final byte[] encKeyD;
    public final byte[] encKeyE;
    public final byte[] encKeyF;
    public final byte[] encKeyG;


    /**
     * Stores copies of all encoded parts of the private key.
     *
     * @param type the KeyVariant
     */
    public PrivateKeyParams(KeyVariant type, byte[] encKeyA, byte[] encKeyB,
        byte[] encKeyC, byte[] encKeyD, byte[] encKeyE, byte[] encKeyF,
        byte[] encKeyG)
    {
        // Passes true to KeyParameters, where PublicKeyParams passes false for its public parts.
        super(type, true);
        this.encKeyA = ByteArrays.copy(encKeyA);
        this.encKeyB = ByteArrays.copy(encKeyB);
        this.encKeyC = ByteArrays.copy(encKeyC);
        this.encKeyD = ByteArrays.copy(encKeyD);
        this.encKeyE = ByteArrays.copy(encKeyE);
        this.encKeyF = ByteArrays.copy(encKeyF);
        this.encKeyG = ByteArrays.copy(encKeyG);
    }

    public final byte[] getEncKeyB()
    {
        return ByteArrays.copy(encKeyB);
    }

    public final byte[] getEncKeyD()
    {
        return ByteArrays.copy(encKeyD);
    }

    public final byte[] getEncKeyE()
    {
        return ByteArrays.copy(encKeyE);
    }

    public final byte[] getEncKeyF()
    {
        return ByteArrays.copy(encKeyF);
    }

    public final byte[] getEncKeyG()
    {
        return encKeyG;
    }

    public final byte[] getEncKeyC()
    {
        return ByteArrays.copy(encKeyC);
    }
}
