/*
 * Forwards each command unchanged to the injected ControllerRPC and keeps no state or order checks
 * of its own. Callers must therefore send power, brake-release and restart calls in whatever
 * sequence the controller expects.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import com.ur.view.hmc.ControllerRPC;

import javax.inject.Inject;

/**
 * The commands that bring the robot up and down, sent to the controller.
 */
public class SystemControl {
    private final ControllerRPC controllerRPC;

    /**
     * Injected, so the RPC client comes from the container rather than being built here.
     */
    @Inject
    public SystemControl(ControllerRPC controllerRPC) {
        this.controllerRPC = controllerRPC;
    }

    public void powerOnController() {
        controllerRPC.powerOnController();
    }

    public void restartSCB() {
        controllerRPC.restartSCB();
    }

    public void powerOnArm() {
        controllerRPC.powerOnArm();
    }

    public void powerOffArm() {
        controllerRPC.powerOffArm();
    }

    public void releaseBrakes() {
        controllerRPC.releaseBrakes();
    }

    public void cancelArmSimulation() {
        controllerRPC.cancelArmSimulation();
    }
}
