// PolyScope stand-in: the host program is not to be had; the controller's socket commands, handed to the robot stand-in.
package com.ur.view.hmc;

import com.ur.polyscope.standin.RobotStandIn;

public final class ControllerSocketSender {
    private ControllerSocketSender() {
    }

    public static void sendUnlockProtectiveStop() {
        RobotStandIn.get().unlockProtectiveStop();
    }
}
