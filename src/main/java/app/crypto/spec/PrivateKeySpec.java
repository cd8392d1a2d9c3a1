/*
 * A plain holder for the arrays of a private key. The constructor stores each reference as given,
 * so changes made later to the caller's arrays show through the spec.
 */
package app.crypto.spec;

import java.security.spec.KeySpec;

import math.RingElement;

/**
 * Key spec holding the matrices, vectors, indices and components of a private key.
 */
public final class PrivateKeySpec implements KeySpec
{
    public final short[][] matrixA;
    public final short[] vectorA;
    public final short[][] matrixB;
    public final short[] vectorB;
    public final int[] indices;
    public final RingElement[] components;


    public PrivateKeySpec(short[][] matrixA, short[] vectorA, short[][] matrixB, short[] vectorB, int[] indices,
        RingElement[] components)
    {
        this.matrixA = matrixA;
        this.vectorA = vectorA;
        this.matrixB = matrixB;
        this.vectorB = vectorB;
        this.indices = indices;
        this.components = components;
    }

}
