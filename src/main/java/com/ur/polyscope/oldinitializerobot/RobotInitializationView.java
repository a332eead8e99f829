/*
 * Declares two view updates: replacing the shown presentation state, and adjusting for joint
 * verification given a new robot mode and safety mode.
 */
package com.ur.polyscope.oldinitializerobot;

import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPresenter;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

public interface RobotInitializationView
{
    void updateState(RobotInitializationPresenter.PresentationState state);

    void modifyForJointsVerification(RobotMode newRobotMode, SafetyMode safetyMode);
}
