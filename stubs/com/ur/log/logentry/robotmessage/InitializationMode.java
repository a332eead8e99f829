// PolyScope stand-in: the host program is not to be had; what the initialization screen shows for a robot, safety and joint mode.
package com.ur.log.logentry.robotmessage;

import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

public enum InitializationMode {
    NONE,
    BACKDRIVE,
    RECOVERY,
    SAFE_GUARD_STOP,
    CONFIRM_SAFETY,
    SAFETY_VIOLATION,
    NO_CONTROLLER,
    DISCONNECTED,
    UPDATING,
    JOINT_VERIFICATION;

    /** A robot mode outside the start-up flow, else the safety mode; NONE while the flow applies. */
    public static InitializationMode transformToInitializationMode(RobotMode robotMode, SafetyMode safetyMode, int[] jointMode) {
        switch (robotMode) {
            case NO_CONTROLLER:
            case DISCONNECTED:
            case UPDATING:
            case CONFIRM_SAFETY:
            case BACKDRIVE:
                return valueOf(robotMode.name());
            default:
                break;
        }
        switch (SafetyModes.getSafetyModeCategory(safetyMode)) {
            case VIOLATION:
            case FAULT:
                return SAFETY_VIOLATION;
            case RECOVERY:
                return RECOVERY;
            case VALIDATE_JOINT_ID:
                return JOINT_VERIFICATION;
            case PROTECTIVE_STOP:
            case SAFEGUARD_STOP:
            case THREE_POSITION_ENABLING_STOP:
                return robotMode == RobotMode.RUNNING ? SAFE_GUARD_STOP : NONE;
            default:
                return NONE;
        }
    }
}
