// PolyScope stand-in: the host program is not to be had; told when its screen is shown and left.
package com.ur.swing.card;

public interface EnterExitCard {
    void enter(Object enterData);

    Object exit();
}
