/*
 * Maps the safety mode to its category and the category to one of four icons from the injected
 * LedIcon, so callers pass only the current modes and get back the icon to show.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import com.ur.log.logentry.robotmessage.SafetyModes;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;

import javax.swing.Icon;

/**
 * Picks the status LED's icon for a safety mode and control mode.
 */
public class RobotStatusLedHelper {
    private final LedIcon ledIcon;

    public RobotStatusLedHelper(LedIcon ledIcon) {
        this.ledIcon = ledIcon;
    }

    public Icon getIndicatorType(SafetyMode safetyMode, ControlMode controlMode) {
        switch (SafetyModes.getSafetyModeCategory(safetyMode)) {
            case EMERGENCY_STOP:
            case VIOLATION:
            case FAULT:
                return ledIcon.getIndicatorError();
            case PROTECTIVE_STOP:
            case SAFEGUARD_STOP:
            case THREE_POSITION_ENABLING_STOP:
            case RECOVERY:
            case VALIDATE_JOINT_ID:
                return ledIcon.getIndicatorWarning();
            default:
                // Only categories not listed above reach here, and only then does the control mode
                // matter: TEACH yields the freedrive icon, and any other value, null included,
                // yields the OK icon.
                return controlMode == ControlMode.TEACH ? ledIcon.getIndicatorFreedrive() : ledIcon.getIndicatorOK();
        }
    }
}
