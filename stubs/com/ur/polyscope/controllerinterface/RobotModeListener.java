// PolyScope stand-in: the host program is not to be had; told when the robot mode changes.
package com.ur.polyscope.controllerinterface;

import com.ur.view.constants.dev.RobotMode;

public interface RobotModeListener {
    void modeChanged(RobotMode oldValue, RobotMode newValue);
}
