// PolyScope stand-in: the host program is not to be had; the groups of safety modes.
package com.ur.log.logentry.robotmessage;

public enum SafetyModeCategory {
    NORMAL,
    REDUCED,
    PROTECTIVE_STOP,
    RECOVERY,
    VALIDATE_JOINT_ID,
    SAFEGUARD_STOP,
    THREE_POSITION_ENABLING_STOP,
    EMERGENCY_STOP,
    FAULT,
    VIOLATION
}
