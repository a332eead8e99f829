/*
 * Runs the G3 initialization screen against the whole program, which is started once for the class
 * with the generation property set to g3. Each test powers the robot off and presses Play to get
 * the power-off dialog, then follows the dialog's action to the screen. It then changes the
 * robot's modes and checks the buttons, the LED indicators and the screens the action button leads
 * to. After each test the screen is left, and the header toolbar must be empty again so that no
 * test depends on another's leftovers.
 */
package com.ur.polyscope.oldinitializerobot;

import com.ur.log.logentry.robotmessage.RobotModes;
import com.ur.polyscope.oldinitializerobot.internal.ImageResource;
import com.ur.swing.g3.GlassPaneHeaderToolBar;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;

import gui.main.RecoveryMovePanel;


import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The G3 initialization screen, reached from the "cannot proceed" dialog, from the program's start.
 */
public class G3InitializationTest {
    /**
     * Shared by every test; the program starts only once, which is why each test must end back on
     * the run screen.
     */
    private static Host host;

    @BeforeClass
    public static void start() throws Exception {
        // Set before the Host is built, so the program sees g3 when it starts.
        System.setProperty("polyscope.generation", "g3");
        host = new Host();
    }

    @After
    public void backToRunScreen() {
        host.exitToRunScreen();
        // The screen adds one component to the header toolbar while open, and that component must
        // be gone after exit.
        assertEquals(0, GlassPaneHeaderToolBar.getToolBar().getComponentCount());
    }

    private void openScreenFromTheDialog() {
        host.click(Host.PLAY_BUTTON);
        // With the robot off, Play shows a dialog whose label is the power-off mode text wrapped
        // in html tags.
        host.waitForLabel("<html>" + RobotModes.getString(RobotMode.POWER_OFF) + "</html>");
        host.clickText(host.text.goToInitializationScreen());
        host.waitForLabel(host.text.initializeRobotTitle());
    }

    @Test
    public void dialogActionOpensTheScreen() {
        host.robot(RobotMode.POWER_OFF, SafetyMode.NORMAL, ControlMode.POSITION);
        openScreenFromTheDialog();
        assertEquals(1, GlassPaneHeaderToolBar.getToolBar().getComponentCount());
        // Once the robot runs, Play must no longer offer the way to the initialization screen.
        host.robot(RobotMode.RUNNING, SafetyMode.NORMAL, ControlMode.POSITION);
        host.click(Host.EXIT_BUTTON);
        host.click(Host.PLAY_BUTTON);
        host.assertNoneShowing(AbstractButton.class, host.text.goToInitializationScreen());
    }

    @Test
    public void screenPowersTheRobotOnToRunningAndOff() {
        host.robot(RobotMode.POWER_OFF, SafetyMode.NORMAL, ControlMode.POSITION);
        openScreenFromTheDialog();
        host.waitForButton(Host.ON_BUTTON, host.text.ON(), true);
        assertFalse(host.isEnabled(Host.OFF_BUTTON));
        host.waitForButton(Host.EXIT_BUTTON, host.text.Exit(), true);

        // The first ON click powers on and the button turns into START. The second click starts
        // the robot, after which EXIT reads OK, START is disabled and OFF is enabled.
        host.click(Host.ON_BUTTON);
        host.waitForButton(Host.ON_BUTTON, host.text.START(), true);
        host.waitForLabel(host.text.warningStayClearOfRobotWhenStarting());
        host.click(Host.ON_BUTTON);
        host.waitForButton(Host.EXIT_BUTTON, host.text.OK(), true);
        host.waitForButton(Host.ON_BUTTON, host.text.START(), false);
        assertTrue(host.isEnabled(Host.OFF_BUTTON));

        host.click(Host.OFF_BUTTON);
        host.waitForButton(Host.ON_BUTTON, host.text.ON(), true);
    }

    @Test
    public void imageMissingFromTheClasspathGivesAnEmptyIcon() {
        // The test takes a width of -1 as the empty icon given when the image isn't on the
        // classpath.
        assertEquals(-1, ImageResource.initStateRed().getIconWidth());
    }

    @Test
    public void ledShowsTheWorstOfRobotModeAndSafetyMode() {
        host.robot(RobotMode.POWER_OFF, SafetyMode.NORMAL, ControlMode.POSITION);
        openScreenFromTheDialog();
        assertLed(RobotMode.POWER_OFF, SafetyMode.NORMAL, ControlMode.POSITION, RobotStateIndicatorMenuContribution.ERROR_INDICATOR_NAME);
        assertLed(RobotMode.IDLE, SafetyMode.NORMAL, ControlMode.POSITION, RobotStateIndicatorMenuContribution.WARNING_INDICATOR_NAME);
        assertLed(RobotMode.RUNNING, SafetyMode.NORMAL, ControlMode.POSITION, RobotStateIndicatorMenuContribution.OK_INDICATOR_NAME);
        assertLed(RobotMode.RUNNING, SafetyMode.SAFEGUARD_STOP, ControlMode.POSITION, RobotStateIndicatorMenuContribution.WARNING_INDICATOR_NAME);
        assertLed(RobotMode.RUNNING, SafetyMode.SYSTEM_EMERGENCY_STOP, ControlMode.POSITION, RobotStateIndicatorMenuContribution.ERROR_INDICATOR_NAME);
        // Teach control mode shows freedrive even when powered off, ahead of the power-off error.
        assertLed(RobotMode.RUNNING, SafetyMode.NORMAL, ControlMode.TEACH, RobotStateIndicatorMenuContribution.FREEDRIVE_INDICATOR_NAME);
        assertLed(RobotMode.POWER_OFF, SafetyMode.NORMAL, ControlMode.TEACH, RobotStateIndicatorMenuContribution.FREEDRIVE_INDICATOR_NAME);
    }

    /**
     * Sets the robot's modes and waits until the component named by led is showing.
     */
    private void assertLed(RobotMode robotMode, SafetyMode safetyMode, ControlMode controlMode, String led) {
        host.robot(robotMode, safetyMode, controlMode);
        host.waitForShowing(led);
    }

    @Test
    public void actionButtonUnlocksAProtectiveStop() {
        host.robot(RobotMode.POWER_OFF, SafetyMode.NORMAL, ControlMode.POSITION);
        openScreenFromTheDialog();
        host.robot(RobotMode.RUNNING, SafetyMode.PROTECTIVE_STOP, ControlMode.POSITION);
        host.waitForButton(Host.ON_BUTTON, host.text.unlockProtectiveStop(), true);
        host.click(Host.ON_BUTTON);
        host.waitForRobot(RobotMode.RUNNING, SafetyMode.NORMAL);
    }

    @Test
    public void actionButtonGoesToTheRecoveryScreen() {
        host.robot(RobotMode.POWER_OFF, SafetyMode.NORMAL, ControlMode.POSITION);
        openScreenFromTheDialog();
        host.robot(RobotMode.RUNNING, SafetyMode.RECOVERY, ControlMode.POSITION);
        host.waitForButton(Host.ON_BUTTON, host.text.goToRecoveryMode(), true);
        host.click(Host.ON_BUTTON);
        host.waitForLabel("Recovery move");
        assertNotNull(host.showing(RecoveryMovePanel.class));
        // Leaves the recovery panel before the After method returns to the run screen.
        host.clickText("Back");
    }
}
