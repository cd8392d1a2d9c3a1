package app.crypto.spec;

import java.security.spec.KeySpec;

/**
 * Key spec holding the order, matrices and vector of a public key.
 */
public final class PublicKeySpec implements KeySpec
{
    public final int order;
    public final short[][] matrixA;
    public final short[][] matrixB;
    public final short[] vector;


    /**
     * Keeps references to the caller's arrays. Neither order nor the array sizes are checked.
     */
    public PublicKeySpec(int order, short[][] matrixA, short[][] matrixB, short[] vector)
    {
        this.order = order;
        this.matrixA = matrixA;
        this.matrixB = matrixB;
        this.vector = vector;
    }

}
