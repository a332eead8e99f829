/*
 * Recomputes the lamp icon of an InitializeRobotAction whenever robot mode, safety mode or control
 * mode changes, using the last value of each. Robot mode and safety mode each yield a candidate
 * icon, and the more severe one wins in the order error, warning, freedrive, ok. The winner is
 * layered over a white base when the action is enabled and a gray base otherwise, then stored as
 * its SMALL_ICON. The object also serves as the LedIcon for RobotStatusLedHelper, which maps
 * safety modes onto these same four icons.
 */
package com.ur.polyscope.oldinitializerobot.internal.dialog;

import com.ur.lang.EqualsUtil;
import com.ur.lang.react.Consumer;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.controllerinterface.RobotModeListener;
import com.ur.polyscope.oldinitializerobot.internal.ImageResource;
import com.ur.polyscope.oldinitializerobot.internal.LedIcon;
import com.ur.polyscope.oldinitializerobot.internal.RobotStatusLedHelper;
import com.ur.polyscope.viewfacade.monitor.SafetyModeChangeService;
import com.ur.util.swing.LayeredIcon;
import com.ur.view.Settings;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;

import java.lang.ref.WeakReference;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Updates the status lamp icon of the initialize robot action from robot mode,
 * safety mode and control mode changes.
 */
public class InitializeRobotActionLampIndicator
		implements RobotModeListener, SafetyModeChangeService.SafetyModeListener, Consumer<RobotMode>, LedIcon
{
	private static final Icon ERROR_INDICATOR = ImageResource.initStateRed();
	private static final Icon WARNING_INDICATOR = ImageResource.initStateYellow();
	private static final Icon OK_INDICATOR = ImageResource.initStateGreen();
	private static final Icon FREEDRIVE_INDICATOR = ImageResource.initStateBlue();

	private final RobotStatusLedHelper robotStatusLedHelper;

	/**
	 * Null events are mapped back to NO_CONTROLLER, so this field is never null and the robot-mode
	 * candidate stays red until a real mode arrives.
	 */
	private com.ur.view.constants.dev.RobotMode robotMode = com.ur.view.constants.dev.RobotMode.NO_CONTROLLER;

	/**
	 * Null events are mapped back to NORMAL, so this field is never null.
	 */
	private SafetyMode safetyMode = SafetyMode.NORMAL;

	/**
	 * Null until the first RobotMode is accepted; null is not TEACH, so no freedrive override
	 * applies before then.
	 */
	private ControlMode controlMode = null;

	/**
	 * Held weakly so this indicator does not keep the action reachable; once the action is
	 * cleared, every update returns null without work.
	 */
	private WeakReference<InitializeRobotAction> initializeRobotActionWeakReference;

	public InitializeRobotActionLampIndicator(InitializeRobotAction initializeRobotAction)
	{
		this.initializeRobotActionWeakReference = new WeakReference<>(initializeRobotAction);
		this.robotStatusLedHelper = new RobotStatusLedHelper(this);
	}

	private boolean hasValidReference()
	{
		return initializeRobotActionWeakReference.get() != null;
	}

	private InitializeRobotAction get()
	{
		return initializeRobotActionWeakReference.get();
	}

	@Override
	public void modeChanged(com.ur.view.constants.dev.RobotMode oldValue, com.ur.view.constants.dev.RobotMode newValue)
	{
		robotMode = newValue == null ? com.ur.view.constants.dev.RobotMode.NO_CONTROLLER : newValue;
		updateIndicator();
	}

	@Override
	public void safetyModeChanged(SafetyMode oldValue, SafetyMode newValue)
	{
		safetyMode = newValue == null ? SafetyMode.NORMAL : newValue;
		updateIndicator();
	}

	/**
	 * For example, robot mode IDLE yields yellow. If the safety candidate is green, the lamp is
	 * yellow; if the safety candidate is red, red wins.
	 */
	public Icon updateIndicator()
	{
		if (!hasValidReference())
		{
			return null;
		}
		final Icon candidateRobotMode = updateIcon(robotMode, controlMode);
		final Icon candidateSafetyMode = updateIcon(safetyMode, controlMode);
		final Icon iconState = getIconToOneOf(candidateRobotMode, candidateSafetyMode);
		get().putValue(Action.SMALL_ICON, new LayeredIcon(
				get().isEnabled() ? ImageResource.initWhite() : ImageResource.initGray(),
				iconState));
		return iconState;
	}

	/**
	 * A candidate that matches none of the four, including null, leaves the choice to the other
	 * one; if neither matches, the result is OK.
	 */
	private Icon getIconToOneOf(final Icon candidateRobotMode, final Icon candidateSafetyMode)
	{
		if (EqualsUtil.equalsOneOf(ERROR_INDICATOR, candidateRobotMode, candidateSafetyMode))
		{
			return ERROR_INDICATOR;
		}
		else if (EqualsUtil.equalsOneOf(WARNING_INDICATOR, candidateRobotMode,
				candidateSafetyMode))
		{
			return WARNING_INDICATOR;
		}
		else if (EqualsUtil.equalsOneOf(FREEDRIVE_INDICATOR, candidateRobotMode,
				candidateSafetyMode))
		{
			return FREEDRIVE_INDICATOR;
		}
		else
		{
			return OK_INDICATOR;
		}
	}

	/**
	 * TEACH control mode overrides every robot mode with the freedrive icon. Modes without a case
	 * return null, and updateIcon then handles them.
	 */
	private static Icon getRobotModeIcon(com.ur.view.constants.dev.RobotMode robotMode,
			ControlMode controlMode)
	{
		if (controlMode == ControlMode.TEACH)
		{
			return FREEDRIVE_INDICATOR;
		}
		switch (robotMode)
		{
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

	/**
	 * An unlisted robot mode throws in development mode and shows green otherwise.
	 */
	private Icon updateIcon(com.ur.view.constants.dev.RobotMode mode, ControlMode controlMode)
	{
		if (!hasValidReference())
		{
			return null;
		}
		Icon robotModeIcon = getRobotModeIcon(mode, controlMode);
		if (robotModeIcon == null)
		{
			if (Settings.isRunningInDevelopmentMode())
			{
				throw new IllegalStateException("Unexpected RobotModeDate: " + mode);
			}
			else
			{
				return OK_INDICATOR;
			}
		}
		return robotModeIcon;
	}

	/**
	 * The helper was built with this object as its LedIcon, so its results are the same constants
	 * that getIconToOneOf checks.
	 */
	private Icon updateIcon(SafetyMode mode, ControlMode controlMode)
	{
		return robotStatusLedHelper.getIndicatorType(mode, controlMode);
	}

	/**
	 * Only control mode is taken from the RobotMode object, while robot and safety mode arrive
	 * through the listener callbacks; an unchanged control mode triggers no redraw.
	 */
	@Override
	public void accept(RobotMode m)
	{
		ControlMode newControlMode = m.getControlMode();
		if (newControlMode != controlMode)
		{
			controlMode = newControlMode;
			updateIndicator();
		}
	}

	@Override
	public Icon getIndicatorOK()
	{
		return OK_INDICATOR;
	}

	@Override
	public Icon getIndicatorFreedrive()
	{
		return FREEDRIVE_INDICATOR;
	}

	@Override
	public Icon getIndicatorWarning()
	{
		return WARNING_INDICATOR;
	}

	@Override
	public Icon getIndicatorError()
	{
		return ERROR_INDICATOR;
	}
}
