// Robot stand-in: the robot controller and its arm are a device and not to be had.
// It holds the robot mode, safety mode, control mode, joint modes, mounting check and
// payload. Its start state comes from the system properties robot.mode, robot.safetyMode,
// robot.controlMode and robot.mountingCorrect. Ten times a second, on the Swing thread,
// it publishes a RobotState to the RobotStateListeners; on each change it tells the
// RobotModeListeners and SafetyModeListeners, feeds the robot mode Recipe and prints the
// change. Commands step it through the modes, half a second a step.
package com.ur.polyscope.standin;

import com.ur.lang.react.Recipe;
import com.ur.log.logentry.robotmessage.RobotModes;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.RobotModeListener;
import com.ur.polyscope.viewfacade.monitor.SafetyModeChangeService.SafetyModeListener;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import javax.swing.Timer;

public final class RobotStandIn {
    private static final int JOINTS = 6;
    private static final int TICKS_PER_STEP = 5;
    private static final RobotStandIn ROBOT = new RobotStandIn();

    private final Deque<Step> steps = new ArrayDeque<Step>();
    private final boolean mountingCorrect = Boolean.parseBoolean(System.getProperty("robot.mountingCorrect", "true"));
    private final double payloadMass = 0.0;
    private final Recipe<com.ur.monitor.model.RobotMode> robotModeRecipe;
    private final Timer timer;
    private RobotMode robotMode = RobotMode.valueOf(System.getProperty("robot.mode", "POWER_OFF"));
    private SafetyMode safetyMode = SafetyMode.valueOf(System.getProperty("robot.safetyMode", "NORMAL"));
    private ControlMode controlMode = ControlMode.valueOf(System.getProperty("robot.controlMode", "POSITION"));
    private boolean brakeRelease;
    private int ticksToNextStep;
    private RobotMode toldRobotMode;
    private SafetyMode toldSafetyMode;

    private RobotStandIn() {
        robotModeRecipe = new Recipe<com.ur.monitor.model.RobotMode>(new com.ur.monitor.model.RobotMode(robotMode, safetyMode, controlMode));
        RobotState.setLatestRobotState(new RobotState(robotMode, safetyMode, jointModes()));
        timer = new Timer(100, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                tick();
            }
        });
    }

    public static RobotStandIn get() {
        return ROBOT;
    }

    public void start() {
        timer.start();
    }

    public Recipe<com.ur.monitor.model.RobotMode> getRobotModeRecipe() {
        return robotModeRecipe;
    }

    /** Puts the robot in a state at once, as a fault or a user at the robot does. */
    public synchronized void set(RobotMode robotMode, SafetyMode safetyMode, ControlMode controlMode) {
        // The new state reaches the listeners and the Recipe only on the next tick.
        steps.clear();
        brakeRelease = false;
        this.robotMode = robotMode;
        this.safetyMode = safetyMode;
        this.controlMode = controlMode;
    }

    public boolean isMountingCorrect() {
        return mountingCorrect;
    }

    public double getPayloadMass() {
        return payloadMass;
    }

    public void powerOnController() {
        plan(new Step(RobotMode.POWER_OFF, null, false));
    }

    public void powerOnArm() {
        plan(new Step(RobotMode.POWER_ON, null, false), new Step(RobotMode.BOOTING, null, false),
                new Step(RobotMode.IDLE, null, false));
    }

    public void releaseBrakes() {
        plan(new Step(RobotMode.IDLE, null, true), new Step(RobotMode.RUNNING, null, false));
    }

    public void powerOffArm() {
        plan(new Step(RobotMode.POWER_OFF, null, false));
    }

    public void restartSCB() {
        plan(new Step(RobotMode.POWER_OFF, null, false), new Step(null, SafetyMode.NORMAL, false));
    }

    public void unlockProtectiveStop() {
        plan(new Step(null, SafetyMode.NORMAL, false));
    }

    /**
     * A new command drops any steps left from the last one, and its first step lands five ticks
     * later, about half a second at the timer's 100 ms.
     */
    private synchronized void plan(Step... plan) {
        steps.clear();
        steps.addAll(Arrays.asList(plan));
        ticksToNextStep = TICKS_PER_STEP;
    }

    private int[] jointModes() {
        int[] jointModes = new int[JOINTS];
        if (brakeRelease) {
            Arrays.fill(jointModes, RobotModes.JOINT_MODE_BRAKE_RELEASE);
        }
        return jointModes;
    }

    private void tick() {
        final RobotState state;
        final com.ur.monitor.model.RobotMode modes;
        synchronized (this) {
            if (!steps.isEmpty() && --ticksToNextStep <= 0) {
                steps.poll().apply();
                ticksToNextStep = TICKS_PER_STEP;
            }
            state = new RobotState(robotMode, safetyMode, jointModes());
            modes = new com.ur.monitor.model.RobotMode(robotMode, safetyMode, controlMode);
        }
        RobotState.setLatestRobotState(state);
        // Both told fields start null, so the first tick reports a change from null to each
        // listener kind; only the timer's Swing thread reads and writes them.
        final RobotMode oldRobotMode = toldRobotMode;
        final SafetyMode oldSafetyMode = toldSafetyMode;
        toldRobotMode = state.robotMode;
        toldSafetyMode = state.masterSafetyState;
        if (oldRobotMode != state.robotMode) {
            EventNotificationService.notify(RobotModeListener.class, new NotificationStrategy<RobotModeListener>() {
                @Override
                public void notify(RobotModeListener listener) {
                    listener.modeChanged(oldRobotMode, state.robotMode);
                }
            });
        }
        if (oldSafetyMode != state.masterSafetyState) {
            EventNotificationService.notify(SafetyModeListener.class, new NotificationStrategy<SafetyModeListener>() {
                @Override
                public void notify(SafetyModeListener listener) {
                    listener.safetyModeChanged(oldSafetyMode, state.masterSafetyState);
                }
            });
        }
        // The Recipe starts with the start modes, so nothing is published or printed until a mode
        // differs from the last one published.
        com.ur.monitor.model.RobotMode published = robotModeRecipe.lastProvider().get();
        if (modes.getRobotMode() != published.getRobotMode() || modes.getSafetyMode() != published.getSafetyMode()
                || modes.getControlMode() != published.getControlMode()) {
            robotModeRecipe.publish(modes);
            System.out.println("Robot: " + modes.getRobotMode() + ", safety " + modes.getSafetyMode() + ", control "
                    + modes.getControlMode());
        }
        EventNotificationService.notify(RobotStateListener.class, new NotificationStrategy<RobotStateListener>() {
            @Override
            public void notify(RobotStateListener listener) {
                listener.updateRobotState(state);
            }
        });
    }

    /** One step of a command: a robot mode, a safety mode (null keeps either) and the joints' brake release. */
    private final class Step {
        private final RobotMode stepRobotMode;
        private final SafetyMode stepSafetyMode;
        private final boolean stepBrakeRelease;

        Step(RobotMode robotMode, SafetyMode safetyMode, boolean brakeRelease) {
            this.stepRobotMode = robotMode;
            this.stepSafetyMode = safetyMode;
            this.stepBrakeRelease = brakeRelease;
        }

        void apply() {
            if (stepRobotMode != null) {
                robotMode = stepRobotMode;
            }
            if (stepSafetyMode != null) {
                safetyMode = stepSafetyMode;
            }
            // Every step sets brakeRelease, so in releaseBrakes the joints show brake release for
            // one step and the RUNNING step clears it.
            brakeRelease = stepBrakeRelease;
        }
    }
}
