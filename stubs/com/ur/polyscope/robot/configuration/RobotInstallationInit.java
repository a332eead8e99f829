// PolyScope stand-in: the host program is not to be had; how the 3D view frames the robot of the installation.
package com.ur.polyscope.robot.configuration;

public class RobotInstallationInit {
    private final Double yFactor;
    private final Double desiredZoomFactor;

    public RobotInstallationInit(Double yFactor, Double desiredZoomFactor) {
        this.yFactor = yFactor;
        this.desiredZoomFactor = desiredZoomFactor;
    }

    public Double getYFactor() {
        return yFactor;
    }

    public Double getDesiredZoomFactor() {
        return desiredZoomFactor;
    }
}
