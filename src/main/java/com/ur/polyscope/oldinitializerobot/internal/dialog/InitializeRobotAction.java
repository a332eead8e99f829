/*
 * Provides the footer button that opens RobotInitializationPanel, shows a status lamp kept current
 * by InitializeRobotActionLampIndicator, and answers RobotInitializationService queries from the
 * latest RobotMode held by the recipe. When the robot does not count as running, initializeRobot
 * attaches an attention message to the button, with text chosen from robot mode and safety
 * category. When it does count as running, the message is removed instead. The button field is
 * shared by create, addLayer and the message calls, so addLayer must run before create for the
 * footer to show the decorated button.
 */
package com.ur.polyscope.oldinitializerobot.internal.dialog;

import com.ur.lang.react.Recipe;
import com.ur.log.logentry.robotmessage.SafetyModeCategory;
import com.ur.log.logentry.robotmessage.SafetyModes;
import com.ur.monitor.Source;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.controllerinterface.RobotModeListener;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.polyscope.oldinitializerobot.RobotInitializationPanel;
import com.ur.polyscope.oldinitializerobot.TextResource;
import com.ur.polyscope.oldinitializerobot.internal.ImageResource;
import com.ur.polyscope.viewfacade.monitor.SafetyModeChangeService;
import com.ur.swing.ActionDefinition;
import com.ur.swing.BindingRegistrationWasClosed;
import com.ur.swing.CardChangedListener;
import com.ur.swing.CardPanel;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.FlipManager;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.ViewContext;
import com.ur.swing.card.SetFlipManager;
import com.ur.swing.extensible.AddLayer;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.ExtensionPoint;
import com.ur.swing.extensible.Layer;
import com.ur.swing.extensible.MenuExtension;
import com.ur.util.event.EventManager;
import com.ur.util.swing.HTML;
import com.ur.util.swing.LayeredIcon;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

@Extension("Footer")
@ExtensionPoint("InitializeRobot")
@Singleton
public class InitializeRobotAction extends ShowScreenActionImpl implements MenuExtension, SetFlipManager,
		RobotInitializationService, AddLayer
{
	private final String infoIconPath;

	/**
	 * Replaced by addLayer; whichever component is current at call time is the anchor for
	 * attention messages and the footer contribution.
	 */
	private JComponent button;

	private final ViewContext context;

	/**
	 * Queried through lastProvider().get() on every check, so each answer reflects the most recent
	 * RobotMode rather than a cached copy.
	 */
	private Recipe<RobotMode> robotModeRecipe;

	/**
	 * Handle to the attention message shown last, kept so the next one can remove it before
	 * registering itself.
	 */
	private BindingRegistrationWasClosed tooltipRegistration;

	/**
	 * Safety mode categories in which a running robot counts as running.
	 */
	private static final List<SafetyModeCategory> RUNNING_SAFETY_MODE_CATEGORIES = Arrays
			.asList(SafetyModeCategory.NORMAL, SafetyModeCategory.REDUCED);

	/**
	 * Safety mode categories in which a running robot counts as powered on,
	 * including safeguard stop and three-position enabling stop.
	 */
	private static final List<SafetyModeCategory> POWERED_ON_SAFETY_MODE_CATEGORIES = Arrays.asList(
			SafetyModeCategory.NORMAL, SafetyModeCategory.REDUCED, SafetyModeCategory.SAFEGUARD_STOP,
			SafetyModeCategory.THREE_POSITION_ENABLING_STOP);

	/**
	 * The icon starts as a gray base with a red lamp until the indicator receives its first
	 * update. The indicator hears robot and safety mode events through weak listeners owned by
	 * this action, and it hears control mode changes through the recipe subscription.
	 */
	@Inject
	public InitializeRobotAction(ViewContext context, EventManager eventManager,
			@Source(RobotMode.class) Recipe<RobotMode> robotModeRecipe)
	{
		super(RobotInitializationPanel.class, null, true);
		this.context = context;
		this.robotModeRecipe = robotModeRecipe;
		this.putValue("HelpId", "gui:initialization_screen_led");
		this.putValue(SMALL_ICON, new LayeredIcon(ImageResource.initGray(),
				ImageResource.initStateRed()));
		this.putValue("Function", ActionDefinition.Function.APPLICATION_FOOTER);
		this.putValue("InternalName", RobotInitializationPanel.INIT_ROBOT_SCREEN);
		InitializeRobotActionLampIndicator indicator = new InitializeRobotActionLampIndicator(this);
		eventManager.addWeakListener(this, RobotModeListener.class, indicator);
		eventManager.addWeakListener(this, SafetyModeChangeService.SafetyModeListener.class, indicator);
		robotModeRecipe.executeOnUIThread().subscribe(indicator);
		button = context.createWidgetFactory().createButton(this);
		button.setOpaque(false);
		button.setBorder(new EmptyBorder(0, 0, 6, 0));
		infoIconPath = ImageResource.asResource(ImageResource.informationIcon()).toString();
	}

	/**
	 * A null manager is ignored completely, so neither the base class nor the card listener sees
	 * it. After each card change, the action is enabled only while the card stack is empty. This
	 * disables the button while another screen is stacked on top.
	 */
	@Override
	public void setFlipManager(final FlipManager flipManager)
	{
		if (flipManager == null)
		{
			return;
		}
		super.setFlipManager(flipManager);
		flipManager.addCardChangedListener(new CardChangedListener()
		{
			@Override
			public void cardSelected(Class<? extends CardPanel> aClass)
			{
				setEnabled(flipManager.getSwitchSupport().isCardStackEmpty());
			}
		});
	}

	/**
	 * Requires robot mode RUNNING and safety category NORMAL or REDUCED. For example, RUNNING in
	 * SAFEGUARD_STOP returns false.
	 */
	@Override
	public boolean isRobotRunning()
	{
		final RobotMode robotMode = robotModeRecipe.lastProvider().get();
		return robotMode.getRobotMode() == com.ur.view.constants.dev.RobotMode.RUNNING && RUNNING_SAFETY_MODE_CATEGORIES
				.contains(SafetyModes.getSafetyModeCategory(robotMode.getSafetyMode()));
	}

	/**
	 * Same check as isRobotRunning but also accepts SAFEGUARD_STOP and
	 * THREE_POSITION_ENABLING_STOP, so a running robot that is only paused by those stops still
	 * counts.
	 */
	private boolean isRobotPoweredOn()
	{
		final RobotMode robotMode = robotModeRecipe.lastProvider().get();
		return robotMode.getRobotMode() == com.ur.view.constants.dev.RobotMode.RUNNING && POWERED_ON_SAFETY_MODE_CATEGORIES
				.contains(SafetyModes.getSafetyModeCategory(robotMode.getSafetyMode()));
	}

	public void initializeRobot()
	{
		// Passing false means a safeguard stop is treated as not running, so the message is shown.
		initializeRobot(false);
	}

	/**
	 * For example, RUNNING in SAFEGUARD_STOP with allowSafeguardStop true removes the message.
	 * With false, isRobotRunning fails, and getMessage picks getMessageForSafetyMode, which
	 * returns requiresResetOfSafeguard.
	 */
	public void initializeRobot(boolean allowSafeguardStop)
	{
		if ((allowSafeguardStop && isRobotPoweredOn()) || isRobotRunning())
		{
			// No need for robot initialization dialog or robot initialization
			// screen.
			DisplayMessageFactory.removeRegistration(button);
		}
		else
		{
			showRegularInitializationDialog(getMessage());
		}
	}

	private String getMessage()
	{
		// Only POWER_OFF selects the smaller powered-off table; every other robot mode uses the
		// full one.
		return robotModeRecipe.lastProvider().get()
				.getRobotMode() == com.ur.view.constants.dev.RobotMode.POWER_OFF
						? getMessageForSafetyModeWhenPoweredOff()
						: getMessageForSafetyMode();
	}

	/**
	 * Categories without a case fall to the generic initialization text. This covers NORMAL and
	 * REDUCED when the robot mode is not RUNNING.
	 */
	private String getMessageForSafetyMode()
	{
		TextResource textResource = context.getTextResource(TextResource.class);
		switch (SafetyModes.getSafetyModeCategory(robotModeRecipe.lastProvider().get()
				.getSafetyMode()))
		{
			case SAFEGUARD_STOP:
				return textResource.requiresResetOfSafeguard(infoIconPath);
			case EMERGENCY_STOP:
				return textResource.requiresReleaseOfEstop(infoIconPath);
			case VIOLATION:
			case FAULT:
				return textResource.requiresRestartOfSafety(infoIconPath);
			case THREE_POSITION_ENABLING_STOP:
				return textResource.requiresThreePositionDeviceToBeHeld(infoIconPath);
			default:
				return textResource.requiresRobotInitialization(infoIconPath);
		}
	}

	/**
	 * Safeguard stop and three-position stop have no case here, so a powered-off robot in either
	 * gets the generic initialization text.
	 */
	private String getMessageForSafetyModeWhenPoweredOff()
	{
		TextResource textResource = context.getTextResource(TextResource.class);
		switch (SafetyModes.getSafetyModeCategory(robotModeRecipe.lastProvider().get()
				.getSafetyMode()))
		{
			case EMERGENCY_STOP:
				return textResource.requiresReleaseOfEstop(infoIconPath);
			case VIOLATION:
			case FAULT:
				return textResource.requiresRestartOfSafety(infoIconPath);
			default:
				return textResource.requiresRobotInitialization(infoIconPath);
		}
	}

	/**
	 * Removing the previous registration first keeps at most one message registered through this
	 * field. The new message has no timeout and stays until removed.
	 */
	private void showRegularInitializationDialog(String message)
	{
		if (this.tooltipRegistration != null)
		{
			this.tooltipRegistration.removeRegistration();
		}
		this.tooltipRegistration = DisplayMessageFactory.attentionWithoutTimeout(button, HTML.html(message));
	}

	/**
	 * Opens the robot initialization screen immediately.
	 */
	public void forceInitializeRobotNow()
	{
		// Passes a null event to the inherited show-screen handler. Unlike initializeRobot, it
		// does no robot state check.
		actionPerformed(null);
	}

	@Override
	public MenuExtension.MenuContribution create()
	{
		// Wraps the button current at this moment; layers added afterwards are not reflected in
		// the contribution already returned.
		return new MenuExtension.ComponentMenuContribution(button,
				"LEFT",
				MenuExtension.MenuContribution.Restrictions.NO_RESTRICTION);
	}

	public void addLayer(final Layer layer)
	{
		// Message registrations already attached stay on the previous component; only later calls
		// use the decorated one.
		button = layer.decorate(button);
	}

}
