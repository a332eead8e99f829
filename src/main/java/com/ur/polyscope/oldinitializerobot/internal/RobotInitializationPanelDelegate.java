/*
 * Contract for the robot initialization panel: it joins the view and card enter/exit interfaces,
 * and adds string identifiers for its buttons, status label and OK indicator, plus a FlipManager
 * setter.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import com.ur.polyscope.oldinitializerobot.RobotInitializationView;
import com.ur.swing.FlipManager;
import com.ur.swing.card.EnterExitCard;

public interface RobotInitializationPanelDelegate extends RobotInitializationView, EnterExitCard {
    String OK_BUTTON = "okOrExitButton.RobotInitializationPanel";
	String OFF_BUTTON = "offButton.RobotInitializationPanel";
	String ON_BUTTON = "onButton.RobotInitializationPanel";
	String STATUS_LABEL = "status.RobotInitializationPanel";
	
	String OK_INDICATOR = "RobotStateIndicatorMenuContribution.OK";
	
	void setFlipManager(FlipManager flipManager);
}
