/*
 * Sends dashboard command lines through one action taken from the injector's set of dashboard
 * actions. After each accepted line it waits for the robot to reach the mode that command leads
 * to: power on gives idle, brake release gives running, and power off gives power off again.
 */
package com.ur.polyscope.oldinitializerobot;

import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.ur.dashboardserver.DashBoardAction;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;

import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class DashboardCommandTest {
    @Test
    public void commandLinesReachTheRobot() throws Exception {
        Host host = new Host();
        Set<DashBoardAction> actions = host.injector.getInstance(Key.get(new TypeLiteral<Set<DashBoardAction>>() {
        }));
        DashBoardAction action = actions.iterator().next();
        host.robot(RobotMode.POWER_OFF, SafetyMode.NORMAL, ControlMode.POSITION);

        assertEquals("Powering on", action.execute("power on"));
        host.waitForRobot(RobotMode.IDLE, SafetyMode.NORMAL);
        assertEquals("Brake releasing", action.execute("Brake Release"));
        host.waitForRobot(RobotMode.RUNNING, SafetyMode.NORMAL);
        assertEquals("Powering off", action.execute("power off"));
        host.waitForRobot(RobotMode.POWER_OFF, SafetyMode.NORMAL);
        // A line the action does not recognise must be declined by canHandleMessage.
        assertFalse(action.canHandleMessage("power up"));
    }
}
