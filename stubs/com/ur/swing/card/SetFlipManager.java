// PolyScope stand-in: the host program is not to be had; takes the flip manager that switches screens.
package com.ur.swing.card;

import com.ur.swing.FlipManager;

public interface SetFlipManager {
    void setFlipManager(FlipManager flipManager);
}
