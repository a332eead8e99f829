/*
 * Checks rules that need no window. Every text in TextResource must have an English value with its
 * placeholder filled, a label must split into two rows at the right space, and the LED helper must
 * pick the right icon from the safety mode and control mode.
 */
package com.ur.polyscope.oldinitializerobot;

import com.ur.lang.resources.Key;
import com.ur.lang.resources.LocaleProvider;
import com.ur.polyscope.oldinitializerobot.impl.TextResourceImpl;
import com.ur.polyscope.oldinitializerobot.internal.LedIcon;
import com.ur.polyscope.oldinitializerobot.internal.RobotStatusLedHelper;
import com.ur.polyscope.oldinitializerobot.internal.VisualInitializationPanel;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;

import java.lang.reflect.Method;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TextAndLedRulesTest {
    @Test
    public void everyTextHasEnglishWithItsPlaceholdersFilled() throws Exception {
        TextResource text = new TextResourceImpl(new LocaleProvider());
        int keys = 0;
        for (Method each : TextResource.class.getMethods()) {
            if (each.getAnnotation(Key.class) != null) {
                // Methods with parameters get one argument, the sample info URL, so each such text
                // must take a single String placeholder.
                Object[] arguments = each.getParameterTypes().length == 0 ? new Object[0] : new Object[] {"file:/info.png"};
                String result = (String) each.invoke(text, arguments);
                // Empty text, text starting with ! and text still holding { all count as missing
                // or unfilled.
                assertFalse(each.getName() + ": " + result, result.isEmpty() || result.startsWith("!") || result.contains("{"));
                assertTrue(each.getName(), arguments.length == 0 || result.contains("file:/info.png"));
                keys++;
            }
        }
        // The count of annotated methods; adding or removing a text changes it.
        assertEquals(69, keys);
    }

    @Test
    public void splitsAtTheSpaceNearestTheMiddle() {
        assertEquals("Robot<br/>operational", VisualInitializationPanel.evenlySplitInto2Rows("Robot operational"));
        // With a single space the split goes there, even when the two rows differ in length.
        assertEquals("abcdefg<br/>hi", VisualInitializationPanel.evenlySplitInto2Rows("abcdefg hi"));
        // Without a space the text comes back unchanged, and empty stays empty.
        assertEquals("Idle", VisualInitializationPanel.evenlySplitInto2Rows("Idle"));
        assertEquals("", VisualInitializationPanel.evenlySplitInto2Rows(""));
    }

    @Test
    public void ledFollowsTheSafetyModeThenFreedrive() {
        // Four distinct instances, so assertEquals can tell the helper's choices apart.
        final Icon ok = new ImageIcon();
        final Icon freedrive = new ImageIcon();
        final Icon warning = new ImageIcon();
        final Icon error = new ImageIcon();
        RobotStatusLedHelper helper = new RobotStatusLedHelper(new LedIcon() {
            @Override
            public Icon getIndicatorOK() {
                return ok;
            }

            @Override
            public Icon getIndicatorFreedrive() {
                return freedrive;
            }

            @Override
            public Icon getIndicatorWarning() {
                return warning;
            }

            @Override
            public Icon getIndicatorError() {
                return error;
            }
        });
        for (SafetyMode each : new SafetyMode[] {SafetyMode.ROBOT_EMERGENCY_STOP, SafetyMode.VIOLATION, SafetyMode.FAULT}) {
            // Error safety modes give the error icon even in teach mode, so the safety mode ranks
            // above freedrive.
            assertEquals(each.name(), error, helper.getIndicatorType(each, ControlMode.TEACH));
        }
        for (SafetyMode each : new SafetyMode[] {SafetyMode.PROTECTIVE_STOP, SafetyMode.IMMI_SAFEGUARD_STOP,
                SafetyMode.TP_THREE_POSITION_ENABLING_STOP, SafetyMode.RECOVERY, SafetyMode.VALIDATE_JOINT_ID}) {
            assertEquals(each.name(), warning, helper.getIndicatorType(each, ControlMode.TEACH));
        }
        // Teach control in a normal safety mode gives freedrive.
        assertEquals(freedrive, helper.getIndicatorType(SafetyMode.NORMAL, ControlMode.TEACH));
        // Reduced safety mode in position control counts as OK.
        assertEquals(ok, helper.getIndicatorType(SafetyMode.REDUCED, ControlMode.POSITION));
    }
}
