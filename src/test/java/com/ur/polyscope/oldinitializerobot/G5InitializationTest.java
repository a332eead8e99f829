/*
 * Runs the initialization screen, reached through the footer button, against the whole program,
 * which is started once for the class with no generation property set here. Tests move the robot
 * between modes and check the screen's buttons and labels and the footer lamp's colour. They also
 * check the attention message the initialization service shows for each stopping cause, the
 * screens the action button jumps to, and when the robot's 3D view appears. After each test the
 * screen is left for the run screen.
 */
package com.ur.polyscope.oldinitializerobot;

import com.ur.log.logentry.robotmessage.RobotModes;
import com.ur.move.MoveTab;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.polyscope.oldinitializerobot.internal.ImageResource;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPanelDelegate;
import com.ur.util.swing.HTML;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;

import gui.polyscope.setup.safety.RobotView3DPanel;

import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The G5 initialization screen, its footer button and the robot view, from the program's start.
 */
public class G5InitializationTest {
    /**
     * One program serves all tests, so each test must finish on the run screen.
     */
    private static Host host;

    @BeforeClass
    public static void start() throws Exception {
        host = new Host();
    }

    @After
    public void backToRunScreen() {
        // Also asserts that no exception reached the default handler during the test.
        host.exitToRunScreen();
    }

    @Test
    public void screenPowersTheRobotOnToRunningAndOff() {
        host.robot(RobotMode.POWER_OFF, SafetyMode.NORMAL, ControlMode.POSITION);
        host.click(Host.FOOTER_BUTTON);
        host.waitForButton(Host.ON_BUTTON, host.text.ON(), true);
        assertFalse(host.isEnabled(Host.OFF_BUTTON));
        // The footer button stays disabled while the screen is open and is enabled again after
        // exit.
        assertFalse("footer button while the screen is stacked", host.isEnabled(Host.FOOTER_BUTTON));
        host.waitForLabel(host.text.verifyInstallationAndPayload());

        host.click(Host.ON_BUTTON);
        host.waitForButton(Host.ON_BUTTON, host.text.START(), true);
        host.waitForLabel(host.text.warningStayClearOfRobotWhenStarting());

        host.click(Host.ON_BUTTON);
        // The robot reaching running makes the OK indicator show and disables START.
        host.waitForRobot(RobotMode.RUNNING, SafetyMode.NORMAL);
        host.waitForShowing(RobotInitializationPanelDelegate.OK_INDICATOR);
        host.waitForButton(Host.ON_BUTTON, host.text.START(), false);
        assertTrue(host.isEnabled(Host.OFF_BUTTON));

        host.click(Host.OFF_BUTTON);
        host.waitForButton(Host.ON_BUTTON, host.text.ON(), true);
        host.click(Host.EXIT_BUTTON);
        host.waitForShowing(Host.PLAY_BUTTON);
        assertTrue(host.isEnabled(Host.FOOTER_BUTTON));
    }

    @Test
    public void jointsVerificationIsAnnouncedOnce() {
        host.robot(RobotMode.POWER_OFF, SafetyMode.NORMAL, ControlMode.POSITION);
        host.click(Host.FOOTER_BUTTON);
        // Asks for joint verification and clicks the announced action. After a return to normal,
        // the same safety mode must show only the state label, in upper case, and no action
        // button.
        host.robot(RobotMode.RUNNING, SafetyMode.VALIDATE_JOINT_ID, ControlMode.POSITION);
        host.clickText(host.text.jointsVerificationAction());
        host.robot(RobotMode.RUNNING, SafetyMode.NORMAL, ControlMode.POSITION);
        host.waitForShowing(RobotInitializationPanelDelegate.OK_INDICATOR);
        host.robot(RobotMode.RUNNING, SafetyMode.VALIDATE_JOINT_ID, ControlMode.POSITION);
        host.waitForLabel(RobotModes.getRobotStateString(RobotMode.RUNNING, SafetyMode.VALIDATE_JOINT_ID, null).toUpperCase());
        host.assertNoneShowing(AbstractButton.class, host.text.jointsVerificationAction());
    }

    @Test
    public void footerLampFollowsTheRobot() {
        assertLamp(RobotMode.POWER_OFF, SafetyMode.NORMAL, ControlMode.POSITION, ImageResource.initStateRed());
        assertLamp(RobotMode.IDLE, SafetyMode.NORMAL, ControlMode.POSITION, ImageResource.initStateYellow());
        assertLamp(RobotMode.RUNNING, SafetyMode.NORMAL, ControlMode.POSITION, ImageResource.initStateGreen());
        assertLamp(RobotMode.RUNNING, SafetyMode.PROTECTIVE_STOP, ControlMode.POSITION, ImageResource.initStateYellow());
        assertLamp(RobotMode.RUNNING, SafetyMode.NORMAL, ControlMode.TEACH, ImageResource.initStateBlue());
    }

    private void assertLamp(RobotMode robotMode, SafetyMode safetyMode, ControlMode controlMode, final javax.swing.Icon lamp) {
        host.robot(robotMode, safetyMode, controlMode);
        // Computes the expected colour once from the reference icon, then polls the footer
        // button's icon.
        final int expected = centre(lamp);
        Host.waitFor("the lamp of " + robotMode + ", " + safetyMode + ", " + controlMode, new Host.Condition() {
            @Override
            boolean holds() {
                // Pixels are compared rather than Icon objects, so the same image in another Icon
                // instance still matches.
                return centre(((AbstractButton) Host.find(Host.FOOTER_BUTTON)).getIcon()) == expected;
            }
        });
    }

    /**
     * Paints the icon at its own size into an ARGB image and reads the pixel at its centre, for
     * example (12, 12) for a 24 by 24 icon. The icon must have a positive width and height, since
     * BufferedImage rejects any other size.
     */
    private static int centre(javax.swing.Icon icon) {
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        icon.paintIcon(null, image.getGraphics(), 0, 0);
        return image.getRGB(icon.getIconWidth() / 2, icon.getIconHeight() / 2);
    }

    @Test
    public void playAsksForInitializationUntilTheRobotRuns() {
        host.robot(RobotMode.POWER_OFF, SafetyMode.NORMAL, ControlMode.POSITION);
        host.click(Host.PLAY_BUTTON);
        // With the robot off, Play brings up the component named attention; once the robot runs,
        // Play must not.
        host.waitForShowing("attention");
        host.robot(RobotMode.RUNNING, SafetyMode.NORMAL, ControlMode.POSITION);
        host.click(Host.PLAY_BUTTON);
        host.waitForGone("attention");

        Host.onEdt(new Runnable() {
            @Override
            public void run() {
                // Opens the screen even though the robot already runs.
                host.injector.getInstance(RobotInitializationService.class).forceInitializeRobotNow();
            }
        });
        host.waitForShowing(Host.ON_BUTTON);
    }

    @Test
    public void attentionMessageNamesWhatStopsTheRobot() {
        // The information icon's resource URL is the placeholder each expected message is built
        // with.
        String info = ImageResource.asResource(ImageResource.informationIcon()).toString();
        assertMessage(RobotMode.POWER_OFF, SafetyMode.ROBOT_EMERGENCY_STOP, false, host.text.requiresReleaseOfEstop(info));
        assertMessage(RobotMode.POWER_OFF, SafetyMode.FAULT, false, host.text.requiresRestartOfSafety(info));
        // Powered off, a safeguard stop still asks for initialization; while running, the same
        // stop asks for the safeguard to be reset.
        assertMessage(RobotMode.POWER_OFF, SafetyMode.SAFEGUARD_STOP, false, host.text.requiresRobotInitialization(info));
        assertMessage(RobotMode.RUNNING, SafetyMode.SAFEGUARD_STOP, false, host.text.requiresResetOfSafeguard(info));
        assertMessage(RobotMode.RUNNING, SafetyMode.TP_THREE_POSITION_ENABLING_STOP, false, host.text.requiresThreePositionDeviceToBeHeld(info));
        assertMessage(RobotMode.RUNNING, SafetyMode.PROTECTIVE_STOP, false, host.text.requiresRobotInitialization(info));
        assertMessage(RobotMode.IDLE, SafetyMode.VIOLATION, false, host.text.requiresRestartOfSafety(info));
        // Allowing a safeguard stop means a running robot in safeguard stop needs no message at
        // all.
        assertMessage(RobotMode.RUNNING, SafetyMode.SAFEGUARD_STOP, true, null);
    }

    /**
     * Sets the modes and calls the service on the Swing thread. It then expects no attention
     * component when message is null, or otherwise a label holding the message wrapped in HTML.
     */
    private void assertMessage(RobotMode robotMode, SafetyMode safetyMode, final boolean allowSafeguardStop, String message) {
        host.robot(robotMode, safetyMode, ControlMode.POSITION);
        Host.onEdt(new Runnable() {
            @Override
            public void run() {
                host.injector.getInstance(RobotInitializationService.class).initializeRobot(allowSafeguardStop);
            }
        });
        if (message == null) {
            host.waitForGone("attention");
        } else {
            host.waitForLabel(HTML.html(message));
        }
    }

    @Test
    public void actionButtonUnlocksAProtectiveStop() {
        host.robot(RobotMode.RUNNING, SafetyMode.PROTECTIVE_STOP, ControlMode.POSITION);
        host.click(Host.FOOTER_BUTTON);
        host.waitForButton(Host.ON_BUTTON, host.text.unlockProtectiveStop(), true);
        host.click(Host.ON_BUTTON);
        host.waitForRobot(RobotMode.RUNNING, SafetyMode.NORMAL);
    }

    @Test
    public void actionButtonGoesToTheMoveScreenInRecovery() {
        host.robot(RobotMode.RUNNING, SafetyMode.RECOVERY, ControlMode.POSITION);
        host.click(Host.FOOTER_BUTTON);
        host.waitForButton(Host.ON_BUTTON, host.text.goToRecoveryMode(), true);
        host.click(Host.ON_BUTTON);
        // In recovery the action opens the move tab, whose label names the safety mode.
        host.waitForLabel("Move: " + SafetyMode.RECOVERY);
        assertNotNull(host.showing(MoveTab.class));
        // Leaves the move tab so the After method can return to the run screen.
        host.clickText("Back");
    }

    @Test
    public void robotViewShowsOnceTheRobotIsIdle() {
        host.robot(RobotMode.POWER_OFF, SafetyMode.NORMAL, ControlMode.POSITION);
        host.click(Host.FOOTER_BUTTON);
        // Powered off, the screen asks to power on first and shows no 3D view.
        host.waitForLabel(host.text.powerOnFirst());
        assertEquals(null, host.showing(RobotView3DPanel.class));
        host.robot(RobotMode.IDLE, SafetyMode.NORMAL, ControlMode.POSITION);
        // Idle is enough for the canvas, found by its component name, to show and for the power-on
        // hint to go.
        Host.waitFor("the 3D view", new Host.Condition() {
            @Override
            boolean holds() {
                return Host.find("Initialize Robot 3D Canvas") != null;
            }
        });
        host.assertNoneShowing(JLabel.class, host.text.powerOnFirst());
    }
}
