// PolyScope stand-in: the host program is not to be had; the robot's configuration.
package com.ur.polyscope.robot.configuration;

public class RobotConfigurationProvider {
    private final RobotInstallationInit robotInstallationInit = new RobotInstallationInit(0.0, 1.0);

    public RobotInstallationInit getRobotInstallationInit() {
        return robotInstallationInit;
    }
}
