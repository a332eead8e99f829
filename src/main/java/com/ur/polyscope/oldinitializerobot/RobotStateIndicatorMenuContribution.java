/*
 * Shows one LED-style label that sums up robot mode, safety mode and control mode as one of four
 * icons. An inner listener takes robot-mode and safety-mode events from EventNotificationService,
 * and control-mode changes from a reactive RobotMode recipe delivered on the UI thread. Each
 * change recomputes one candidate icon from the robot mode and one from the safety mode. The more
 * severe candidate wins, in the order error, warning, freedrive, then OK, and the label's
 * component name is set to match.
 */
package com.ur.polyscope.oldinitializerobot;

import com.ur.lang.EqualsUtil;
import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.controllerinterface.RobotModeListener;
import com.ur.polyscope.oldinitializerobot.internal.LedIcon;
import com.ur.polyscope.oldinitializerobot.internal.RobotStatusLedHelper;
import com.ur.polyscope.viewfacade.monitor.SafetyModeChangeService;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.event.EventNotificationService;
import com.ur.view.Settings;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;

import java.awt.Dimension;
import java.awt.Font;

import javax.inject.Inject;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public class RobotStateIndicatorMenuContribution extends JLabel {

    /**
     * Shared instances; the severity checks compare candidates against these, and the inner
     * LedIcon getters hand out the same objects.
     */
    public static final Icon ERROR_INDICATOR = ButtonImageResource.redLed();
    public static final Icon WARNING_INDICATOR = ButtonImageResource.yellowLed();
    public static final Icon OK_INDICATOR = ButtonImageResource.greenLed();
    public static final Icon FREEDRIVE_INDICATOR = ButtonImageResource.blueLed();
    
    /**
     * Applied as minimum, maximum and preferred size, so layouts keep the lamp at 30x30.
     */
    private static final Dimension ROBOT_STATE_INDICATOR_SIZE = new Dimension(30, 30);

    /**
     * Set as the component name together with the matching icon, so the shown state can be
     * identified without comparing icons.
     */
    public static final String ERROR_INDICATOR_NAME = "RobotStateIndicatorMenuContribution.ERROR";
    public static final String WARNING_INDICATOR_NAME = "RobotStateIndicatorMenuContribution.WARNING";
    public static final String OK_INDICATOR_NAME = "RobotStateIndicatorMenuContribution.OK";
    public static final String FREEDRIVE_INDICATOR_NAME = "RobotStateIndicatorMenuContribution.FREEDRIVE";

    // Reactive monitor
    private Recipe<RobotMode> robotModeRecipe;
    // Last known control mode; TEACH shows the freedrive indicator
    private ControlMode controlMode = null;

    /**
     * TEACH overrides every robot mode with the freedrive icon; a null control mode, as before the
     * first recipe value, falls through to the plain robot-mode mapping.
     */
    public static Icon getRobotModeIcon(com.ur.view.constants.dev.RobotMode robotMode, ControlMode controlMode) {
        if(controlMode == ControlMode.TEACH) {
            return FREEDRIVE_INDICATOR;
        } else {
            return getRobotModeIcon(robotMode);
        }
    }

    /**
     * Returns null for modes not listed, which updateIcon turns into an exception in development
     * mode or OK otherwise; a null robotMode makes the switch throw NullPointerException.
     */
    public static Icon getRobotModeIcon(com.ur.view.constants.dev.RobotMode robotMode) {
        switch(robotMode) {
            case NO_CONTROLLER:
            case DISCONNECTED:
            case BOOTING:
            case POWER_OFF:
            case CONFIRM_SAFETY:
                return ERROR_INDICATOR;
            case POWER_ON:
            case UPDATING:
            case IDLE:
            case BACKDRIVE:
                return WARNING_INDICATOR;
            case RUNNING:
                return OK_INDICATOR;
            default:
                return null;
        }
    }

    @Inject
    public RobotStateIndicatorMenuContribution(@Source(value = RobotMode.class) Recipe<RobotMode> robotModeRecipe, HelpIdAssigner assigner) {
        super(ERROR_INDICATOR, javax.swing.SwingConstants.CENTER);
        this.robotModeRecipe = robotModeRecipe;
        this.setFont(this.getFont().deriveFont(Font.BOLD));
        this.setIconTextGap(0);
        this.setBorder(new EmptyBorder(0, 10, 0, 3));
        this.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        this.setMinimumSize(ROBOT_STATE_INDICATOR_SIZE);
        this.setMaximumSize(ROBOT_STATE_INDICATOR_SIZE);
        this.setPreferredSize(ROBOT_STATE_INDICATOR_SIZE);

        assigner.assignHelpId(this, "gui:initialization_screen_led");
        // One indicator serves both registrations, so robot-mode and safety-mode events update the
        // same stored state.
        final LampAndTextIndicator indicator = new LampAndTextIndicator();
        EventNotificationService.register(this, RobotModeListener.class, indicator);
        EventNotificationService.register(this, SafetyModeChangeService.SafetyModeListener.class, indicator);
    }

    /**
     * Keeps the last robot and safety modes and also serves as the LedIcon source given to
     * RobotStatusLedHelper, which returns one of these icons for a safety mode.
     */
    private final class LampAndTextIndicator implements RobotModeListener, SafetyModeChangeService.SafetyModeListener, LedIcon {
        private final RobotStatusLedHelper robotStatusLedHelper;
        private com.ur.view.constants.dev.RobotMode robotMode = com.ur.view.constants.dev.RobotMode.NO_CONTROLLER;
        private SafetyMode safetyMode = SafetyMode.NORMAL;

        public LampAndTextIndicator()
        {
            // The subscription is made before robotStatusLedHelper is assigned, which is why the
            // safety-mode updateIcon tolerates a null helper.
            robotModeRecipe.executeOnUIThread().subscribe(new Consumer<RobotMode>() {
                @Override
                public void accept(RobotMode newValue)
                {
                    ControlMode newControlMode = newValue.getControlMode();
                    // Only a changed control mode triggers a redraw; other fields of the delivered
                    // value are ignored here.
                    if(newControlMode != controlMode) {
                        controlMode = newControlMode;
                        updateIndicator();
                    }
                }
            });
            this.robotStatusLedHelper = new RobotStatusLedHelper(this);
        }

        @Override
        public void modeChanged(com.ur.view.constants.dev.RobotMode oldValue, com.ur.view.constants.dev.RobotMode newRobotMode)
        {
            // A null mode counts as NO_CONTROLLER, which maps to the error icon unless control
            // mode is TEACH.
            this.robotMode = newRobotMode == null ? com.ur.view.constants.dev.RobotMode.NO_CONTROLLER : newRobotMode;
            updateIndicator();
        }

        @Override
        public void safetyModeChanged(SafetyMode oldValue, SafetyMode newValue)
        {
            // A null safety mode counts as NORMAL.
            this.safetyMode = newValue == null ? SafetyMode.NORMAL : newValue;
            updateIndicator();
        }

        private void updateIndicator()
        {
            Icon candidateRobotMode = updateIcon(robotMode, controlMode);
            Icon candidateSafetyMode = updateIcon(safetyMode, controlMode);
            // Example: robot mode RUNNING gives OK and a safety candidate of WARNING makes the
            // lamp warning; with control mode TEACH the robot candidate becomes FREEDRIVE, yet a
            // safety ERROR still shows error.
            setIconToOneOf(candidateRobotMode, candidateSafetyMode);
        }

        private void setIconToOneOf(Icon candidateRobotMode, Icon candidateSafetyMode)
        {
            // Checks from worst to best; anything matching none of error, warning or freedrive,
            // including two null candidates, ends on OK.
            if (EqualsUtil.equalsOneOf(ERROR_INDICATOR, candidateRobotMode, candidateSafetyMode)) {
                RobotStateIndicatorMenuContribution.this.setIcon(ERROR_INDICATOR);
                RobotStateIndicatorMenuContribution.this.setName(ERROR_INDICATOR_NAME);
            } else if (EqualsUtil.equalsOneOf(WARNING_INDICATOR, candidateRobotMode, candidateSafetyMode)) {
                RobotStateIndicatorMenuContribution.this.setIcon(WARNING_INDICATOR);
                RobotStateIndicatorMenuContribution.this.setName(WARNING_INDICATOR_NAME);
            } else if (EqualsUtil.equalsOneOf(FREEDRIVE_INDICATOR, candidateRobotMode, candidateSafetyMode)) {
                RobotStateIndicatorMenuContribution.this.setIcon(FREEDRIVE_INDICATOR);
                RobotStateIndicatorMenuContribution.this.setName(FREEDRIVE_INDICATOR_NAME);
            } else {
                RobotStateIndicatorMenuContribution.this.setIcon(OK_INDICATOR);
                RobotStateIndicatorMenuContribution.this.setName(OK_INDICATOR_NAME);
            }
        }

        private Icon updateIcon(com.ur.view.constants.dev.RobotMode mode, ControlMode controlMode)
        {
            Icon robotModeIcon = getRobotModeIcon(mode, controlMode);
            if(robotModeIcon != null) {
                return robotModeIcon;
            } else if(Settings.isRunningInDevelopmentMode()) {
                throw new IllegalStateException("Unexpected RobotModeDate: " + mode);
            } else {
                return OK_INDICATOR;
            }
        }

        private Icon updateIcon(SafetyMode safetyMode, ControlMode controlMode)
        {
            // Null while the helper is not yet built; a null candidate matches no check and so
            // adds no severity.
            return robotStatusLedHelper != null ? robotStatusLedHelper.getIndicatorType(safetyMode, controlMode) : null;
        }

        /**
         * These getters return the outer class's shared icons, so the helper's result can match
         * them in setIconToOneOf.
         */
        @Override
        public Icon getIndicatorOK() {
            return OK_INDICATOR;
        }

        @Override
        public Icon getIndicatorFreedrive() {
            return FREEDRIVE_INDICATOR;
        }

        @Override
        public Icon getIndicatorWarning() {
            return WARNING_INDICATOR;
        }

        @Override
        public Icon getIndicatorError() {
            return ERROR_INDICATOR;
        }
    }
}
