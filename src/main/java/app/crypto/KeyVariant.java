/*
 * Six distinct instances that differ only by identity, since the class has no fields and no equals
 * override.
 */
package app.crypto;

/**
 * Predefined key variants.
 */
public final class KeyVariant
{
    public static final KeyVariant TYPE_A = new KeyVariant();
    public static final KeyVariant TYPE_B = new KeyVariant();
    public static final KeyVariant TYPE_C = new KeyVariant();
    public static final KeyVariant TYPE_D = new KeyVariant();
    public static final KeyVariant TYPE_E = new KeyVariant();
    public static final KeyVariant TYPE_F = new KeyVariant();
}
