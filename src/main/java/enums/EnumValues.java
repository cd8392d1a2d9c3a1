/*
 * Builds 1 to n: ordinals(3) gives [1, 2, 3] and ordinals(0) gives an empty array.
 */
package enums;

/** The codes of an enum with n constants, as the outline helpers number them: 1 to n. */
public final class EnumValues {

    public static int[] ordinals(int n) {
        int[] codes = new int[n];
        for (int i = 0; i < n; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
