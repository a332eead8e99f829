/*
 * Checks the presentation state the initialization presenter gives the view for each robot mode
 * and safety mode. Each case builds a presenter on a ControllerRPC, attaches a recording view, and
 * feeds the same robot state repeatedly so the presenter's controller calls finish. It then turns
 * the view's last state into a short string: the on-action, + or - for whether that action is
 * enabled, the message, off when power off is enabled, and initialized when the state says so.
 */
package com.ur.polyscope.oldinitializerobot;

import com.ur.log.logentry.robotmessage.RobotModes;
import com.ur.monitor.RobotState;
import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter.UserAction;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPresenter;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPresenter.PresentationState;
import com.ur.polyscope.oldinitializerobot.internal.SystemControl;
import com.ur.util.event.EventManager;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.hmc.ControllerRPC;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * What the initialization screen offers for each robot mode and safety mode.
 */
public class RobotInitializationPresenterTest {
    /**
     * Six joint modes, with the first joint in brake release.
     */
    private static final int[] BRAKE_RELEASE = {RobotModes.JOINT_MODE_BRAKE_RELEASE, 0, 0, 0, 0, 0};

    @Test
    public void offersTheNextStepForEachRobotMode() throws Exception {
        // One presenter is reused for all the states below, so each case starts from the state
        // before it.
        RobotInitializationPresenter presenter = presenter(new ControllerRPC());
        assertState(presenter, RobotMode.NO_CONTROLLER, SafetyMode.NORMAL, "ACTION_START_CONTROLLER+ NONE");
        assertState(presenter, RobotMode.DISCONNECTED, SafetyMode.NORMAL, "ACTION_RESTART_CONTROLLER+ NONE");
        assertState(presenter, RobotMode.BOOTING, SafetyMode.NORMAL, "ACTION_POWER_ON- NONE");
        assertState(presenter, RobotMode.CONFIRM_SAFETY, SafetyMode.NORMAL, "NO_ACTION- NONE off");
        assertState(presenter, RobotMode.POWER_OFF, SafetyMode.NORMAL, "ACTION_POWER_ON+ NONE");
        assertState(presenter, RobotMode.POWER_OFF, SafetyMode.ROBOT_EMERGENCY_STOP, "ACTION_POWER_ON- NONE");
        assertState(presenter, RobotMode.POWER_OFF, SafetyMode.FAULT, "ACTION_RESTART_CONTROLLER+ NONE");
        assertState(presenter, RobotMode.POWER_ON, SafetyMode.NORMAL, "ACTION_START- NONE off");
        // For example, idle and normal gives START enabled, the brake-release warning and power
        // off enabled, but not yet initialized.
        assertState(presenter, RobotMode.IDLE, SafetyMode.NORMAL, "ACTION_START+ RELEASE_BRAKES_WARNING off");
        assertState(presenter, RobotMode.IDLE, SafetyMode.SAFEGUARD_STOP, "ACTION_START- RELEASE_BRAKES_WARNING off");
        assertState(presenter, RobotMode.RUNNING, SafetyMode.NORMAL, "ACTION_START- NONE off initialized");
        assertState(presenter, RobotMode.RUNNING, SafetyMode.REDUCED, "ACTION_START- NONE off initialized");
        assertState(presenter, RobotMode.RUNNING, SafetyMode.SAFEGUARD_STOP, "ACTION_START- NONE off");
        assertState(presenter, RobotMode.RUNNING, SafetyMode.PROTECTIVE_STOP, "ACTION_UNLOCK_PROTECTIVE_STOP+ NONE off");
        assertState(presenter, RobotMode.RUNNING, SafetyMode.RECOVERY, "ACTION_JUMP_TO_RECOVERY_TAB+ NONE off");
        assertState(presenter, RobotMode.RUNNING, SafetyMode.VALIDATE_JOINT_ID, "ACTION_JUMP_TO_VALIDATE_JOINTS_TAB+ NONE off");
        assertState(presenter, RobotMode.RUNNING, SafetyMode.ROBOT_EMERGENCY_STOP, "ACTION_POWER_ON- NONE off");
    }

    @Test
    public void startWaitsForBrakeReleaseAndACorrectMounting() throws Exception {
        RobotInitializationPresenter presenter = presenter(new ControllerRPC());
        RecordingView view = new RecordingView();
        presenter.setView(view);
        // While a joint is in brake release, START stays disabled.
        assertEquals("ACTION_START- RELEASE_BRAKES_WARNING off", settle(presenter, view, new RobotState(RobotMode.IDLE, SafetyMode.NORMAL, BRAKE_RELEASE)));

        // A controller reporting a wrong mounting turns the message into MOUNTING_ERROR and
        // disables START.
        RobotInitializationPresenter misMounted = presenter(new ControllerRPC() {
            @Override
            public boolean isRobotMountingCorrect() {
                return false;
            }
        });
        misMounted.setView(view);
        assertEquals("ACTION_START- MOUNTING_ERROR off", settle(misMounted, view, new RobotState(RobotMode.IDLE, SafetyMode.NORMAL, new int[6])));
    }

    private static RobotInitializationPresenter presenter(ControllerRPC controllerRPC) {
        RobotInitializationPresenter presenter = new RobotInitializationPresenter(new EventManager(), new SystemControl(controllerRPC), controllerRPC);
        presenter.setView(new RecordingView());
        // Entered with no argument before any state is sent.
        presenter.enter(null);
        return presenter;
    }

    private static void assertState(RobotInitializationPresenter presenter, RobotMode robotMode, SafetyMode safetyMode, String expected)
            throws InterruptedException {
        // A fresh view for each case, so the state read back comes only from this case's updates.
        RecordingView view = new RecordingView();
        presenter.setView(view);
        // The failure message names the modes, so a failure shows which case broke.
        assertEquals(robotMode + ", " + safetyMode, expected, settle(presenter, view, new RobotState(robotMode, safetyMode, new int[6])));
    }

    /** Sends the state until the controller's answers are in, as the robot does ten times a second. */
    private static String settle(RobotInitializationPresenter presenter, RecordingView view, RobotState robotState)
            throws InterruptedException {
        // Sends 4 × HMC_CALL_WAIT updates 20 ms apart, so the wait scales with the presenter's own
        // wait constant.
        for (int i = 0; i < 4 * RobotInitializationPresenter.HMC_CALL_WAIT; i++) {
            presenter.updateRobotState(robotState);
            Thread.sleep(20);
        }
        // The last state the view received decides the result.
        PresentationState state = view.state;
        return state.getOnAction() + (state.isEnabled(state.getOnAction()) ? "+ " : "- ") + state.getMessage()
                + (state.isEnabled(UserAction.ACTION_POWER_OFF) ? " off" : "") + (state.isInitialized() ? " initialized" : "");
    }

    /**
     * Keeps only the latest state and ignores joint verification changes.
     */
    private static class RecordingView implements RobotInitializationView {
        private PresentationState state;

        @Override
        public void updateState(PresentationState state) {
            this.state = state;
        }

        @Override
        public void modifyForJointsVerification(RobotMode newRobotMode, SafetyMode safetyMode) {
        }
    }
}
