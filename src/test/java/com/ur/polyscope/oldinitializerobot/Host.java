/*
 * Starts the program for the UI tests and drives it as a user would. The constructor installs a
 * default uncaught-exception handler, builds the injector, shows the main window on the Swing
 * thread and then starts the robot; tests share one instance per class. Every lookup walks the
 * showing components of every window, and waitFor polls a condition on the Swing thread until it
 * holds or ten seconds pass. Each action therefore first waits for its target and then acts on the
 * Swing thread. exitToRunScreen ends a test by leaving the initialization screen and failing if
 * any thread threw.
 */
package com.ur.polyscope.oldinitializerobot;

import com.google.inject.Injector;
import com.ur.monitor.RobotState;
import com.ur.polyscope.standin.PolyScopeStandIn;
import com.ur.polyscope.standin.RobotStandIn;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The program as the launcher starts it: the bundle's injector, the host's window and the robot, driven as a user does.
 */
class Host {
    /**
     * Component names that find matches against getName.
     */
    static final String FOOTER_BUTTON = "initRobotScreen.HeaderMenu";
    static final String ON_BUTTON = "onButton.RobotInitializationPanel";
    static final String OFF_BUTTON = "offButton.RobotInitializationPanel";
    static final String EXIT_BUTTON = "okOrExitButton.RobotInitializationPanel";
    static final String PLAY_BUTTON = "playButton";

    final Injector injector;
    final TextResource text;
    /**
     * Filled from any thread by the default handler and checked, but never cleared, by
     * exitToRunScreen, so one exception fails every later test of the class.
     */
    private final List<Throwable> uncaught = new ArrayList<Throwable>();

    Host() throws Exception {
        // Installed before anything starts, so uncaught exceptions from threads started afterwards
        // are collected.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                uncaught.add(throwable);
            }
        });
        injector = PolyScopeStandIn.createInjector();
        text = injector.getInstance(TextResource.class);
        // The window is built and shown on the Swing thread, and only then is the robot started.
        onEdt(new Runnable() {
            @Override
            public void run() {
                PolyScopeStandIn.createWindow(injector).setVisible(true);
            }
        });
        RobotStandIn.get().start();
    }

    /** Leaves the initialization screen if it is shown; no fault may have been thrown on the Swing thread. */
    void exitToRunScreen() {
        onEdt(new Runnable() {
            @Override
            public void run() {
                AbstractButton exit = (AbstractButton) find(EXIT_BUTTON);
                // The exit button is absent when the screen isn't open, and then nothing is
                // clicked.
                if (exit != null) {
                    exit.doClick();
                }
            }
        });
        waitForShowing(PLAY_BUTTON);
        assertEquals(Collections.<Throwable>emptyList(), uncaught);
    }

    /**
     * Waits only for the robot mode and the safety mode; the control mode is set but not checked.
     */
    void robot(RobotMode robotMode, SafetyMode safetyMode, ControlMode controlMode) {
        RobotStandIn.get().set(robotMode, safetyMode, controlMode);
        waitForRobot(robotMode, safetyMode);
    }

    void waitForRobot(final RobotMode robotMode, final SafetyMode safetyMode) {
        waitFor("robot in " + robotMode + ", " + safetyMode, new Condition() {
            @Override
            boolean holds() {
                RobotState state = RobotState.getLatestRobotState();
                return state.robotMode == robotMode && state.masterSafetyState == safetyMode;
            }
        });
    }

    /**
     * Waits for the named component first, so doClick never runs on a missing button.
     */
    void click(final String name) {
        waitForShowing(name);
        onEdt(new Runnable() {
            @Override
            public void run() {
                ((AbstractButton) find(name)).doClick();
            }
        });
    }

    void clickText(final String text) {
        waitFor("a button '" + text + "'", new Condition() {
            @Override
            boolean holds() {
                return findText(AbstractButton.class, text) != null;
            }
        });
        onEdt(new Runnable() {
            @Override
            public void run() {
                findText(AbstractButton.class, text).doClick();
            }
        });
    }

    void waitForShowing(final String name) {
        waitFor(name + " showing", new Condition() {
            @Override
            boolean holds() {
                return find(name) != null;
            }
        });
    }

    void waitForGone(final String name) {
        waitFor(name + " gone", new Condition() {
            @Override
            boolean holds() {
                return find(name) == null;
            }
        });
    }

    /** Waits until the named button shows the text, enabled or not. */
    void waitForButton(final String name, final String text, final boolean enabled) {
        waitFor(name + " '" + text + "' " + (enabled ? "enabled" : "disabled"), new Condition() {
            @Override
            boolean holds() {
                AbstractButton button = (AbstractButton) find(name);
                return button != null && text.equals(button.getText()) && button.isEnabled() == enabled;
            }
        });
    }

    void waitForLabel(final String text) {
        waitFor("a label '" + text + "'", new Condition() {
            @Override
            boolean holds() {
                return findText(JLabel.class, text) != null;
            }
        });
    }

    void assertNoneShowing(final Class<? extends Component> type, final String text) {
        onEdt(new Runnable() {
            @Override
            public void run() {
                // An assertion failure here is wrapped by onEdt and rethrown as an AssertionError
                // on the test thread.
                assertEquals(null, findText(type, text));
            }
        });
    }

    boolean isEnabled(final String name) {
        // A one-element array carries the result out of the Runnable, whose captured locals must
        // be final.
        final boolean[] enabled = new boolean[1];
        onEdt(new Runnable() {
            @Override
            public void run() {
                enabled[0] = find(name).isEnabled();
            }
        });
        return enabled[0];
    }

    /** A showing component of that class, or null. */
    <T extends Component> T showing(final Class<T> type) {
        final List<T> found = new ArrayList<T>();
        onEdt(new Runnable() {
            @Override
            public void run() {
                for (Component each : showingComponents()) {
                    if (type.isInstance(each)) {
                        found.add(type.cast(each));
                    }
                }
            }
        });
        // Returns the first match in window and component order, or null when none is showing.
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Reads Swing state, so callers run it on the Swing thread, either directly or through
     * waitFor.
     */
    static Component find(String name) {
        for (Component each : showingComponents()) {
            if (name.equals(each.getName())) {
                return each;
            }
        }
        return null;
    }

    static <T extends Component> T findText(Class<T> type, String text) {
        for (Component each : showingComponents()) {
            // Any type other than JLabel is read as an AbstractButton, so type must be JLabel or a
            // button class.
            if (type.isInstance(each) && text.equals(type == JLabel.class ? ((JLabel) each).getText() : ((AbstractButton) each).getText())) {
                return type.cast(each);
            }
        }
        return null;
    }

    /**
     * Takes every window, dialogs included, so a component in any open window can be found.
     */
    private static List<Component> showingComponents() {
        List<Component> all = new ArrayList<Component>();
        for (Window each : Window.getWindows()) {
            addShowing(each, all);
        }
        return all;
    }

    private static void addShowing(Component component, List<Component> all) {
        // A hidden component and its whole subtree are skipped.
        if (component.isShowing()) {
            all.add(component);
            if (component instanceof Container) {
                for (Component each : ((Container) component).getComponents()) {
                    addShowing(each, all);
                }
            }
        }
    }

    abstract static class Condition {
        abstract boolean holds();
    }

    /**
     * Checks the condition on the Swing thread every 50 ms for up to 10 seconds, roughly 200
     * checks, and then fails with the description given as what.
     */
    static void waitFor(String what, final Condition condition) {
        final boolean[] holds = new boolean[1];
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            onEdt(new Runnable() {
                @Override
                public void run() {
                    holds[0] = condition.holds();
                }
            });
            if (holds[0]) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; polling carries on until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("Waited in vain for " + what);
    }

    /**
     * Must be called off the Swing thread, since invokeAndWait rejects a call made from it. An
     * exception from the runnable comes back as an InvocationTargetException and is rethrown as an
     * AssertionError so that JUnit reports it.
     */
    static void onEdt(Runnable runnable) {
        try {
            SwingUtilities.invokeAndWait(runnable);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
