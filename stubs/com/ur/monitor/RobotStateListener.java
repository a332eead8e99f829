// PolyScope stand-in: the host program is not to be had; told of every robot state the controller publishes.
package com.ur.monitor;

public interface RobotStateListener {
    void updateRobotState(RobotState state);
}
