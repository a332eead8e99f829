// PolyScope stand-in: the host program is not to be had; null-safe comparisons.
package com.ur.lang;

public final class EqualsUtil {
    private EqualsUtil() {
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equalsOneOf(Object value, Object... candidates) {
        for (Object candidate : candidates) {
            if (equals(value, candidate)) {
                return true;
            }
        }
        return false;
    }

    public static boolean notEqualsOneOf(Object value, Object... candidates) {
        return !equalsOneOf(value, candidates);
    }
}
