// PolyScope stand-in: the host program is not to be had; the category of each safety mode.
package com.ur.log.logentry.robotmessage;

import com.ur.view.constants.dev.SafetyMode;

/**
 * Any safety mode not listed, NORMAL included, maps to NORMAL; a null mode throws
 * NullPointerException at the switch.
 */
public final class SafetyModes {
    private SafetyModes() {
    }

    public static SafetyModeCategory getSafetyModeCategory(SafetyMode safetyMode) {
        switch (safetyMode) {
            case REDUCED:
                return SafetyModeCategory.REDUCED;
            case PROTECTIVE_STOP:
                return SafetyModeCategory.PROTECTIVE_STOP;
            case RECOVERY:
                return SafetyModeCategory.RECOVERY;
            case VALIDATE_JOINT_ID:
                return SafetyModeCategory.VALIDATE_JOINT_ID;
            case SAFEGUARD_STOP:
            case AUTOMATIC_MODE_SAFEGUARD_STOP:
            case IMMI_SAFEGUARD_STOP:
                return SafetyModeCategory.SAFEGUARD_STOP;
            case SYSTEM_THREE_POSITION_ENABLING_STOP:
            case TP_THREE_POSITION_ENABLING_STOP:
                return SafetyModeCategory.THREE_POSITION_ENABLING_STOP;
            case ROBOT_EMERGENCY_STOP:
            case SYSTEM_EMERGENCY_STOP:
                return SafetyModeCategory.EMERGENCY_STOP;
            case FAULT:
                return SafetyModeCategory.FAULT;
            case VIOLATION:
                return SafetyModeCategory.VIOLATION;
            default:
                return SafetyModeCategory.NORMAL;
        }
    }
}
