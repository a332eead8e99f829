// PolyScope stand-in: the host program is not to be had; the robot's safety modes.
package com.ur.view.constants.dev;

public enum SafetyMode {
    NORMAL,
    REDUCED,
    PROTECTIVE_STOP,
    RECOVERY,
    SAFEGUARD_STOP,
    SYSTEM_EMERGENCY_STOP,
    ROBOT_EMERGENCY_STOP,
    VIOLATION,
    FAULT,
    VALIDATE_JOINT_ID,
    AUTOMATIC_MODE_SAFEGUARD_STOP,
    SYSTEM_THREE_POSITION_ENABLING_STOP,
    TP_THREE_POSITION_ENABLING_STOP,
    IMMI_SAFEGUARD_STOP
}
