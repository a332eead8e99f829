/*
 * Presenter that handles two initialization actions: unlocking a protective stop through the
 * controller socket, and stacking the current card while switching to the RecoveryMovePanel card.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter;
import com.ur.swing.FlipManager;
import com.ur.view.hmc.ControllerSocketSender;

import gui.main.RecoveryMovePanel;

class G3ProtectiveStopAndRecoveryInitRobotPresenter implements InitializeRobotPresenter {
    private FlipManager flipManager;

    @Override
    public void setFlipManager(FlipManager flipManager) {
        this.flipManager = flipManager;
    }

    @Override
    public void doAction(UserAction userAction) {
        // Each check is independent, and every other action is ignored.
        if (userAction == UserAction.ACTION_UNLOCK_PROTECTIVE_STOP) {
            ControllerSocketSender.sendUnlockProtectiveStop();
        }
        if (userAction == UserAction.ACTION_JUMP_TO_RECOVERY_TAB) {
            // setFlipManager must have been called first, or this line throws a
            // NullPointerException.
            flipManager.stackCurrentCardAndSwitchTo(RecoveryMovePanel.class);
        }
    }
}
