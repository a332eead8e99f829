// PolyScope stand-in: the host program is not to be had; one sample of the robot's state; the latest is never null.
package com.ur.monitor;

import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

public class RobotState {
    private static volatile RobotState latest = new RobotState(RobotMode.NO_CONTROLLER, SafetyMode.NORMAL, null);

    public final RobotMode robotMode;
    public final SafetyMode masterSafetyState;
    public final int[] jointMode;

    public RobotState(RobotMode robotMode, SafetyMode masterSafetyState, int[] jointMode) {
        this.robotMode = robotMode;
        this.masterSafetyState = masterSafetyState;
        this.jointMode = jointMode;
    }

    public static RobotState getLatestRobotState() {
        return latest;
    }

    public static void setLatestRobotState(RobotState state) {
        latest = state;
    }
}
