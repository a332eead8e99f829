/*
 * Passes each call to the default presenter first and then to each contributed presenter, so the
 * screen code can treat them all as one.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter;
import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter.UserAction;
import com.ur.swing.FlipManager;

import java.util.Set;

/**
 * The default presenter of the initialization screen and the presenters contributed to it, acting as one.
 */
class SetOfPresenters {
    private final InitializeRobotPresenter presenter;
    private final Set<InitializeRobotPresenter> contributions;

    SetOfPresenters(InitializeRobotPresenter presenter, Set<InitializeRobotPresenter> contributions) {
        this.presenter = presenter;
        // The set is stored as passed, not copied, so later changes to it reach the next
        // broadcast, and the contributions are called in the set's own iteration order.
        this.contributions = contributions;
    }

    void setFlipManager(FlipManager flipManager) {
        presenter.setFlipManager(flipManager);
        for (InitializeRobotPresenter each : contributions) {
            each.setFlipManager(flipManager);
        }
    }

    void doAction(UserAction action) {
        presenter.doAction(action);
        for (InitializeRobotPresenter each : contributions) {
            each.doAction(action);
        }
    }
}
