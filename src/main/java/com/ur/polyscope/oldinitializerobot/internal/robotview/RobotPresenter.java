/*
 * Decides from robot state updates whether the display panel shows the 3D robot or the power-on
 * message. enter subscribes a strong RobotStateListener and starts on the message card. exit
 * disposes the subscription, resets it and hides the 3D view. setView must be called before enter
 * or exit.
 */
package com.ur.polyscope.oldinitializerobot.internal.robotview;

import com.ur.lang.EqualsUtil;
import com.ur.log.logentry.robotmessage.RobotModes;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.util.event.EventManager;
import com.ur.util.event.Subscription;
import com.ur.view.constants.dev.RobotMode;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RobotPresenter {

	private final EventManager eventManager;
	private RobotDisplayPanel view;
	private Subscription subscription = Subscription.NULL;

	@Inject
	RobotPresenter(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	public void setView(RobotDisplayPanel robotDisplayPanel) {
		view = robotDisplayPanel;
	}

	public void enter() {
		subscription = eventManager.addStrongListener(RobotStateListener.class, new RobotStateListener() {

			// Starts false to match the hidden view set at the end of enter, so only changes are
			// forwarded. Each enter creates a fresh listener with its own copy.
			boolean showRobot = false;

			@Override
			public void updateRobotState(RobotState s) {
				boolean breakRelease = RobotModes.isInBreakRelease(s.jointMode);
				// The robot is shown when the mode is IDLE or RUNNING, or when the joint mode
				// passes isInBreakRelease.
				boolean currentShowRobot = EqualsUtil.equalsOneOf(s.robotMode, RobotMode.IDLE, RobotMode.RUNNING) || breakRelease;
				if (currentShowRobot ==showRobot) return;
				showRobot = currentShowRobot;
				view.set3DViewVisible(showRobot);
			}
		});
		view.set3DViewVisible(false);
	}

	public void exit() {
		subscription.dispose();
		// Resetting means a second exit without an enter disposes Subscription.NULL rather than
		// the old subscription again.
		subscription = Subscription.NULL;
		view.set3DViewVisible(false);
	}
}
