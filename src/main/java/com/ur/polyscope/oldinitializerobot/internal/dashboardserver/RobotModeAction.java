/*
 * Maps three dashboard text commands, matched case-insensitively, to arm power and brake calls on
 * the injected SystemControl and returns a short reply for each. canHandleMessage accepts exactly
 * the strings that execute acts on.
 */
package com.ur.polyscope.oldinitializerobot.internal.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.lang.StringUtils;
import com.ur.polyscope.oldinitializerobot.internal.SystemControl;

import javax.inject.Inject;

public class RobotModeAction implements DashBoardAction
{
	private final SystemControl systemControl;

	@Inject
	public RobotModeAction(SystemControl systemControl)
	{
		this.systemControl = systemControl;
	}

	@Override
	public boolean canHandleMessage(String input)
	{
		return StringUtils.equalsAnyIgnoreCase(input, "power on", "power off",
				"brake release");
	}

	@Override
	public String execute(String inputLine)
	{
		if ("power on".equalsIgnoreCase(inputLine))
		{
			systemControl.powerOnArm();
			return "Powering on";
		} else if ("power off".equalsIgnoreCase(inputLine))
		{
			systemControl.powerOffArm();
			return "Powering off";
		} else if ("brake release".equalsIgnoreCase(inputLine))
		{
			systemControl.releaseBrakes();
			return "Brake releasing";
		}
		// Any other text falls through to this reply with the input appended. A null input also
		// lands here, because each equalsIgnoreCase check returns false for null.
		return "Could not understand RobotModeAction " + inputLine;
	}
}
