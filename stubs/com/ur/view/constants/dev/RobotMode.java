// PolyScope stand-in: the host program is not to be had; the robot's modes.
package com.ur.view.constants.dev;

public enum RobotMode {
    NO_CONTROLLER,
    DISCONNECTED,
    CONFIRM_SAFETY,
    BOOTING,
    POWER_OFF,
    POWER_ON,
    IDLE,
    BACKDRIVE,
    RUNNING,
    UPDATING
}
