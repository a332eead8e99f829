/*
 * Supplies the user-facing strings for the robot initialization screens by looking up fixed keys
 * in a resource bundle with base name "i18n/translations", loaded through UTF8Control.
 * Construction loads two bundles: one for the requested locale, which every lookup reads, and one
 * for Locale.ROOT, which is kept only so getDefaultLocale can hand out a second instance over it.
 * Each accessor asks the locale bundle for its key and, on any exception, returns that key wrapped
 * in exclamation marks. A few accessors then fill a named placeholder in the looked-up text with
 * the caller's argument.
 */
package com.ur.polyscope.oldinitializerobot.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.oldinitializerobot.TextResource;
import com.ur.util.IterableEnumerationWrapper;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

public class TextResourceImpl implements TextResource {
    /**
     * Base name passed to ResourceBundle.getBundle for both bundles. Changing it moves every
     * lookup in the class, including the ones made by instances created through getDefaultLocale.
     */
    private final String fileName = "i18n/translations";
    /**
     * Bundle that every accessor, contains and getKeys read. It is set once in a constructor and
     * never reassigned, so an instance keeps the locale it was built with for its whole life.
     */
    private ResourceBundle resource;

    /**
     * Root-locale bundle; nothing in this class reads it except getDefaultLocale.
     */
    private ResourceBundle defaultResource;

    /**
     * Injection entry point: the locale is read from the provider once, here, and the bundle
     * loaded for it is kept.
     */
    @Inject
    public TextResourceImpl(LocaleProvider localeProvider) {
        this(localeProvider.getLocale());
    }

    /**
     * Loads the root bundle first, then the bundle for the given locale, both with the same base
     * name and control. ResourceBundle.getBundle throws MissingResourceException when no bundle
     * can be found, so a missing translations resource fails construction instead of showing up
     * later as "!key!" strings.
     */
    public TextResourceImpl(Locale locale) {
        defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());
        resource = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
    }

    /**
     * Used only by getDefaultLocale. Pointing both fields at the same root bundle makes every
     * accessor of the new instance return root text, and calling getDefaultLocale on it again
     * yields another root-backed instance.
     */
    private TextResourceImpl(ResourceBundle defaultResourceBundle) {
        defaultResource = defaultResourceBundle;
        resource = defaultResourceBundle;
    }


    @Override
    public String jointsVerification()
    {
        // getString throws MissingResourceException for an absent key and ClassCastException when
        // the value is not a String. The catch turns any such failure into the key wrapped in "!",
        // so an untranslated key shows up as text instead of an exception. Example: if
        // "jointsVerification" is absent, this returns "!jointsVerification!". Every accessor
        // below follows the same pattern with its own key.
        try {
            return resource.getString("jointsVerification");
        } catch (Exception e) {
            return "!jointsVerification!";
        }
    }

    @Override
    public String jointsVerificationMessage()
    {
        try {
            return resource.getString("jointsVerificationMessage");
        } catch (Exception e) {
            return "!jointsVerificationMessage!";
        }
    }

    @Override
    public String jointsVerificationAction()
    {
        try {
            return resource.getString("jointsVerificationAction");
        } catch (Exception e) {
            return "!jointsVerificationAction!";
        }
    }

    @Override
    public String jointsVerified()
    {
        try {
            return resource.getString("jointsVerified");
        } catch (Exception e) {
            return "!jointsVerified!";
        }
    }

    @Override
    public String jointsVerifiedMessage()
    {
        try {
            return resource.getString("jointsVerifiedMessage");
        } catch (Exception e) {
            return "!jointsVerifiedMessage!";
        }
    }

    @Override
    public String jointsOk()
    {
        try {
            return resource.getString("jointsOk");
        } catch (Exception e) {
            return "!jointsOk!";
        }
    }

    @Override
    public String jointsFailed()
    {
        try {
            return resource.getString("jointsFailed");
        } catch (Exception e) {
            return "!jointsFailed!";
        }
    }

    @Override
    public String moveAndVerifyTheJoints()
    {
        try {
            return resource.getString("moveAndVerifyTheJoints");
        } catch (Exception e) {
            return "!moveAndVerifyTheJoints!";
        }
    }

    @Override
    public String jointZeroingWarningMessage()
    {
        try {
            return resource.getString("jointZeroingWarningMessage");
        } catch (Exception e) {
            return "!jointZeroingWarningMessage!";
        }
    }

    @Override
    public String zeroJoints()
    {
        try {
            return resource.getString("zeroJoints");
        } catch (Exception e) {
            return "!zeroJoints!";
        }
    }

    @Override
    public String allJoints()
    {
        try {
            return resource.getString("allJoints");
        } catch (Exception e) {
            return "!allJoints!";
        }
    }

    @Override
    public String jointZeroing()
    {
        try {
            return resource.getString("jointZeroing");
        } catch (Exception e) {
            return "!jointZeroing!";
        }
    }

    @Override
    public String selectJointsToZero()
    {
        try {
            return resource.getString("selectJointsToZero");
        } catch (Exception e) {
            return "!selectJointsToZero!";
        }
    }

    @Override
    public String unlockJointZeroingDescription()
    {
        try {
            return resource.getString("unlockJointZeroingDescription");
        } catch (Exception e) {
            return "!unlockJointZeroingDescription!";
        }
    }

    @Override
    public String unlockJointZeroing()
    {
        try {
            return resource.getString("unlockJointZeroing");
        } catch (Exception e) {
            return "!unlockJointZeroing!";
        }
    }

    @Override
    public String confirmJointZeroing()
    {
        try {
            return resource.getString("confirmJointZeroing");
        } catch (Exception e) {
            return "!confirmJointZeroing!";
        }
    }

    @Override
    public String jointsSuccessfullyZeroed()
    {
        try {
            return resource.getString("jointsSuccessfullyZeroed");
        } catch (Exception e) {
            return "!jointsSuccessfullyZeroed!";
        }
    }

    @Override
    public String simulationMode()
    {
        try {
            return resource.getString("simulationMode");
        } catch (Exception e) {
            return "!simulationMode!";
        }
    }

    @Override
    public String requiresResetOfSafeguard(String imagePath)
    {
        try {
            // The key holds a template; on lookup failure the catch returns the marker for the
            // key, and no placeholder substitution is attempted.
            String result = resource.getString("requiresResetOfSafeguard");
            // replaceAll treats the first argument as a regex, so the braces are escaped, and it
            // replaces every occurrence of "{imagePath:String}". The replacement string is also
            // parsed by Matcher, so a '$' or '\' in imagePath acts as a group reference or escape;
            // an invalid one throws and falls into the catch. Concatenating with "" turns a null
            // imagePath into the text "null". Example: the template "See {imagePath:String}" with
            // imagePath "img/a.png" gives "See img/a.png".
            result = result.replaceAll("\\{imagePath\\:String\\}", "" + imagePath);
            return result;
        } catch (Exception e) {
            return "!requiresResetOfSafeguard!";
        }
    }

    @Override
    public String requiresReleaseOfEstop(String imagePath)
    {
        try {
            String result = resource.getString("requiresReleaseOfEstop");
            // Same substitution as requiresResetOfSafeguard: every "{imagePath:String}" is
            // replaced, and '$' or '\' in the argument are read as replacement syntax.
            result = result.replaceAll("\\{imagePath\\:String\\}", "" + imagePath);
            return result;
        } catch (Exception e) {
            return "!requiresReleaseOfEstop!";
        }
    }

    @Override
    public String requiresRestartOfSafety(String imagePath)
    {
        try {
            String result = resource.getString("requiresRestartOfSafety");
            // Same substitution as requiresResetOfSafeguard; a failing replacement also yields the
            // "!requiresRestartOfSafety!" marker.
            result = result.replaceAll("\\{imagePath\\:String\\}", "" + imagePath);
            return result;
        } catch (Exception e) {
            return "!requiresRestartOfSafety!";
        }
    }

    @Override
    public String requiresThreePositionDeviceToBeHeld(String imagePath)
    {
        try {
            String result = resource.getString("requiresThreePositionDeviceToBeHeld");
            // Same substitution as requiresResetOfSafeguard; a text without the placeholder is
            // returned unchanged.
            result = result.replaceAll("\\{imagePath\\:String\\}", "" + imagePath);
            return result;
        } catch (Exception e) {
            return "!requiresThreePositionDeviceToBeHeld!";
        }
    }

    @Override
    public String requiresRobotInitialization(String imagePath)
    {
        try {
            String result = resource.getString("requiresRobotInitialization");
            // Same substitution as requiresResetOfSafeguard; a null imagePath is inserted as
            // "null".
            result = result.replaceAll("\\{imagePath\\:String\\}", "" + imagePath);
            return result;
        } catch (Exception e) {
            return "!requiresRobotInitialization!";
        }
    }

    @Override
    public String goToInitializationScreen()
    {
        try {
            // Here the bundle key differs from the method name, and the fallback marker is built
            // from the key, so a missing entry shows "!Go_to_initialization_screen!".
            return resource.getString("Go_to_initialization_screen");
        } catch (Exception e) {
            return "!Go_to_initialization_screen!";
        }
    }

    @Override
    public String goToProblem()
    {
        try {
            return resource.getString("Go_to_problem");
        } catch (Exception e) {
            return "!Go_to_problem!";
        }
    }

    @Override
    public String goToRecoveryMode()
    {
        try {
            // The key is upper case; bundle keys are case-sensitive, so the properties entry must
            // be spelled exactly "GO_TO_RECOVERY_MODE".
            return resource.getString("GO_TO_RECOVERY_MODE");
        } catch (Exception e) {
            return "!GO_TO_RECOVERY_MODE!";
        }
    }

    @Override
    public String TestJoints()
    {
        try {
            return resource.getString("TestJoints");
        } catch (Exception e) {
            return "!TestJoints!";
        }
    }

    @Override
    public String initializeExplanation()
    {
        try {
            // The bundle key is the upper-case "INITIALIZE_EXPLANATION", and the fallback marker
            // uses that spelling too.
            return resource.getString("INITIALIZE_EXPLANATION");
        } catch (Exception e) {
            return "!INITIALIZE_EXPLANATION!";
        }
    }

    @Override
    public String initializeRobotTitle()
    {
        try {
            return resource.getString("INITIALIZE_ROBOT_TITLE");
        } catch (Exception e) {
            return "!INITIALIZE_ROBOT_TITLE!";
        }
    }

    @Override
    public String initializeRobot()
    {
        try {
            // Mixed-case key: both "INITIALIZE_robot" and the marker keep this exact spelling.
            return resource.getString("INITIALIZE_robot");
        } catch (Exception e) {
            return "!INITIALIZE_robot!";
        }
    }

    @Override
    public String verifyInstallationAndPayload()
    {
        try {
            return resource.getString("verifyInstallationAndPayload");
        } catch (Exception e) {
            return "!verifyInstallationAndPayload!";
        }
    }

    @Override
    public String errorMountingDoesNotMatchAccelerometerData()
    {
        try {
            return resource.getString("errorMountingDoesNotMatchAccelerometerData");
        } catch (Exception e) {
            return "!errorMountingDoesNotMatchAccelerometerData!";
        }
    }

    @Override
    public String warningStayClearOfRobotWhenStarting()
    {
        try {
            return resource.getString("warningStayClearOfRobotWhenStarting");
        } catch (Exception e) {
            return "!warningStayClearOfRobotWhenStarting!";
        }
    }

    @Override
    public String startController()
    {
        try {
            // The bundle key "START_CONTROLLER" differs from the method name, and the marker
            // repeats the key.
            return resource.getString("START_CONTROLLER");
        } catch (Exception e) {
            return "!START_CONTROLLER!";
        }
    }

    @Override
    public String restartController()
    {
        try {
            return resource.getString("RESTART_CONTROLLER");
        } catch (Exception e) {
            return "!RESTART_CONTROLLER!";
        }
    }

    @Override
    public String unlockProtectiveStop()
    {
        try {
            return resource.getString("UNLOCK_PROTECTIVE_STOP");
        } catch (Exception e) {
            return "!UNLOCK_PROTECTIVE_STOP!";
        }
    }

    @Override
    public String robotInXMode(String mode)
    {
        try {
            // Template lookup like the imagePath accessors, but the placeholder here is
            // "{mode:String}".
            String result = resource.getString("robotInXMode");
            // Replaces every "{mode:String}" with mode; a null mode becomes "null", and '$' or '\'
            // in mode are read as replacement syntax. Example: "Robot is in {mode:String} mode"
            // with mode "Manual" gives "Robot is in Manual mode".
            result = result.replaceAll("\\{mode\\:String\\}", "" + mode);
            return result;
        } catch (Exception e) {
            return "!robotInXMode!";
        }
    }

    @Override
    public String Yes()
    {
        try {
            return resource.getString("Yes");
        } catch (Exception e) {
            return "!Yes!";
        }
    }

    @Override
    public String No()
    {
        try {
            return resource.getString("No");
        } catch (Exception e) {
            return "!No!";
        }
    }

    @Override
    public String OK()
    {
        try {
            return resource.getString("OK");
        } catch (Exception e) {
            return "!OK!";
        }
    }

    @Override
    public String OFF()
    {
        try {
            return resource.getString("OFF");
        } catch (Exception e) {
            return "!OFF!";
        }
    }

    @Override
    public String ON()
    {
        try {
            return resource.getString("ON");
        } catch (Exception e) {
            return "!ON!";
        }
    }

    @Override
    public String START()
    {
        try {
            return resource.getString("START");
        } catch (Exception e) {
            return "!START!";
        }
    }

    @Override
    public String Exit()
    {
        try {
            return resource.getString("Exit");
        } catch (Exception e) {
            return "!Exit!";
        }
    }

    @Override
    public String installationFile()
    {
        try {
            // The key "Installation_file" is capitalized and uses underscores, unlike the method
            // name; the marker repeats the key.
            return resource.getString("Installation_file");
        } catch (Exception e) {
            return "!Installation_file!";
        }
    }

    @Override
    public String loadInstallation()
    {
        try {
            // The key ends in an underscore; a missing entry shows "!Load_Installation_!".
            return resource.getString("Load_Installation_");
        } catch (Exception e) {
            return "!Load_Installation_!";
        }
    }

    @Override
    public String jumpToMountingTab()
    {
        try {
            return resource.getString("jumpToMountingTab");
        } catch (Exception e) {
            return "!jumpToMountingTab!";
        }
    }

    @Override
    public String jumpToTcpTab()
    {
        try {
            return resource.getString("jumpToTcpTab");
        } catch (Exception e) {
            return "!jumpToTcpTab!";
        }
    }

    @Override
    public String jumpToSafetyTab()
    {
        try {
            return resource.getString("jumpToSafetyTab");
        } catch (Exception e) {
            return "!jumpToSafetyTab!";
        }
    }

    @Override
    public String Robot()
    {
        try {
            return resource.getString("Robot");
        } catch (Exception e) {
            return "!Robot!";
        }
    }

    @Override
    public String initializationTitle()
    {
        try {
            return resource.getString("initializationTitle");
        } catch (Exception e) {
            return "!initializationTitle!";
        }
    }

    @Override
    public String robotStatus()
    {
        try {
            return resource.getString("robotStatus");
        } catch (Exception e) {
            return "!robotStatus!";
        }
    }

    @Override
    public String powerOn()
    {
        try {
            return resource.getString("powerOn");
        } catch (Exception e) {
            return "!powerOn!";
        }
    }

    @Override
    public String powerOff()
    {
        try {
            return resource.getString("powerOff");
        } catch (Exception e) {
            return "!powerOff!";
        }
    }

    @Override
    public String booting()
    {
        try {
            return resource.getString("booting");
        } catch (Exception e) {
            return "!booting!";
        }
    }

    @Override
    public String bootingUp()
    {
        try {
            return resource.getString("bootingUp");
        } catch (Exception e) {
            return "!bootingUp!";
        }
    }

    @Override
    public String bootingComplete()
    {
        try {
            return resource.getString("bootingComplete");
        } catch (Exception e) {
            return "!bootingComplete!";
        }
    }

    @Override
    public String robotIdle()
    {
        try {
            return resource.getString("robotIdle");
        } catch (Exception e) {
            return "!robotIdle!";
        }
    }

    @Override
    public String robotActive()
    {
        try {
            return resource.getString("robotActive");
        } catch (Exception e) {
            return "!robotActive!";
        }
    }

    @Override
    public String brakeRelease()
    {
        try {
            return resource.getString("brakeRelease");
        } catch (Exception e) {
            return "!brakeRelease!";
        }
    }

    @Override
    public String releasingBrakes()
    {
        try {
            return resource.getString("releasingBrakes");
        } catch (Exception e) {
            return "!releasingBrakes!";
        }
    }

    @Override
    public String brakesReleased()
    {
        try {
            return resource.getString("brakesReleased");
        } catch (Exception e) {
            return "!brakesReleased!";
        }
    }

    @Override
    public String robotOperational()
    {
        try {
            return resource.getString("robotOperational");
        } catch (Exception e) {
            return "!robotOperational!";
        }
    }

    @Override
    public String powerOnFirst()
    {
        try {
            return resource.getString("powerOnFirst");
        } catch (Exception e) {
            return "!powerOnFirst!";
        }
    }

    @Override
    public String freedrive()
    {
        try {
            return resource.getString("freedrive");
        } catch (Exception e) {
            return "!freedrive!";
        }
    }

    @Override
    public String running()
    {
        try {
            return resource.getString("running");
        } catch (Exception e) {
            return "!running!";
        }
    }

    @Override
    public String paused()
    {
        try {
            return resource.getString("paused");
        } catch (Exception e) {
            return "!paused!";
        }
    }

    @Override
    public String theRobotCannotProceedWithNormalOperation()
    {
        try {
            // The key is the long underscore form, not the method name, so a missing entry shows
            // that full key between exclamation marks.
            return resource.getString("The_Robot_Cannot_Proceed_with_Normal_Operation_");
        } catch (Exception e) {
            return "!The_Robot_Cannot_Proceed_with_Normal_Operation_!";
        }
    }

    @Override
    public String NotNow()
    {
        try {
            return resource.getString("NotNow");
        } catch (Exception e) {
            return "!NotNow!";
        }
    }

    @Override
    @Deprecated
    public String get(String id) {
        try {
            return resource.getString(id);
        } catch(Exception e) {
            return "!" + id + "!";
        }
    }

    @Override
    public boolean contains(String key) {
        // ResourceBundle.containsKey also searches the bundle's parent chain. Unlike get, a null
        // key is not caught here, so the NullPointerException reaches the caller. A true result
        // only means the key exists; get can still return the marker if the value is not a String.
        return resource.containsKey(key);
    }

    @Override
    public Iterable<String> getKeys() {
        // ResourceBundle.getKeys also enumerates keys inherited from parent bundles; the wrapper
        // adapts that Enumeration so callers can use it in a for-each loop.
        return new IterableEnumerationWrapper<>(resource.getKeys());
    }

    /**
     * Each call builds a new instance over the shared root bundle, with no caching. Its accessors
     * return root-locale text, or "!key!" markers where the root bundle lacks a key, whatever
     * locale this instance was built for.
     */
    public TextResource getDefaultLocale() {
        return new TextResourceImpl(defaultResource);
    }

}
