// PolyScope stand-in: the host program is not to be had; the controller's remote calls, handed to the robot stand-in.
package com.ur.view.hmc;

import com.ur.polyscope.standin.RobotStandIn;

public class ControllerRPC {
    public void powerOnController() {
        RobotStandIn.get().powerOnController();
    }

    public void restartSCB() {
        RobotStandIn.get().restartSCB();
    }

    public void powerOnArm() {
        RobotStandIn.get().powerOnArm();
    }

    public void powerOffArm() {
        RobotStandIn.get().powerOffArm();
    }

    public void releaseBrakes() {
        RobotStandIn.get().releaseBrakes();
    }

    /** The stand-in robot is always a real arm, never a simulated one: there is no simulation to cancel. */
    public void cancelArmSimulation() {
    }

    public boolean isRobotMountingCorrect() {
        return RobotStandIn.get().isMountingCorrect();
    }

    public double getPayloadMass() {
        return RobotStandIn.get().getPayloadMass();
    }
}
