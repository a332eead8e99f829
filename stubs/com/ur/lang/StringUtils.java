// PolyScope stand-in: the host program is not to be had; string helpers.
package com.ur.lang;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean equalsAnyIgnoreCase(String input, String... candidates) {
        for (String candidate : candidates) {
            if (candidate.equalsIgnoreCase(input)) {
                return true;
            }
        }
        return false;
    }
}
