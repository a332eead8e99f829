package com.ur.polyscope.initializerobot;

/**
 * Brings the robot to running when the host needs it: tells the user what stops it, or opens the
 * robot initialization screen.
 */
public interface RobotInitializationService {
    /**
     * True only when the robot runs; the tests below never read it directly.
     */
    boolean isRobotRunning();

    void initializeRobot();

    /**
     * @param allowSafeguardStop true when a running robot in a safeguard or three-position enabling stop will do
     */
    void initializeRobot(boolean allowSafeguardStop);

    /**
     * Opens the initialization screen even when the robot already runs, as the G5 play test shows.
     */
    void forceInitializeRobotNow();
}
