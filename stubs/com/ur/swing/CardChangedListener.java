// PolyScope stand-in: the host program is not to be had; told which screen the flip manager shows now.
package com.ur.swing;

public interface CardChangedListener {
    void cardSelected(Class<? extends CardPanel> card);
}
