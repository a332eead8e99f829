/*
 * Drives the robot initialization screen from robot state events, turning each update into an
 * immutable PresentationState that tells the view which status text, message, primary action and
 * enabled actions to show. enter() resets the wait counters, subscribes to state events and
 * renders the latest state; exit() drops the subscription and pushes an empty state. Each update
 * first advances the payload and mounting checks, which ask the controller over RPC only after
 * several updates, then builds the state, then stores the mode for the next comparison. doAction
 * maps button presses to SystemControl calls.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import com.ur.lang.EqualsUtil;
import com.ur.log.logentry.robotmessage.InitializationMode;
import com.ur.log.logentry.robotmessage.RobotModes;
import com.ur.log.logentry.robotmessage.SafetyModeCategory;
import com.ur.log.logentry.robotmessage.SafetyModes;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter;
import com.ur.polyscope.oldinitializerobot.RobotInitializationView;
import com.ur.swing.FlipManager;
import com.ur.swing.card.EnterExitCard;
import com.ur.util.event.EventManager;
import com.ur.util.event.Subscription;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.hmc.ControllerRPC;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import javax.inject.Inject;

public class RobotInitializationPresenter implements RobotStateListener, InitializeRobotPresenter, EnterExitCard {

    /**
     * Number of state updates to let pass before a controller RPC is made. On enter with a
     * controller present, updates one to four count the payload wait down from 4 to 0, and the
     * fifth starts the fetch.
     */
    public static final byte HMC_CALL_WAIT = 4;

    private final EventManager eventManager;
    private final SystemControl systemControl;
    private final ControllerRPC controllerRPC;
    protected RobotInitializationView view;
    protected FlipManager flipManager;

    /**
     * Mode seen on the previous update; it starts null, so the first update always counts as a
     * mode change.
     */
    private RobotMode oldRobotMode;

    /**
     * Set until a fetch returns a payload of zero or more; while set, the idle state keeps its
     * action disabled.
     */
    private boolean payloadUpdatePending;
    private int payloadUpdateWaitSteps;
    private double lastActivePayload;

    /**
     * Last answer from isRobotMountingCorrect; it is only read for the screen once
     * mountingCorrectUpdatePending is false.
     */
    private boolean mountingCorrect;
    private boolean mountingCorrectUpdatePending;
    private int mountingCorrectUpdateWaitSteps;

    /**
     * Non-null while a payload fetch runs, so at most one fetch thread is started at a time; the
     * runner clears it when done.
     */
    private Thread fetchingPayloadThread;

    /**
     * Subscription.NULL marks the card as not entered, and updateView tests it before rendering.
     */
    private Subscription robotStateSubscription = Subscription.NULL;

    @Inject
    public RobotInitializationPresenter(EventManager eventManager, SystemControl systemControl, ControllerRPC controllerRPC) {
        this.eventManager = eventManager;
        this.systemControl = systemControl;
        this.controllerRPC = controllerRPC;
    }

    public void setView(RobotInitializationView view) {
        this.view = view;
    }

    @Override
    public void setFlipManager(FlipManager flipManager) {
        this.flipManager = flipManager;
    }

    @Override
    public void enter(Object object) {
        payloadUpdatePending = true;
        payloadUpdateWaitSteps = HMC_CALL_WAIT;
        mountingCorrectUpdatePending = true;
        mountingCorrectUpdateWaitSteps = HMC_CALL_WAIT;

        // Subscribes before rendering the latest state, so no event between the two is lost.
        robotStateSubscription = eventManager.addStrongListener(RobotStateListener.class, this);

        updateRobotState(RobotState.getLatestRobotState());

        systemControl.cancelArmSimulation();
    }

    @Override
    public synchronized Object exit() {
        // exit EventManager
        robotStateSubscription.dispose();
        // Resetting to NULL makes any update still in flight skip the view in updateView.
        robotStateSubscription = Subscription.NULL;
        // A builder with its defaults gives an empty state string, no message, NO_ACTION and no
        // enabled actions, which clears the panel.
        view.updateState(new PresentationStateBuilder().build());
        return null;
    }

    /**
     * This method is called as a result of an event from the EventManager (a robot state change)
     */
    public void updateRobotState(RobotState rs) {
        // Computed once and passed on, so the message, the action and the enable check all use the
        // same brake release reading.
        boolean breakRelease = RobotModes.isInBreakRelease(rs.jointMode);

        // The payload and mounting checks run before the state is built, so the pending flags they
        // set are the ones that builder step reads.
        updatePayloadValue(rs.robotMode);
        updateMountingCorrect(rs.robotMode);

        PresentationStateBuilder stateBuilder = new PresentationStateBuilder();
        updateRobotStateString(stateBuilder, rs.robotMode, rs.masterSafetyState, rs.jointMode);
        updateUserInputs(stateBuilder, rs.robotMode, rs.masterSafetyState, breakRelease);
        updateIsInitialized(stateBuilder, rs.robotMode, rs.masterSafetyState);
        updateView(stateBuilder.build());

        // Stored last, so both update methods above compare against the previous update's mode.
        oldRobotMode = rs.robotMode;
    }

    /**
     * Synchronized with exit(), so a state cannot be pushed once exit has replaced the
     * subscription with NULL.
     */
    private synchronized void updateView(PresentationState state) {
        if (robotStateSubscription != Subscription.NULL) {
            view.updateState(state);
        }
    }

    @Override
    public void doAction(UserAction action) {
        switch (action) {
            case ACTION_START_CONTROLLER:
                systemControl.powerOnController();
                break;
            case ACTION_RESTART_CONTROLLER:
                systemControl.restartSCB();
                break;
            case ACTION_POWER_OFF:
                systemControl.powerOffArm();
                break;
            case ACTION_POWER_ON:
                systemControl.powerOnArm();
                break;
            case ACTION_START:
                systemControl.releaseBrakes();
                break;
            // Actions that only change the screen, such as NO_ACTION or the tab jumps, cause no
            // system call here.
            default:
                break;
        }
    }

    /**
     * Initiate HMC call for payload.mass. The actual call will be in a separate thread.
     * @param robotMode of the robot
     */
    private void updatePayloadValue(RobotMode robotMode) {
        // OR-assignment keeps the flag set until a fetch clears it; a mode change or a negative
        // last payload sets it again.
        payloadUpdatePending |= (robotMode != oldRobotMode);
        payloadUpdatePending |= lastActivePayload < 0; //TODO: Is this needed?

        // Without a controller, neither the wait countdown nor the fetch advances.
        if (payloadUpdatePending && hasController(robotMode)) {

            if (payloadUpdateWaitSteps > 0) {
                payloadUpdateWaitSteps--;
            } else {
                // While a fetch is still running, further updates start no second thread.
                if(fetchingPayloadThread == null) {
                    fetchingPayloadThread = new Thread(new FetchPayloadRunner());
                    fetchingPayloadThread.start();
                }
            }
        }
    }

    private boolean hasController(RobotMode robotMode) {
        return robotMode != RobotMode.NO_CONTROLLER;
    }

    /**
     * Queries the HMC for the mounting check once the wait steps in idle mode have elapsed.
     * @param robotMode of the robot
     */
    private void updateMountingCorrect(RobotMode robotMode) {

        // A mode change restarts the check, and the screen keeps no mounting message until a fresh
        // answer comes in.
        if (robotMode != oldRobotMode) {
            mountingCorrectUpdatePending = true;
            mountingCorrectUpdateWaitSteps = HMC_CALL_WAIT;
        }

        // Counts down only on IDLE updates. After a query the wait is set back to 4, so in a
        // steady IDLE state the RPC repeats on every fifth update.
        if (robotMode == RobotMode.IDLE) {

            if (mountingCorrectUpdateWaitSteps > 0) {
                mountingCorrectUpdateWaitSteps--;
            } else {
                mountingCorrect = controllerRPC.isRobotMountingCorrect();
                mountingCorrectUpdatePending = false;
                mountingCorrectUpdateWaitSteps = HMC_CALL_WAIT;
            }
        }
    }

    private void updateRobotStateString(PresentationStateBuilder stateBuilder, RobotMode robotMode, SafetyMode masterSafetyState, int[] jointMode) {
        stateBuilder.robotStateString(RobotModes.getRobotStateString(robotMode, masterSafetyState, jointMode),
            InitializationMode.transformToInitializationMode(robotMode, masterSafetyState, jointMode));
    }

    private void updateUserInputs(PresentationStateBuilder stateBuilder, RobotMode robotMode, SafetyMode masterSafetyState, boolean breakRelease) {
        // The idle message is chosen only after a mounting answer exists; a mounting fault during
        // brake release still shows the brake warning.
        if (robotMode == RobotMode.IDLE && !mountingCorrectUpdatePending) {
            if (!mountingCorrect && !breakRelease) {
                stateBuilder.message(PresentationStateMessage.MOUNTING_ERROR);
            } else {
                stateBuilder.message(PresentationStateMessage.RELEASE_BRAKES_WARNING);
            }
        }

        // Power off is offered in every mode except those where the arm is not yet powered or
        // there is no working controller link.
        if (EqualsUtil.notEqualsOneOf(robotMode, RobotMode.NO_CONTROLLER, RobotMode.DISCONNECTED, RobotMode.BOOTING, RobotMode.POWER_OFF)) {
            stateBuilder.enableAction(UserAction.ACTION_POWER_OFF);
        }

        // Called directly on each update, apart from the built state.
        view.modifyForJointsVerification(robotMode, masterSafetyState);

        handleRobotMode(stateBuilder, robotMode, masterSafetyState, breakRelease);
    }

    /**
     * Sets the primary action for the mode; enableNextOnAction also enables it. BOOTING, for
     * example, shows POWER_ON but leaves it disabled.
     */
    private void handleRobotMode(PresentationStateBuilder stateBuilder, RobotMode robotMode, SafetyMode masterSafetyState, boolean breakRelease) {
        SafetyModeCategory safetyModeCategory = SafetyModes.getSafetyModeCategory(masterSafetyState);
        switch (robotMode) {
            case NO_CONTROLLER:
                stateBuilder.onAction(UserAction.ACTION_START_CONTROLLER).enableNextOnAction();
                break;
            case DISCONNECTED:
                stateBuilder.onAction(UserAction.ACTION_RESTART_CONTROLLER).enableNextOnAction();
                break;
            case BOOTING:
                stateBuilder.onAction(UserAction.ACTION_POWER_ON);
                break;
            case CONFIRM_SAFETY: //forwards-fall for:
            case BACKDRIVE:
                stateBuilder.onAction(UserAction.NO_ACTION);
                break;
            case POWER_OFF:
                handleRobotModePowerOff(stateBuilder, safetyModeCategory);
                break;
            case POWER_ON: //forwards-fall for:
            case UPDATING:
                stateBuilder.onAction(UserAction.ACTION_START);
                break;
            case IDLE:
                handleRobotModeIdle(stateBuilder, safetyModeCategory, breakRelease);
                break;
            case RUNNING:
                handleRobotModeRunning(stateBuilder, safetyModeCategory);
                break;
            default:
                // An unknown mode falls back to a disabled POWER_ON.
                Log.warning("Unexpected robot mode: " + RobotModes.getString(robotMode));
                stateBuilder.onAction(UserAction.ACTION_POWER_ON);
        }
    }

    private void handleRobotModeRunning(PresentationStateBuilder stateBuilder, SafetyModeCategory safetyModeCategory) {
        switch (safetyModeCategory) {
            case PROTECTIVE_STOP:
                stateBuilder.onAction(UserAction.ACTION_UNLOCK_PROTECTIVE_STOP).enableNextOnAction();
                break;
            case RECOVERY:
                stateBuilder.onAction(UserAction.ACTION_JUMP_TO_RECOVERY_TAB).enableNextOnAction();
                break;
            case VALIDATE_JOINT_ID:
                stateBuilder.onAction(UserAction.ACTION_JUMP_TO_VALIDATE_JOINTS_TAB).enableNextOnAction();
                break;
            case NORMAL: //forwards-fall for:
            case REDUCED:
            case SAFEGUARD_STOP:
            case THREE_POSITION_ENABLING_STOP:
                stateBuilder.onAction(UserAction.ACTION_START);
                break;
            default:
                Log.warning("Unexpected combination of robot mode (" + RobotModes.getString(RobotMode.RUNNING) + ") and safety state (" + safetyModeCategory.toString() + ")");
                stateBuilder.onAction(UserAction.ACTION_POWER_ON);
        }
    }

    /**
     * In a stop category, START is shown but stays disabled. In all other categories it is enabled
     * only when the mounting and payload checks are done with good results and brakes are not
     * being released.
     */
    private void handleRobotModeIdle(PresentationStateBuilder stateBuilder, SafetyModeCategory safetyModeCategory, boolean breakRelease) {
        switch (safetyModeCategory) {
            case SAFEGUARD_STOP: //forwards-fall for:
            case THREE_POSITION_ENABLING_STOP:
            case EMERGENCY_STOP:
                stateBuilder.onAction(UserAction.ACTION_START);
                break;
            default:
                stateBuilder.onAction(UserAction.ACTION_START);
                if (isMountingCorrectAndNoUpdatePendingAndNotBreakReleased(breakRelease)) {
                    stateBuilder.enableNextOnAction();
                }
                break;
        }
    }

    private boolean isMountingCorrectAndNoUpdatePendingAndNotBreakReleased(boolean breakRelease) {
        return mountingCorrect && !mountingCorrectUpdatePending && !payloadUpdatePending && !breakRelease;
    }

    /**
     * An emergency stop shows POWER_ON disabled; a fault or violation offers a controller restart,
     * and other categories offer power on.
     */
    private void handleRobotModePowerOff(PresentationStateBuilder stateBuilder, SafetyModeCategory safetyModeCategory) {
        switch (safetyModeCategory) {
            case EMERGENCY_STOP:
                stateBuilder.onAction(UserAction.ACTION_POWER_ON);
                break;
            case FAULT: //forwards-fall for:
            case VIOLATION:
                stateBuilder.onAction(UserAction.ACTION_RESTART_CONTROLLER).enableNextOnAction();
                break;
            default:
                stateBuilder.onAction(UserAction.ACTION_POWER_ON).enableNextOnAction();
        }
    }

    /**
     * Initialized means RUNNING with a master safety mode of NORMAL or REDUCED; every other mix,
     * including RUNNING under a stop, gives false.
     */
    private void updateIsInitialized(PresentationStateBuilder stateBuilder, RobotMode robotMode, SafetyMode masterSafetyState) {
        stateBuilder.initialized(robotMode == RobotMode.RUNNING &&
            EqualsUtil.equalsOneOf(masterSafetyState, SafetyMode.NORMAL, SafetyMode.REDUCED));
    }

    public enum PresentationStateMessage {
        NONE,
        RELEASE_BRAKES_WARNING,
        MOUNTING_ERROR
    }

    /**
     * Immutable snapshot of what the panel should show; the view gets a new one on each update.
     */
    public static class PresentationState {
        private final String robotStateString;
        private final PresentationStateMessage message;
        private final UserAction onAction;
        private final Set<UserAction> enabledActions;
        private final boolean initialized;
        private final InitializationMode initializationMode;

        /**
         * Constructor for PresentationState with just one enabled action, the one the button should do
         *
         * @param message          message to be displayed
         * @param onAction         action the buttons should do
         * @param isActionEnabled  true when buttons should be enabled for action
         * @param initialized      true if initialization is completed
         */
        public PresentationState(PresentationStateMessage message, UserAction onAction, boolean isActionEnabled, boolean initialized) {
            // For example, onAction POWER_ON with isActionEnabled true gives enabled actions
            // {POWER_ON}; with false it gives an empty set. The state string is empty and the mode
            // is NONE.
            this("", message, onAction, (isActionEnabled ? Collections.singleton(onAction) : Collections.emptySet()), initialized, InitializationMode.NONE);
        }

        public PresentationState(String robotStateString, PresentationStateMessage message, UserAction onAction, Set<UserAction> enabledActions, boolean initialized, InitializationMode initializationMode) {
            this.robotStateString = robotStateString;
            this.message = message;
            this.onAction = onAction;
            // Collections.unmodifiableSet returns a read-only view of the given set, not a copy.
            this.enabledActions = Collections.unmodifiableSet(enabledActions);
            this.initialized = initialized;
            this.initializationMode = initializationMode;
        }

        public String getRobotStateString() {
            return robotStateString;
        }

        public PresentationStateMessage getMessage() {
            return message;
        }

        public UserAction getOnAction() {
            return onAction;
        }

        /**
         * True for any action added to the enabled set, not only the primary action.
         */
        public boolean isEnabled(UserAction userAction) {
            return enabledActions.contains(userAction);
        }

        public boolean isInitialized() {
            return initialized;
        }

        public InitializationMode getInitializationMode() {
            return initializationMode;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            // Equality compares the toString text, so two states match when every field renders
            // the same, including enabled set order.
            return this.toString().equals(obj.toString());
        }

        @Override
        public String toString() {
            String result = "";
            result += "state: '" + robotStateString + "', ";
            result += "message: " + message.name() + ", ";
            result += "onAction: " + onAction.name() + " (" + (isEnabled(onAction) ? "enabled" : "disabled") + "), ";
            result += "enabled: " + Arrays.toString(enabledActions.toArray()) + ", ";
            result += "initialized: " + initialized + ", ";
            result += "initializationMode: " + initializationMode;
            return result;
        }
    }

    /**
     * Collects the results of the update steps; the last call to message or onAction wins, and
     * enabled actions build up.
     */
    public static class PresentationStateBuilder {

        private String robotStateString = "";
        private InitializationMode initializationMode = InitializationMode.NONE;
        private PresentationStateMessage message = PresentationStateMessage.NONE;
        private UserAction onAction = UserAction.NO_ACTION;
        /**
         * EnumSet keeps actions in enum order, which makes the text from toString, and so equals,
         * stable.
         */
        private Set<UserAction> enabledActions = EnumSet.noneOf(UserAction.class);
        private boolean initialized = false;

        public PresentationStateBuilder robotStateString(String robotStateString, InitializationMode initializationMode) {
            this.robotStateString = robotStateString;
            this.initializationMode = initializationMode;
            return this;
        }

        public PresentationStateBuilder message(PresentationStateMessage message) {
            this.message = message;
            return this;
        }

        public PresentationStateBuilder onAction(UserAction onAction) {
            this.onAction = onAction;
            return this;
        }

        public PresentationStateBuilder enableAction(UserAction action) {
            enabledActions.add(action);
            return this;
        }

        public PresentationStateBuilder initialized(boolean initialized) {
            this.initialized = initialized;
            return this;
        }

        public PresentationState build() {
            return new PresentationState(robotStateString, message, onAction, enabledActions, initialized, initializationMode);
        }

        /**
         * Enables whatever onAction holds right now, so it must come after onAction in the chain.
         */
        public void enableNextOnAction() {
            enableAction(onAction);
        }
    }

    /**
     * Runs on its own thread and writes the presenter's payload fields directly.
     */
    private final class FetchPayloadRunner implements Runnable {
        @Override
        public void run() {
            try {
                lastActivePayload = controllerRPC.getPayloadMass();
                // A negative mass leaves the update pending, so later state updates start a new
                // fetch once this one ends.
                if(lastActivePayload >= 0) {
                    payloadUpdatePending = false;
                    payloadUpdateWaitSteps = HMC_CALL_WAIT;
                }
            } finally {
                // In finally, so the next update may start a fetch even when the RPC throws.
                fetchingPayloadThread = null;
            }
        }
    }

}
