// Stand-in for XUtil (not served here): array helpers.
package com.xuexiang.xutil.common;

import java.util.Objects;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The index of the first element equal to item (compared as text), or -1. */
    public static int arrayIndexOf(Object[] array, Object item) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (Objects.equals(String.valueOf(array[i]), String.valueOf(item))) {
                return i;
            }
        }
        return -1;
    }
}
