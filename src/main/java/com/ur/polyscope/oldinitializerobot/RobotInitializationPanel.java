/*
 * Wraps an injected delegate component in a card panel and forwards every card lifecycle call and
 * view update to it. The delegate fills the whole panel through the BorderLayout centre. Lifecycle
 * calls run the CardPanel behaviour first and then the delegate's, and exit returns the delegate's
 * result rather than the superclass's.
 */
package com.ur.polyscope.oldinitializerobot;

import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPanelDelegate;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPresenter;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.inject.Inject;

public class RobotInitializationPanel extends CardPanel implements RobotInitializationView {

    public static final String INIT_ROBOT_SCREEN = "initRobotScreen.HeaderMenu";
    /**
     * Injected once and never reassigned; it must be both the view logic and a Swing component.
     */
    private final RobotInitializationPanelDelegate delegate;

    @Inject
    public RobotInitializationPanel(RobotInitializationPanelDelegate delegate)
    {
        this.delegate = delegate;

        setLayout(new BorderLayout());
        // The cast requires the injected delegate to be a java.awt.Component at runtime; otherwise
        // construction fails with ClassCastException.
        add((Component) delegate, BorderLayout.CENTER);
    }

    @Override
    public void setFlipManager(FlipManager _flipManager) {
        super.setFlipManager(_flipManager);
        // The delegate gets the same manager as the panel, so both act on one flip manager.
        delegate.setFlipManager(_flipManager);
    }

    @Override
    public void enter(Object _enterData) {
        super.enter(_enterData);
        delegate.enter(_enterData);
    }

    @Override
    public Object exit() {
        super.exit();
        return delegate.exit();
    }

    @Override
    public void updateState(RobotInitializationPresenter.PresentationState state)
    {
        delegate.updateState(state);
    }

    @Override
    public void modifyForJointsVerification(RobotMode newRobotMode, SafetyMode safetyMode)
    {
        delegate.modifyForJointsVerification(newRobotMode, safetyMode);
    }

}
