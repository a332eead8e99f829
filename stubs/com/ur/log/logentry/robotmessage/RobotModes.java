// PolyScope stand-in: the host program is not to be had; mode names and the state string the screens show.
package com.ur.log.logentry.robotmessage;

import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

public final class RobotModes {
    /** The joint mode of a joint whose brakes are being released. */
    public static final int JOINT_MODE_BRAKE_RELEASE = 247;

    private RobotModes() {
    }

    /** A mode's name as text, e.g. POWER_OFF as "Power off". */
    public static String getString(Enum<?> mode) {
        String name = mode.name().replace('_', ' ');
        return name.charAt(0) + name.substring(1).toLowerCase();
    }

    public static boolean isInBreakRelease(int[] jointMode) {
        if (jointMode != null) {
            for (int each : jointMode) {
                if (each == JOINT_MODE_BRAKE_RELEASE) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A stop shows the safety mode, brake release the joints, a running robot its safety mode, else the robot mode. */
    public static String getRobotStateString(RobotMode robotMode, SafetyMode safetyMode, int[] jointMode) {
        SafetyModeCategory category = SafetyModes.getSafetyModeCategory(safetyMode);
        if (category != SafetyModeCategory.NORMAL && category != SafetyModeCategory.REDUCED) {
            return getString(safetyMode);
        } else if (isInBreakRelease(jointMode)) {
            return "Brake release";
        } else if (robotMode == RobotMode.RUNNING) {
            return getString(safetyMode);
        }
        return getString(robotMode);
    }
}
