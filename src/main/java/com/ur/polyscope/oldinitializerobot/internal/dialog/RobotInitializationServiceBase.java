/*
 * Implements RobotInitializationService from the latest RobotState, checking only whether robot
 * mode is RUNNING. When it is not, it shows a confirmation dialog whose text depends on the
 * current mode. The dialog's OK button, like forceInitializeRobotNow, hands the stored FlipManager
 * to the subclass's switchToInitializationPanel.
 */
package com.ur.polyscope.oldinitializerobot.internal.dialog;

import com.ur.log.logentry.robotmessage.RobotModes;
import com.ur.monitor.RobotState;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.polyscope.oldinitializerobot.TextResource;
import com.ur.swing.FlipManager;
import com.ur.swing.card.SetFlipManager;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.view.constants.dev.RobotMode;

import gui.tools.DialogCreator;
import gui.tools.dialogs.OkCancelDialogListener;

import javax.inject.Inject;

abstract class RobotInitializationServiceBase implements SetFlipManager, RobotInitializationService
{
	/**
	 * Stored as given, including null. The OK listener reads this field when clicked, so the value
	 * set by then is used, not the one current when the dialog opened.
	 */
	private FlipManager flipManager;

	private final DialogCreator dialogCreator;

	private final TextResource textResource;


	@Inject
	public RobotInitializationServiceBase(DialogCreator dialogCreator, TextResource textResource)
	{
		this.dialogCreator = dialogCreator;
		this.textResource = textResource;
	}

	@Override
	public void setFlipManager(FlipManager flipManager)
	{
		this.flipManager = flipManager;
	}

	/**
	 * Safety mode is not consulted; any robot mode other than RUNNING counts as not running.
	 */
	@Override
	public boolean isRobotRunning()
	{
		final RobotState robotState = RobotState.getLatestRobotState();
		return RobotMode.RUNNING.equals(robotState.robotMode);
	}

	@Override
	public void initializeRobot()
	{
		// A running robot gets no dialog at all.
		if (isRobotRunning())
		{
			return;
		}
		RobotState robotState = RobotState.getLatestRobotState();
		final String message = RobotModes.getString(robotState.robotMode);
		showRegularInitializationDialog(message);
	}

	/**
	 * allowSafeguardStop has no effect here; both overloads behave identically.
	 */
	@Override
	public void initializeRobot(boolean allowSafeguardStop)
	{
		initializeRobot();
	}

	private void showRegularInitializationDialog(String message)
	{
		String title = textResource.theRobotCannotProceedWithNormalOperation();
		String actionButtonText = textResource.goToInitializationScreen();
		String cancelButtonText = textResource.NotNow();
		ConfirmationMessage confirmationMessage = new ConfirmationMessage(title, message,
				actionButtonText, cancelButtonText);
		// Only onOkClicked is overridden, so only the action button switches screens.
		OkCancelDialogListener okCancelDialogListener = new OkCancelDialogListener()
		{
			@Override
			public void onOkClicked()
			{
				switchToInitializationPanel(flipManager);
			}
		};
		dialogCreator.showBadRobotStateConfirmationDialog(confirmationMessage, okCancelDialogListener);
	}

	/**
	 * Switches to the robot initialization screen immediately.
	 */
	@Override
	public void forceInitializeRobotNow()
	{
		switchToInitializationPanel(flipManager);
	}

	public abstract void switchToInitializationPanel(FlipManager flipManager);
}
