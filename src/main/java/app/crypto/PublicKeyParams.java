package app.crypto;

import params.KeyParameters;
import util.ByteArrays;

public final class PublicKeyParams extends KeyParameters
{
    public final byte[] keyPartA;
    public final byte[] keyPartB;


    /**
     * Initializing the key parameters with the Public key.
     * The first 32 bytes form the first part, the rest the second.
     *
     * @param type the KeyVariant
     * @param encKey the encoded public key
     */
    public PublicKeyParams(KeyVariant type, byte[] encKey)
    {
        super(type, false);
        // Requires encKey of at least 32 bytes. For a 40-byte key, bytes 0 to 31 form part A and
        // bytes 32 to 39 form part B.
        keyPartA = ByteArrays.copyOfRange(encKey, 0, 32);
        keyPartB = ByteArrays.copyOfRange(encKey, 32, encKey.length);
    }

    public PublicKeyParams(KeyVariant type, byte[] keyPartA, byte[] keyPartB)
    {
        super(type, false);
        this.keyPartA = ByteArrays.copy(keyPartA);
        this.keyPartB = ByteArrays.copy(keyPartB);
    }

}
