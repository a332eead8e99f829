// PolyScope stand-in: the host program is not to be had; an action that switches to its screen, stacking the current one
// when asked to, so that the screen can navigate back.
package com.ur.swing;

import com.ur.swing.card.SetFlipManager;

import java.awt.event.ActionEvent;

public class ShowScreenActionImpl extends AbstractActionDefinition implements SetFlipManager {
    private final Class<? extends CardPanel> screen;
    private final Object enterData;
    private final boolean stackCurrentCard;
    private FlipManager flipManager;

    public ShowScreenActionImpl(Class<? extends CardPanel> screen, Object enterData, boolean stackCurrentCard) {
        this.screen = screen;
        this.enterData = enterData;
        this.stackCurrentCard = stackCurrentCard;
    }

    @Override
    public void setFlipManager(FlipManager flipManager) {
        this.flipManager = flipManager;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (stackCurrentCard) {
            flipManager.stackCurrentCardAndSwitchTo(screen, enterData);
        } else {
            flipManager.switchTo(screen, enterData);
        }
    }
}
