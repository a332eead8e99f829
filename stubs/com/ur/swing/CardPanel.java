// PolyScope stand-in: the host program is not to be had; a screen that the flip manager shows.
package com.ur.swing;

import com.ur.swing.card.EnterExitCard;
import com.ur.swing.card.SetFlipManager;

import javax.swing.JPanel;

public class CardPanel extends JPanel implements SetFlipManager, EnterExitCard {
    protected FlipManager flipManager;

    @Override
    public void setFlipManager(FlipManager flipManager) {
        this.flipManager = flipManager;
    }

    @Override
    public void enter(Object enterData) {
    }

    @Override
    public Object exit() {
        return null;
    }

    public void navigateBack() {
        flipManager.navigateBack();
    }
}
