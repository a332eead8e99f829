/*
 * Declares a presenter contract that, besides the flip-manager setter inherited from
 * SetFlipManager, takes every user request as one UserAction constant passed to doAction.
 */
package com.ur.polyscope.oldinitializerobot;

import com.ur.swing.card.SetFlipManager;

public interface InitializeRobotPresenter extends SetFlipManager {

    public enum UserAction {
        ACTION_START_CONTROLLER,
        ACTION_RESTART_CONTROLLER,
        ACTION_POWER_ON,
        ACTION_POWER_OFF,
        ACTION_START,
        ACTION_UNLOCK_PROTECTIVE_STOP,
        ACTION_JUMP_TO_RECOVERY_TAB,
        ACTION_JUMP_TO_VALIDATE_JOINTS_TAB,
        NO_ACTION
    }

    public void doAction(UserAction a_actionType);
}
