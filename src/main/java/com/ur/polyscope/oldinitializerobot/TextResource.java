/*
 * Declares typed accessors for localized strings, each bound by its @Key annotation to one
 * resource key, on top of the shared com.ur.i18n.TextResource. The key is the annotation string,
 * not the method name; many entries differ in case or spelling, such as startController for
 * START_CONTROLLER. get, contains and getKeys reach keys by name at runtime instead of through an
 * annotated method.
 */
package com.ur.polyscope.oldinitializerobot;

import com.ur.lang.resources.Key;

public interface TextResource extends com.ur.i18n.TextResource {

    /**
     * Joint verification entries; each key here matches its method name exactly.
     */
    @Key("jointsVerification")
    String jointsVerification();

    @Key("jointsVerificationMessage")
    String jointsVerificationMessage();

    @Key("jointsVerificationAction")
    String jointsVerificationAction();

    @Key("jointsVerified")
    String jointsVerified();

    @Key("jointsVerifiedMessage")
    String jointsVerifiedMessage();

    @Key("jointsOk")
    String jointsOk();

    @Key("jointsFailed")
    String jointsFailed();

    @Key("moveAndVerifyTheJoints")
    String moveAndVerifyTheJoints();

    /**
     * Joint zeroing entries; keys again match method names exactly, so renaming a method here
     * still needs its annotation kept.
     */
    @Key("jointZeroingWarningMessage")
    String jointZeroingWarningMessage();
    @Key("zeroJoints")
    String zeroJoints();
    @Key("allJoints")
    String allJoints();
    @Key("jointZeroing")
    String jointZeroing();
    @Key("selectJointsToZero")
    String selectJointsToZero();
    @Key("unlockJointZeroingDescription")
    String unlockJointZeroingDescription();
    @Key("unlockJointZeroing")
    String unlockJointZeroing();
    @Key("confirmJointZeroing")
    String confirmJointZeroing();
    @Key("jointsSuccessfullyZeroed")
    String jointsSuccessfullyZeroed();

    @Key("simulationMode")
    String simulationMode();


    /**
     * The five requires entries each take one String, named safetyString in four and roleString in
     * one; the parameter name has no effect on the key.
     */
    @Key("requiresResetOfSafeguard")
    String requiresResetOfSafeguard(String safetyString);

    @Key("requiresReleaseOfEstop")
    String requiresReleaseOfEstop(String safetyString);

    @Key("requiresRestartOfSafety")
    String requiresRestartOfSafety(String safetyString);

    @Key("requiresThreePositionDeviceToBeHeld")
    String requiresThreePositionDeviceToBeHeld(String roleString);

    @Key("requiresRobotInitialization")
    String requiresRobotInitialization(String safetyString);

    /**
     * From here keys often differ from method names by underscores or upper case, so search
     * resource files by the annotation value, not the method.
     */
    @Key("Go_to_initialization_screen")
    String goToInitializationScreen();

    @Key("Go_to_problem")
    String goToProblem();

    @Key("GO_TO_RECOVERY_MODE")
    String goToRecoveryMode();

    /**
     * Method and key share the capitalized name.
     */
    @Key("TestJoints")
    String TestJoints();

    @Key("INITIALIZE_EXPLANATION")
    String initializeExplanation();

    @Key("INITIALIZE_ROBOT_TITLE")
    String initializeRobotTitle();

    @Key("INITIALIZE_robot")
    String initializeRobot();

    @Key("verifyInstallationAndPayload")
    String verifyInstallationAndPayload();

    @Key("errorMountingDoesNotMatchAccelerometerData")
    String errorMountingDoesNotMatchAccelerometerData();

    @Key("warningStayClearOfRobotWhenStarting")
    String warningStayClearOfRobotWhenStarting();

    /**
     * Upper-case keys with camelCase method names.
     */
    @Key("START_CONTROLLER")
    String startController();

    @Key("RESTART_CONTROLLER")
    String restartController();

    @Key("UNLOCK_PROTECTIVE_STOP")
    String unlockProtectiveStop();

    /**
     * Takes the robot mode as an already converted String rather than an enum.
     */
    @Key("robotInXMode")
    String robotInXMode(String robotModeAsString);

    /**
     * Yes, No, OK, OFF, ON, START and Exit use method names identical to their keys,
     * capitalization included.
     */
    @Key("Yes")
    String Yes();

    @Key("No")
    String No();

    @Key("OK")
    String OK();

    @Key("OFF")
    String OFF();
    
    @Key("ON")
    String ON();
        
    @Key("START")
    String START();
    
    @Key("Exit")
    String Exit();

    @Key("Installation_file")
    String installationFile();

    /**
     * The key ends in an underscore that the method name drops.
     */
    @Key("Load_Installation_")
    String loadInstallation();

    @Key("jumpToMountingTab")
    String jumpToMountingTab();

    @Key("jumpToTcpTab")
    String jumpToTcpTab();

    @Key("jumpToSafetyTab")
    String jumpToSafetyTab();

    @Key("Robot")
    String Robot();

    /**
     * Robot status entries; keys match method names exactly.
     */
    @Key("initializationTitle")
    String initializationTitle();

    @Key("robotStatus")
    String robotStatus();

    @Key("powerOn")
    String powerOn();

    @Key("powerOff")
    String powerOff();

    @Key("booting")
    String booting();

    @Key("bootingUp")
    String bootingUp();

    @Key("bootingComplete")
    String bootingComplete();

    @Key("robotIdle")
    String robotIdle();

    @Key("robotActive")
    String robotActive();

    @Key("brakeRelease")
    String brakeRelease();

    @Key("releasingBrakes")
    String releasingBrakes();

    @Key("brakesReleased")
    String brakesReleased();

    @Key("robotOperational")
    String robotOperational();

    @Key("powerOnFirst")
    String powerOnFirst();

    @Key("freedrive")
    String freedrive();

    @Key("running")
    String running();

    @Key("paused")
    String paused();

    /**
     * Long key with a trailing underscore; the method name is its camelCase form without
     * underscores.
     */
    @Key("The_Robot_Cannot_Proceed_with_Normal_Operation_")
    String theRobotCannotProceedWithNormalOperation();

    @Key("NotNow")
    String NotNow();

    /**
     * Unannotated: takes the key itself, so it reaches texts that have no typed accessor.
     */
    String get(String key);

    /**
     * Lets callers test a key before calling get with it.
     */
    boolean contains(String key);

    Iterable<String> getKeys();
}
