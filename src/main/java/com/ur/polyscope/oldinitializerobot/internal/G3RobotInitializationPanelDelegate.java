/*
 * Builds and drives a fixed-size Swing screen for starting up the robot. The screen stacks, from
 * top to bottom, a title, an explanation, a robot state row, power on/off buttons, a warning line,
 * a footer slot and an OK/Exit button. A RobotInitializationPresenter pushes PresentationState
 * objects into updateState, which applies them on the Swing event thread, and button clicks go
 * back out through SetOfPresenters.doAction. Calls to enter and exit bracket the visible period:
 * enter vetoes robot-mode-change messages, forwards to the presenter and any card footer, and adds
 * the operational mode indicator to the header toolbar, and exit undoes each of these steps. The
 * flip manager is passed on to the presenters, to footers queued before it was known, and to a
 * card footer.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import com.ur.i18n.TextResource;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.filemanager.FilePersistence;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter;
import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter.UserAction;
import com.ur.polyscope.oldinitializerobot.RobotStateIndicatorMenuContribution;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPresenter.PresentationState;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPresenter.PresentationStateMessage;
import com.ur.polyscope.viewfacade.monitor.veto.VetoListener;
import com.ur.polyscope.viewfacade.monitor.veto.VetoListener.VetoType;
import com.ur.polyscope.viewfacade.safety.SafetyOperationalModeIndicator;
import com.ur.resources.ImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.ComponentView;
import com.ur.swing.FlipManager;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFontFactory;
import com.ur.swing.URFontFactory.Size;
import com.ur.swing.URFontFactory.Style;
import com.ur.swing.card.SetFlipManager;
import com.ur.swing.extensible.ExtensionPoint;
import com.ur.swing.g3.GlassPaneHeaderToolBar;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.swing.HTML;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.installation.InstallationLoadingCardPanel;
import com.ur.view.installation.SafetySettingsComparator;

import gui.installation.RobotInstallationLookupService;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * With javax.inject, one instance is shared per injector, so the widgets and the veto key below
 * stand for one screen.
 */
@Singleton
@ExtensionPoint("InitializeRobot")
public class G3RobotInitializationPanelDelegate extends InstallationLoadingCardPanel implements RobotInitializationPanelDelegate, ComponentView {
	private final static TextResource TEXT = LanguagePack.getTextResource();
	private final static String TITLE_STRING = TEXT.initializeRobotTitle();
	private final static String EXPLANATION_STRING = HTML.html(TEXT.initializeExplanation());
	private final static String OK_BUTTON_STRING = TEXT.OK();
	private final static String EXIT_BUTTON_STRING = TEXT.Exit();
	private final static String ROBOT_LABEL_STRING = TEXT.Robot();
	private final static String WARNING_LABEL_STRING = TEXT.warningStayClearOfRobotWhenStarting();
	private final static String ERROR_LABEL_STRING = TEXT.errorMountingDoesNotMatchAccelerometerData();
	/**
	 * Labels for the on button, looked up from the action the current state chooses; NO_ACTION and
	 * any action not listed here have no entry, so the lookup yields null for them.
	 */
	private static final Map<UserAction, String> ACTION_STRINGS = new EnumMap<>(UserAction.class);
	static {
		ACTION_STRINGS.put(UserAction.ACTION_START_CONTROLLER, TEXT.startController());
		ACTION_STRINGS.put(UserAction.ACTION_RESTART_CONTROLLER, TEXT.restartController());
		ACTION_STRINGS.put(UserAction.ACTION_POWER_ON, TEXT.ON());
		ACTION_STRINGS.put(UserAction.ACTION_POWER_OFF, TEXT.OFF());
		ACTION_STRINGS.put(UserAction.ACTION_START, TEXT.START());
		ACTION_STRINGS.put(UserAction.ACTION_UNLOCK_PROTECTIVE_STOP, TEXT.unlockProtectiveStop());
		ACTION_STRINGS.put(UserAction.ACTION_JUMP_TO_RECOVERY_TAB, TEXT.goToRecoveryMode());
	}
	
	private final static Icon WARNING_LABEL_ICON = ImageResource.formWarning(); 
	private final static Icon ERROR_LABEL_ICON = ImageResource.formError();
	private final static Icon OK_BUTTON_ICON = ImageResource.gtkOk();
	private final static Icon EXIT_BUTTON_ICON = ImageResource.gtkCancel();
	
	private final static Dimension EXPLANATION_SIZE = new Dimension(800, 38);
	private final static Dimension MAIN_PANEL_SIZE = new Dimension(800, 600);
	private final static Dimension DEFAULT_PANEL_SIZE = new Dimension(700, 50);
	private final static Dimension ON_OFF_PANEL_SIZE = new Dimension(700, 60);
	private final static Dimension OK_OR_EXIT_PANEL_SIZE = new Dimension(780, 50);
	private final static Dimension ROBOT_LABEL_SIZE = new Dimension(188, 15);
	private final static Dimension LED_LABEL_SIZE = new Dimension(35, 35);
	private final static Dimension ROBOT_STATE_LABEL_SIZE = new Dimension(400, 24);
	private final static Dimension WARNING_LABEL_SIZE = new Dimension(700, 25);
	private final static Dimension ON_BUTTON_SIZE = new Dimension(450, 40);
	private final static Dimension OFF_BUTTON_SIZE = new Dimension(230, 40);
	private final static Dimension OK_OR_EXIT_BUTTON_SIZE = new Dimension(230, 40);

	private static final int DEFAULT_ICON_TEXT_GAP = 17;

	private final static Border EXPLANATION_BORDER = new EmptyBorder(0, 20, 0, 20);
	private static final Border DEFAULT_SUBPANEL_BORDER = new EmptyBorder(8, 0, 8, 0);

	private final JComponent operationalModeIndicator;

	/**
	 * These are instance fields despite their constant-style names, because they come from the
	 * injected font factory; the constructor must assign them before initGUI, which reads them.
	 */
	private final Font TITLE_FONT; 
	private final Font EXPLANATION_FONT;
	private final Font DESCRIPTION_LABEL_FONT;
	private final Font VALUE_LABEL_FONT;
	private final Font LARGE_BUTTON_FONT;

	private final RobotInitializationPresenter presenter;

	/**
	 * Footers that implement SetFlipManager and were added while the inherited flipManager was
	 * still null; setFlipManager hands each of them the manager later and keeps them in the list.
	 */
	private final ArrayList<SetFlipManager> setFlipManagers = new ArrayList<SetFlipManager>();
	private final SetOfPresenters presenters;

	/**
	 * The action the on button sends when clicked; updateState sets it on the event thread, and
	 * until the first state arrives a click sends NO_ACTION.
	 */
	private UserAction currentOnButtonAction = UserAction.NO_ACTION;

	private JLabel titleLabel;
	private JLabel explanationLabel;
	private JPanel statePanel;
	private JLabel robotLabel;
	private JLabel ledLabel;
	private JLabel robotStateLabel;
	private JPanel warningPanel;
	private JLabel warningLabel;
	private JPanel onOffButtonPanel;
	private JButton onButton;
	private Component onOffHorizontalGlue;
	private JButton offButton;
	private Component verticalGlue1;
	private JPanel okOrExitPanel;
	private JButton okOrExitButton;
	private JPanel footerPanel;
	/**
	 * Stays null unless setFooter receives a CardPanel, which is why setFlipManager, enter and
	 * exit check it before use.
	 */
	private CardPanel cardPanelFooter;

	private final HelpIdAssigner helpIdAssigner;
	private Recipe<RobotMode> robotModeRecipe;

	@Inject
	public G3RobotInitializationPanelDelegate(FilePersistence filePersistence,
			RobotInstallationSite installationSite,
			RobotInstallationLookupService installationLookupService,
			RobotInitializationPresenter presenter,
			Set<InitializeRobotPresenter> presenters,
			URFontFactory fontFactory,
			SafetyOperationalModeIndicator safetyOperationalModeIndicator,
			SafetySettingsComparator safetySettingsComparator,
			HelpIdAssigner helpIdAssigner,
			@Source(RobotMode.class) Recipe<RobotMode> robotModeRecipe,
			InstallationLoadingContext installationLoadingContext) {
		super(filePersistence, installationSite, installationLookupService, safetySettingsComparator, installationLoadingContext);
		this.presenter = presenter;
		this.helpIdAssigner = helpIdAssigner;
		this.robotModeRecipe = robotModeRecipe;

		// Button clicks and the flip manager go through this combined set, so they reach both the
		// main presenter and every injected InitializeRobotPresenter.
		this.presenters = new SetOfPresenters(presenter, presenters);
		presenter.setView(this);

		this.operationalModeIndicator = safetyOperationalModeIndicator.createIndicator();
		
		TITLE_FONT = fontFactory.getRelativeFont(Style.BOLD, Size.MAIN_HEADING_SIZE);
		EXPLANATION_FONT = fontFactory.getDefaultFont();
		DESCRIPTION_LABEL_FONT = fontFactory.getDefaultFont();
		VALUE_LABEL_FONT = fontFactory.getRelativeFont(Style.BOLD, Size.VERY_LARGE);
		LARGE_BUTTON_FONT = fontFactory.getRelativeFont(Style.BOLD, Size.VERY_LARGE);

		// initGUI must run before initHelpIds, because the help ids are attached to label and
		// button fields that only exist once initGUI has created them; swapping the two calls
		// would pass null components.
		initGUI();
		initHelpIds();
	}

	@Override
	public void setFlipManager(FlipManager flipManager) {
		// The superclass call comes first so that the inherited flipManager field is set;
		// setFooter checks that field to decide whether to queue a footer or configure it at once.
		super.setFlipManager(flipManager);

		presenters.setFlipManager(flipManager);

		// The queue is not cleared, so every later call hands the new manager to the same footers
		// again.
		for (SetFlipManager each : setFlipManagers) {
			each.setFlipManager(flipManager);
		}

		if (cardPanelFooter != null) {
			cardPanelFooter.setFlipManager(flipManager);
		}
	}

	@Override
	public void enter(Object event) {
		super.enter(event);

		// While the screen is shown, every VetoListener is told to suppress robot-mode-change
		// messages, keyed by this class; exit lifts the veto with the same key and type.
		EventNotificationService.notify(VetoListener.class, new NotificationStrategy<VetoListener>() {
			public void notify(VetoListener listener) {
				listener.veto(G3RobotInitializationPanelDelegate.class, VetoType.ROBOTMODE_CHANGE_MESSAGES);
			};
		});

		presenter.enter(event);
		if (cardPanelFooter != null) {
			cardPanelFooter.enter(event);
		}
		
		// The operational mode indicator sits in the header toolbar only while this screen is
		// entered.
		GlassPaneHeaderToolBar.addToToolBar(operationalModeIndicator);
	}

	@Override
	public Object exit() {
		super.exit();
		
		// The presenter and the card footer leave in the same order in which enter called them.
		presenter.exit();
		if (cardPanelFooter != null) {
			cardPanelFooter.exit();
		}
		
		// Each listener first clears the stored state for the message type and then cancels this
		// class's veto, so messages suppressed while on this screen are cleared rather than kept.
		EventNotificationService.notify(VetoListener.class, new NotificationStrategy<VetoListener>() {
			public void notify(VetoListener listener) {
				listener.clearState(VetoType.ROBOTMODE_CHANGE_MESSAGES);
				listener.cancelVeto(G3RobotInitializationPanelDelegate.class, VetoType.ROBOTMODE_CHANGE_MESSAGES);
			};
		});

		GlassPaneHeaderToolBar.removeFromToolBar(operationalModeIndicator);
		// No state is carried out of the screen.
		return null;
	}

	@Override
	public void modifyForJointsVerification(com.ur.view.constants.dev.RobotMode mode, SafetyMode safetyMode) {
	}

	@Override
	public void updateState(final PresentationState state) {
		// The presenter may call from any thread, so every widget change is posted to the Swing
		// event thread and applied there in one batch.
		SwingUtil.invokeLater(new Runnable() {
			@Override
			public void run() {
				getRobotStateLabel().setText(state.getRobotStateString());

				// The label and the enabled flag both follow the state's chosen on action; for
				// example, with ACTION_START the button reads the START text and is enabled only
				// if state.isEnabled(ACTION_START) is true.
				getOnButton().setText(ACTION_STRINGS.get(state.getOnAction()));
				getOnButton().setEnabled(state.isEnabled(state.getOnAction()));
				// The action is stored together with the label so that the click handler sends the
				// same action the button shows.
				currentOnButtonAction = state.getOnAction();
				
				// The off button's action never changes; only its enabled flag tracks the state.
				getOffButton().setEnabled(state.isEnabled(UserAction.ACTION_POWER_OFF));
				
				// The message decides the warning line: MOUNTING_ERROR shows the error icon and
				// the mounting text, RELEASE_BRAKES_WARNING shows the warning icon and the
				// stay-clear text, and any other message leaves the line blank.
				if (state.getMessage() == PresentationStateMessage.MOUNTING_ERROR) {
					warningLabel.setIcon(ERROR_LABEL_ICON);
					warningLabel.setText(ERROR_LABEL_STRING);
					
				} else if (state.getMessage() == PresentationStateMessage.RELEASE_BRAKES_WARNING) {
					warningLabel.setIcon(WARNING_LABEL_ICON);
					warningLabel.setText(WARNING_LABEL_STRING);
					
				} else {
					warningLabel.setIcon(null);
					warningLabel.setText("");
				}

				// Only the label and icon change here; the button's listener calls navigateBack
				// whatever the label says.
				if (state.isInitialized()) {
					okOrExitButton.setText(OK_BUTTON_STRING);
					okOrExitButton.setIcon(OK_BUTTON_ICON);

				} else {
					okOrExitButton.setText(EXIT_BUTTON_STRING);
					okOrExitButton.setIcon(EXIT_BUTTON_ICON);
				}
			};
		});
	}

	@Override
	public void setNextFocusableComponent(Component aComponent) {
		super.setNextFocusableComponent(aComponent);
	}
	
	public void setHeader(JComponent c) {
	}

	/**
	 * footerPanel exists only after initGUI has run, which the constructor guarantees before any
	 * caller can reach this method.
	 */
	public void setFooter(JComponent c) {
		footerPanel.add(c, BorderLayout.CENTER);
		if (c instanceof CardPanel) {
			cardPanelFooter = (CardPanel) c;
		}

		if (c instanceof SetFlipManager) {
			// If a flip manager is already known the footer gets it at once; if not, it waits in
			// setFlipManagers until setFlipManager is called.
			if (flipManager == null) {
				setFlipManagers.add((SetFlipManager) c);
			} else {
				((SetFlipManager) c).setFlipManager(flipManager);
			}
		}
	}

	/**
	 * Initializes the GUI.
	 */
	protected void initGUI() {
		setName("RobotInitializationPanel");
		// Minimum, maximum and preferred size are all 800 by 600, so enclosing layouts cannot
		// stretch or shrink the screen.
		setMinimumSize(MAIN_PANEL_SIZE);
		setMaximumSize(MAIN_PANEL_SIZE);
		setPreferredSize(MAIN_PANEL_SIZE);
		// The order of the add calls sets the top-to-bottom order; the vertical glue takes up the
		// slack, which pushes the footer and the OK/Exit row to the bottom.
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		add(getTitleLabel());
		add(getExplanationLabel());
		add(getStatePanel());
		add(getOnOffButtonPanel());
		add(getWarningPanel());
		add(getVerticalGlue1());
		// Unlike the other parts, the footer panel is created here directly instead of by a lazy
		// getter, and setFooter relies on it being present.
		add(footerPanel = new JPanel(new BorderLayout()));
		add(getOkOrExitPanel());
	}

	protected void initHelpIds() {
		// The on and off buttons share one help id, while the title and the state label each get
		// their own.
		helpIdAssigner.assignHelpId(titleLabel, "gui:initialization_screen_explained");
		helpIdAssigner.assignHelpId(robotStateLabel, "gui:initialization_screen_led");
		helpIdAssigner.assignHelpId(onButton, "gui:initialization_screen_init_button");
		helpIdAssigner.assignHelpId(offButton, "gui:initialization_screen_init_button");
	}
	
	/**
	 * Each getter in this style creates its widget only on the first call and returns the same
	 * instance afterwards; updateState relies on this to reach the widgets that initGUI already
	 * placed.
	 */
	private JLabel getTitleLabel() {
		if (titleLabel == null) {
			titleLabel = new JLabel(TITLE_STRING);
			titleLabel.setBorder(new EmptyBorder(10,0,0,0));
			titleLabel.setFont(TITLE_FONT);
			titleLabel.setAlignmentX(CENTER_ALIGNMENT);
		}
		return titleLabel;
	}

	private JLabel getExplanationLabel() {
		if (explanationLabel == null) {
			explanationLabel = new JLabel(EXPLANATION_STRING);
			explanationLabel.setBorder(EXPLANATION_BORDER);
			explanationLabel.setFont(EXPLANATION_FONT);
			explanationLabel.setAlignmentX(CENTER_ALIGNMENT);
			// The 800 by 38 preferred size is fixed, so long explanation text wraps or clips
			// inside the HTML label instead of enlarging the screen.
			explanationLabel.setPreferredSize(EXPLANATION_SIZE);
			//FIXME: Size it to fit?
			explanationLabel.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return explanationLabel;
	}

	private JPanel getStatePanel() {
		if (statePanel == null) {
			statePanel = new JPanel();
			statePanel.setMinimumSize(DEFAULT_PANEL_SIZE);
			statePanel.setMaximumSize(DEFAULT_PANEL_SIZE);
			statePanel.setPreferredSize(DEFAULT_PANEL_SIZE);
			statePanel.setBorder(DEFAULT_SUBPANEL_BORDER);
			// A left-aligned FlowLayout with no gaps puts the three parts side by side: 188 + 35 +
			// 400 = 623 pixels, which fits in the 700-pixel panel.
			statePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
			statePanel.add(getRobotLabel());
			statePanel.add(getLedLabel());
			statePanel.add(getRobotStateLabel());
		}
		return statePanel;
	}

	private JLabel getRobotLabel() {
		if (robotLabel == null) {
			robotLabel = new JLabel(ROBOT_LABEL_STRING);
			robotLabel.setAlignmentX(CENTER_ALIGNMENT);
			robotLabel.setMinimumSize(ROBOT_LABEL_SIZE);
			robotLabel.setMaximumSize(ROBOT_LABEL_SIZE);
			robotLabel.setPreferredSize(ROBOT_LABEL_SIZE);
			robotLabel.setFont(DESCRIPTION_LABEL_FONT);
		}
		
		return robotLabel;
	}

	private JLabel getLedLabel() {
		if (ledLabel == null) {
			// The LED is a RobotStateIndicatorMenuContribution fed by the robot mode recipe, so it
			// follows the robot mode by itself, apart from updateState.
			ledLabel = new RobotStateIndicatorMenuContribution(robotModeRecipe, helpIdAssigner);
			ledLabel.setIconTextGap(0);
			ledLabel.setMinimumSize(LED_LABEL_SIZE);
			ledLabel.setMaximumSize(LED_LABEL_SIZE);
			ledLabel.setPreferredSize(LED_LABEL_SIZE);
		}
		return ledLabel;
	}

	private JLabel getRobotStateLabel() {
		if (robotStateLabel == null) {
			robotStateLabel = new JLabel("");
			robotStateLabel.setMinimumSize(ROBOT_STATE_LABEL_SIZE);
			robotStateLabel.setMaximumSize(ROBOT_STATE_LABEL_SIZE);
			robotStateLabel.setPreferredSize(ROBOT_STATE_LABEL_SIZE);
			robotStateLabel.setFont(VALUE_LABEL_FONT);
			robotStateLabel.setName(STATUS_LABEL);
		}
		return robotStateLabel;
	}

	private JPanel getWarningPanel() {
		if (warningPanel == null) {
			warningPanel = new JPanel();
			warningPanel.setMinimumSize(WARNING_LABEL_SIZE);
			warningPanel.setMaximumSize(WARNING_LABEL_SIZE);
			warningPanel.setPreferredSize(WARNING_LABEL_SIZE);
			// The cast works because a newly created JPanel uses a FlowLayout by default.
			FlowLayout fl_warningPanel = (FlowLayout) warningPanel.getLayout();
			fl_warningPanel.setVgap(0);
			fl_warningPanel.setHgap(0);
			fl_warningPanel.setAlignment(FlowLayout.LEFT);
			warningPanel.add(getWarningLabel());
		}
		return warningPanel;
	}

	private JLabel getWarningLabel() {
		if (warningLabel == null) {
			// The label starts with the warning text and icon, and the first updateState replaces
			// or clears them.
			warningLabel = new JLabel(WARNING_LABEL_STRING);
			warningLabel.setAlignmentX(CENTER_ALIGNMENT);
			warningLabel.setIcon(WARNING_LABEL_ICON);
			warningLabel.setBorder(new EmptyBorder(5,10,5,10));
			//FIXME: Size it to fit?
			warningLabel.setMaximumSize(WARNING_LABEL_SIZE);
			warningLabel.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return warningLabel;
	}

	private JPanel getOnOffButtonPanel() {
		if (onOffButtonPanel == null) {
			onOffButtonPanel = new JPanel();
			onOffButtonPanel.setMinimumSize(ON_OFF_PANEL_SIZE);
			onOffButtonPanel.setMaximumSize(ON_OFF_PANEL_SIZE);
			onOffButtonPanel.setPreferredSize(ON_OFF_PANEL_SIZE);
			onOffButtonPanel.setBorder(DEFAULT_SUBPANEL_BORDER);
			// Along the X axis, the 450-pixel on button and the 230-pixel off button fill 680 of
			// the 700 pixels, and the glue between them takes the remaining 20.
			onOffButtonPanel.setLayout(new BoxLayout(onOffButtonPanel, BoxLayout.X_AXIS));
			onOffButtonPanel.add(getOnButton());
			onOffButtonPanel.add(getOnOffHorizontalGlue());
			onOffButtonPanel.add(getOffButton());
		}
		return onOffButtonPanel;
	}

	private JButton getOnButton() {
		if (onButton == null) {
			// The label begins as the power-on text, but a click sends currentOnButtonAction, so
			// until the first state arrives the label and the sent action differ.
			onButton = new JButton(ACTION_STRINGS.get(UserAction.ACTION_POWER_ON));
			onButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					presenters.doAction(currentOnButtonAction);
				}
			});
			onButton.setFont(LARGE_BUTTON_FONT);
			onButton.setIconTextGap(DEFAULT_ICON_TEXT_GAP);
			// The on button shows the RUNNING mode icon whatever action it currently stands for.
			onButton.setIcon(RobotStateIndicatorMenuContribution.getRobotModeIcon(com.ur.view.constants.dev.RobotMode.RUNNING));	
			onButton.setMinimumSize(ON_BUTTON_SIZE);
			onButton.setMaximumSize(ON_BUTTON_SIZE);
			onButton.setPreferredSize(ON_BUTTON_SIZE);
			onButton.setName(ON_BUTTON);
		}
		return onButton;
	}

	private Component getOnOffHorizontalGlue() {
		if (onOffHorizontalGlue == null) {
			onOffHorizontalGlue = Box.createHorizontalGlue();
		}
		return onOffHorizontalGlue;
	}

	private JButton getOffButton() {
		if (offButton == null) {
			offButton = new JButton(ACTION_STRINGS.get(UserAction.ACTION_POWER_OFF));
			offButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The off button always sends ACTION_POWER_OFF, unlike the on button, whose
					// action depends on the state.
					presenters.doAction(UserAction.ACTION_POWER_OFF);
				}
			});
			offButton.setIconTextGap(DEFAULT_ICON_TEXT_GAP);
			offButton.setFont(LARGE_BUTTON_FONT);
			offButton.setIcon(RobotStateIndicatorMenuContribution.getRobotModeIcon(com.ur.view.constants.dev.RobotMode.POWER_OFF));	
			offButton.setMinimumSize(OFF_BUTTON_SIZE);
			offButton.setMaximumSize(OFF_BUTTON_SIZE);
			offButton.setPreferredSize(OFF_BUTTON_SIZE);
			offButton.setName(OFF_BUTTON);
		}
		return offButton;
	}

	private Component getVerticalGlue1() {
		if (verticalGlue1 == null) {
			verticalGlue1 = Box.createVerticalGlue();
		}
		return verticalGlue1;
	}

	private JPanel getOkOrExitPanel() {
		if (okOrExitPanel == null) {
			okOrExitPanel = new JPanel();
			okOrExitPanel.setMinimumSize(OK_OR_EXIT_PANEL_SIZE);
			okOrExitPanel.setMaximumSize(OK_OR_EXIT_PANEL_SIZE);
			okOrExitPanel.setPreferredSize(OK_OR_EXIT_PANEL_SIZE);
			// This panel also uses the default FlowLayout; right alignment places the single
			// button at the right edge.
			FlowLayout flowLayout = (FlowLayout) okOrExitPanel.getLayout();
			flowLayout.setAlignment(FlowLayout.RIGHT);
			okOrExitPanel.add(getOkOrExitButton());
		}
		return okOrExitPanel;
	}

	private JButton getOkOrExitButton() {
		if (okOrExitButton == null) {
			// The button starts as Exit and keeps the OK_BUTTON component name whichever label
			// updateState gives it later.
			okOrExitButton = new JButton(EXIT_BUTTON_STRING);
			okOrExitButton.setName(OK_BUTTON);
			okOrExitButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					navigateBack();
				}
			});
			okOrExitButton.setIconTextGap(DEFAULT_ICON_TEXT_GAP);
			okOrExitButton.setFont(LARGE_BUTTON_FONT);
			okOrExitButton.setIcon(EXIT_BUTTON_ICON);
			okOrExitButton.setMinimumSize(OK_OR_EXIT_BUTTON_SIZE);
			okOrExitButton.setMaximumSize(OK_OR_EXIT_BUTTON_SIZE);
			okOrExitButton.setPreferredSize(OK_OR_EXIT_BUTTON_SIZE);
		}
		return okOrExitButton;
	}

	@Override
	public String toString() {
		// The text is the fully qualified class name rather than anything about the current state.
		return G3RobotInitializationPanelDelegate.class.getName();
	}
}
