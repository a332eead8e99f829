package com.ur.polyscope.oldinitializerobot.internal.dialog;

import com.ur.polyscope.oldinitializerobot.RobotInitializationPanel;
import com.ur.polyscope.oldinitializerobot.TextResource;
import com.ur.swing.FlipManager;

import gui.tools.DialogCreator;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class G3RobotInitializationDialog extends RobotInitializationServiceBase
{

	/**
	 * This dialog gets current instance of DialogCreator in order to invoke
	 * robot initialization when robot is in wrong robot mode or safety mode for
	 * operation.
	 */
	@Inject
	public G3RobotInitializationDialog(DialogCreator dialogCreator, TextResource textResource)
	{
		super(dialogCreator, textResource);
	}

	@Override
	public void switchToInitializationPanel(FlipManager flipManager)
	{
		// The flip manager is null until setFlipManager is called; in that case the switch is
		// skipped instead of throwing.
		if (flipManager != null)
		{
			flipManager.stackCurrentCardAndSwitchTo(RobotInitializationPanel.class);
		}
	}
}
