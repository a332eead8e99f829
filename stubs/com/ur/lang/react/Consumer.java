// PolyScope stand-in: the host program is not to be had; takes the values a Recipe delivers.
package com.ur.lang.react;

public interface Consumer<T> {
    void accept(T value);
}
