/*
 * Builds and runs the initialization card that shows robot state, a context-dependent main button,
 * an off button, a message line, contributed footer components and an exit button. The constructor
 * merges the default presenter with the contributed presenters, fills the label table, registers
 * itself as the presenter's view and then builds the widgets. The presenter pushes
 * PresentationState objects into updateState, which refreshes the widgets and remembers which
 * action the main button stands for. Button clicks go back through the merged presenters. enter
 * and exit bracket the card's visible time with a veto on robot-mode change messages and forward
 * the calls to the state panel and every EnterExitCard contribution.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter;
import com.ur.polyscope.oldinitializerobot.RobotStateIndicatorMenuContribution;
import com.ur.polyscope.oldinitializerobot.TextResource;
import com.ur.polyscope.viewfacade.monitor.veto.VetoListener;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.CardPanel;
import com.ur.swing.ComponentView;
import com.ur.swing.FlipManager;
import com.ur.swing.FormBuilder;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.card.EnterExitCard;
import com.ur.swing.dialog.InformationMessage;
import com.ur.swing.extensible.ExtensionPoint;
import com.ur.swing.g5.DialogBorder;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

import gui.tools.URDialogCreator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel shows the robot state and status in G5 Initialize Panel.
 */
@ExtensionPoint("InitializeRobot")
@Singleton
public class G5RobotInitializationPanelDelegate extends CardPanel implements RobotInitializationPanelDelegate, ComponentView {

    /**
     * The map is static but is filled in the constructor, so every construction overwrites the
     * same entries with that instance's texts. Actions with no entry, such as NO_ACTION, map to
     * null.
     */
    private static final Map<InitializeRobotPresenter.UserAction, String> ACTION_STRINGS = new EnumMap<InitializeRobotPresenter.UserAction, String>(InitializeRobotPresenter.UserAction.class);
    /**
     * Guards the joints verification dialog so that it shows once until the robot is powered off
     * again.
     */
    private boolean jointsIdVerificationDialogShow = true;

    private static final Icon WARNING_LABEL_ICON = ImageResource.formWarning();
    private static final Icon ERROR_LABEL_ICON = ImageResource.formError();

    /**
     * These fixed sizes are set as minimum, maximum and preferred size so that layouts cannot
     * stretch or shrink these widgets.
     */
    private static final Dimension ROBOT_STATE_LABEL_SIZE = new Dimension(400, 24);
    private static final Dimension ON_BUTTON_SIZE = new Dimension(450, 40);
    private static final Dimension OFF_BUTTON_SIZE = new Dimension(210, 40);
    private static final Dimension OK_OR_EXIT_BUTTON_SIZE = new Dimension(230, 40);
    private static final int DEFAULT_ICON_TEXT_GAP = 17;

    /**
     * These fonts are final and are assigned in the constructor before initGUI runs, because the
     * button getters read them.
     */
    private final Font VALUE_LABEL_FONT;
    private final Font LARGE_BUTTON_FONT;
    /**
     * Holds the cards that follow this card's enter and exit. The default presenter is always
     * first, and footer contributions that are EnterExitCards are appended in the order they
     * arrive.
     */
    private ArrayList<EnterExitCard> enterExitContributions = new ArrayList<EnterExitCard>();

    private final ViewContext context;
    private final SetOfPresenters presenters;
    private final TextResource textResource;
    /**
     * Starts as NO_ACTION, so a click before the first updateState forwards NO_ACTION, even though
     * the button already shows the power-on text.
     */
    private InitializeRobotPresenter.UserAction currentOnButtonAction = InitializeRobotPresenter.UserAction.NO_ACTION;

    private VisualInitializationPanel statePanel;
    private JLabel robotStateLabel;

    private JButton onButton;
    private JButton offButton;
    private JButton okOrExitButton;

    private JPanel footer;
    //placements for footer contributions
    private JComponent footerContributions[] = new JComponent[5];
    private JPanel initializePanel;

    private JLabel messageDisplay;
    private final HelpIdAssigner helpIdAssigner;

    /**
     * @param presenter             the default presenter object
     * @param contribution          set of presenters contributed by UI contributions
     * @param context               the view context
     * @param helpIdAssigner        assigns help ids to the buttons
     */
    @Inject
    public G5RobotInitializationPanelDelegate(RobotInitializationPresenter presenter,
                                              Set<InitializeRobotPresenter> contribution,
                                              ViewContext context,
                                              HelpIdAssigner helpIdAssigner) {
        // Button actions are dispatched through this combined set, so both the default presenter
        // and the contributions see them.
        this.presenters = new SetOfPresenters(presenter, contribution);
        this.context = context;
        textResource = context.getTextResource(TextResource.class);
        this.enterExitContributions.add(presenter);
        this.helpIdAssigner = helpIdAssigner;

        // These labels must be in the map before initGUI, because the on and off button getters
        // read them for their initial text.
        ACTION_STRINGS.put(InitializeRobotPresenter.UserAction.ACTION_START_CONTROLLER, textResource.startController());
        ACTION_STRINGS.put(InitializeRobotPresenter.UserAction.ACTION_RESTART_CONTROLLER, textResource.restartController());
        ACTION_STRINGS.put(InitializeRobotPresenter.UserAction.ACTION_POWER_ON, textResource.ON());
        ACTION_STRINGS.put(InitializeRobotPresenter.UserAction.ACTION_POWER_OFF, textResource.OFF());
        ACTION_STRINGS.put(InitializeRobotPresenter.UserAction.ACTION_START, textResource.START());
        ACTION_STRINGS.put(InitializeRobotPresenter.UserAction.ACTION_UNLOCK_PROTECTIVE_STOP, textResource.unlockProtectiveStop());
        ACTION_STRINGS.put(InitializeRobotPresenter.UserAction.ACTION_JUMP_TO_RECOVERY_TAB, textResource.goToRecoveryMode());
        ACTION_STRINGS.put(InitializeRobotPresenter.UserAction.ACTION_JUMP_TO_VALIDATE_JOINTS_TAB, textResource.TestJoints());

        // Registration happens before the widgets exist. updateState only touches them inside a
        // deferred Runnable.
        presenter.setView(this);

        URFontFactory fontFactory = context.getFontFactory();
        VALUE_LABEL_FONT = fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.VERY_LARGE);
        LARGE_BUTTON_FONT = fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.VERY_LARGE);
        initGUI();
        // This must follow initGUI, because onButton and offButton are null until their getters
        // run inside initGUI.
        initHelpIds();
    }

    @Override
    public void setFlipManager(FlipManager flipManager) {
        super.setFlipManager(flipManager);
        // Gives the presenters the same flip manager, so their jump actions can switch cards.
        presenters.setFlipManager(flipManager);
    }

    @Override
    public void enter(Object userObject) {
        super.enter(userObject);

        // While the card is shown, robot-mode change messages are vetoed on behalf of this class.
        // exit cancels the same veto type.
        EventNotificationService.notify(VetoListener.class, new NotificationStrategy<VetoListener>() {
                public void notify(VetoListener il) {
                    il.veto(G5RobotInitializationPanelDelegate.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES);
                }
            }
        );

        statePanel.enter();

        // Contributions are entered after the state panel, with the default presenter first.
        for (EnterExitCard each : enterExitContributions) {
            each.enter(userObject);
        }
    }

    @Override
    public Object exit() {
        // exit undoes enter in roughly reverse order: contributions first, then the card, then the
        // state panel, and the veto is lifted last.
        for (EnterExitCard each : enterExitContributions) {
            each.exit();
        }

        super.exit();

        statePanel.exit();

        EventNotificationService.notify(VetoListener.class, new NotificationStrategy<VetoListener>() {
                public void notify(VetoListener il) {
                    il.cancelVeto(G5RobotInitializationPanelDelegate.class,
                                  VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES);
                }
            }
        );

        // No user object is handed back to the card navigation.
        return null;
    }

    @Override
    public void updateState(final RobotInitializationPresenter.PresentationState state) {
        // state is final so the deferred Runnable can read it. All widget changes happen inside
        // SwingUtil.invokeLater rather than on the caller's thread.
        SwingUtil.invokeLater(new Runnable() {
            public void run() {
                getStatePanel().update(state);
                getRobotStateLabel().setText(state.getRobotStateString());

                // The text comes from ACTION_STRINGS. An on-action without an entry gives the
                // button null text.
                getOnButton().setText(ACTION_STRINGS.get(state.getOnAction()));
                getOnButton().setEnabled(state.isEnabled(state.getOnAction()));

                // Recorded so that a later click forwards exactly the action whose label is now
                // shown.
                currentOnButtonAction = state.getOnAction();

                getOffButton().setEnabled(state.isEnabled(InitializeRobotPresenter.UserAction.ACTION_POWER_OFF));

                // Only one message is shown, in priority order: mounting error, then brakes
                // warning, then the verification hint when power-on is enabled, and otherwise an
                // empty line. For example, a state with RELEASE_BRAKES_WARNING and power-on
                // enabled shows the warning with the warning icon.
                if (state.getMessage() == RobotInitializationPresenter.PresentationStateMessage.MOUNTING_ERROR) {
                    messageDisplay.setText(textResource.errorMountingDoesNotMatchAccelerometerData());
                    messageDisplay.setIcon(ERROR_LABEL_ICON);
                    messageDisplay.setName("");
                } else if (state.getMessage() == RobotInitializationPresenter.PresentationStateMessage.RELEASE_BRAKES_WARNING) {
                    messageDisplay.setText(textResource.warningStayClearOfRobotWhenStarting());
                    messageDisplay.setIcon(WARNING_LABEL_ICON);
                    messageDisplay.setName("");
                } else if (state.isEnabled(InitializeRobotPresenter.UserAction.ACTION_POWER_ON)) {
                    //show message to verify installation and payload
                    messageDisplay.setText(textResource.verifyInstallationAndPayload());
                    messageDisplay.setIcon(null);
                    messageDisplay.setName("");
                } else {
                    //if none of above conditions satisfied just clear the
                    //messages
                    messageDisplay.setText("");
                    messageDisplay.setIcon(null);
                    messageDisplay.setName("");
                }

                initializePanel.repaint();
            }
        });
    }

    @Override
    public void modifyForJointsVerification(RobotMode robotMode, SafetyMode safetyMode) {
        // Example: the first RUNNING plus VALIDATE_JOINT_ID update shows the dialog and clears the
        // flag. Further such updates show nothing until a POWER_OFF update sets the flag again.
        // Other mode combinations leave the flag alone.
        if (robotMode == RobotMode.RUNNING && safetyMode == SafetyMode.VALIDATE_JOINT_ID) {
            if (jointsIdVerificationDialogShow) {
                URDialogCreator.informMessageDialog(new InformationMessage(textResource.jointsVerification(),
                        textResource.jointsVerificationMessage(), textResource.jointsVerificationAction()));
                jointsIdVerificationDialogShow = false;
            }



        } else if (robotMode == RobotMode.POWER_OFF) {
            jointsIdVerificationDialogShow = true;
        }
    }

    /**
    {@inheritDoc}
    */
    @Override
    public void setHeader(JComponent header) {
        // The G5 version has no use for the header currently
    }

    /**
     * Sets a footer contribution. Might cause a visible display change of the parts.
     *
     * @param footContribution The footer contribution.
     */
    @Override
    public void setFooter(JComponent footContribution) {
        // A contribution set twice is added to the list twice, so it would receive enter and exit
        // twice.
        if (footContribution instanceof EnterExitCard) {
            enterExitContributions.add((EnterExitCard) footContribution);
        }

        // The property is cast to Integer, so a non-Integer value throws ClassCastException.
        Integer index = (Integer) footContribution.getClientProperty("placement");

        if (index != null) {
            footerContributions[index] = footContribution;
        } else {
            // Without a placement the contribution goes to slot 3 and replaces whatever was there.
            // The replaced component stays in enterExitContributions.
            footerContributions[3] = footContribution;
        }

        // The footer is rebuilt from scratch in slot order, so slot 0 always appears first
        // whatever order contributions arrive in.
        footer.removeAll();
        for (JComponent each : footerContributions) {
            if (each != null) {
                footer.add(each);
            }
        }
    }

    /**
     * Builds the layout from the lazy getters, which also creates the widget fields that other
     * methods later use directly.
     */
    protected void initGUI() {
        setName("RobotInitializationPanel");

        setLayout(new BorderLayout(5, 5));

        setBorder(new DialogBorder(textResource.initializationTitle(), G5LookAndFeel.SELECTED_HEADER_BACKGROUND));
        setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);

        // The form places the state panel over three rows and three columns, then the on and off
        // buttons on one button row, then the message line across five columns and two rows.
        initializePanel = context.createFormBuilder()
            .spacer()
            .component(getStatePanel(), FormBuilder.PanelConstraints.SPAN_3_ROWS, FormBuilder.PanelConstraints.SPAN_3_COLUMNS).spacer().end(3).end()
            .spacer()
            .component(getOnButton(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS, FormBuilder.PanelConstraints.BUTTON_ROW)
            .component(getOffButton(), FormBuilder.PanelConstraints.INDENT).end()
            .component(getMessageDisplay(context.getFontFactory()),
                       FormBuilder.PanelConstraints.SPAN_5_COLUMNS,
                       FormBuilder.PanelConstraints.SPAN_2_ROWS).end(2)
            .getCardPanel(textResource.robotStatus());

        // A no-argument GridLayout has one row, so footer contributions sit side by side in equal
        // widths with a 5-pixel gap.
        footer = new JPanel(new GridLayout() {
                {
                    setHgap(5);
                }
        });
        footer.setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);


        // Nesting keeps the form at the top, lets the footer take the remaining center space and
        // pins the exit button bottom-left.
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createMatteBorder(5, 5, 5, 5, G5LookAndFeel.BETWEEN_CARD_COLOR));
        panel.setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);

        add(panel, BorderLayout.CENTER);
        panel.add(initializePanel, BorderLayout.NORTH);
        panel.add(footer, BorderLayout.CENTER);
        panel.add(new JPanel(new FlowLayout(FlowLayout.LEFT)) {
                {
                    add(getOkOrExitButton());
                }
            },
            BorderLayout.SOUTH);
    }

    // init the help ids
    protected void initHelpIds() {
        // Both buttons point to the same help entry.
        helpIdAssigner.assignHelpId(onButton, "gui:initialization_screen_init_button");
        helpIdAssigner.assignHelpId(offButton, "gui:initialization_screen_init_button");
    }

    @Override
    public String toString() {
        // Returns the class name rather than any instance state.
        return G5RobotInitializationPanelDelegate.class.getName();
    }

    /**
     * Creates the panel on first call and returns the same instance afterwards. initGUI calls this
     * first, so statePanel is set before enter or exit can use it.
     */
    private VisualInitializationPanel getStatePanel() {
        if (statePanel == null) {
            statePanel = new VisualInitializationPanel(textResource, context.getFontFactory(), helpIdAssigner);
        }

        return statePanel;
    }

    /**
     * Lazily built and only first requested inside updateState. Its size is fixed and its font is
     * the value font.
     */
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

    /**
     * The listener reads currentOnButtonAction at click time, so one button serves every on-side
     * action that updateState assigns.
     */
    private JButton getOnButton() {
        if (onButton == null) {
            onButton = new JButton(ACTION_STRINGS.get(InitializeRobotPresenter.UserAction.ACTION_POWER_ON));
            onButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        presenters.doAction(currentOnButtonAction);
                    }
                }
            );
            onButton.setFont(LARGE_BUTTON_FONT);
            onButton.setIconTextGap(DEFAULT_ICON_TEXT_GAP);
            onButton.setIcon(RobotStateIndicatorMenuContribution.getRobotModeIcon(RobotMode.RUNNING));
            onButton.setMinimumSize(ON_BUTTON_SIZE);
            onButton.setMaximumSize(ON_BUTTON_SIZE);
            onButton.setPreferredSize(ON_BUTTON_SIZE);
            onButton.setName(ON_BUTTON);
        }
        return onButton;
    }

    /**
     * Unlike the on button, this one always forwards ACTION_POWER_OFF. Only its enabled state
     * changes with updates.
     */
    private JButton getOffButton() {
        if (offButton == null) {
            offButton = new JButton(ACTION_STRINGS.get(InitializeRobotPresenter.UserAction.ACTION_POWER_OFF));
            offButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        presenters.doAction(InitializeRobotPresenter.UserAction.ACTION_POWER_OFF);
                    }
                }
            );
            offButton.setIconTextGap(DEFAULT_ICON_TEXT_GAP);
            offButton.setFont(LARGE_BUTTON_FONT);
            offButton.setIcon(RobotStateIndicatorMenuContribution.getRobotModeIcon(RobotMode.POWER_OFF));
            offButton.setMinimumSize(OFF_BUTTON_SIZE);
            offButton.setMaximumSize(OFF_BUTTON_SIZE);
            offButton.setPreferredSize(OFF_BUTTON_SIZE);
            offButton.setName(OFF_BUTTON);
        }

        return offButton;
    }

    /**
     * The fontFactory argument is used only on the first call. Later calls return the existing
     * label unchanged.
     */
    private JLabel getMessageDisplay(URFontFactory fontFactory) {
        if (messageDisplay == null) {
            messageDisplay = new JLabel();
            messageDisplay.setFont(fontFactory.getRelativeFont(URFontFactory.Size.SMALL));
            messageDisplay.setHorizontalAlignment(JLabel.CENTER);
            messageDisplay.setVerticalAlignment(JLabel.CENTER);
        }
        return messageDisplay;
    }

    /**
     * The button's label, role and click behavior all come from ExitAction. Only the size is fixed
     * here.
     */
    private JButton getOkOrExitButton() {
        if (okOrExitButton == null) {
            okOrExitButton = context.createWidgetFactory().createButton(new ExitAction(this.textResource));
            okOrExitButton.setMinimumSize(OK_OR_EXIT_BUTTON_SIZE);
            okOrExitButton.setMaximumSize(OK_OR_EXIT_BUTTON_SIZE);
            okOrExitButton.setPreferredSize(OK_OR_EXIT_BUTTON_SIZE);
        }
        return okOrExitButton;
    }

    /**
     * A primary-function action labelled with the Exit text that leaves the card when clicked.
     */
    private class ExitAction extends AbstractActionDefinition {

        ExitAction(TextResource textResource) {
            putValue(NAME, textResource.Exit());
            putValue("Function", ActionDefinition.Function.PRIMARY);
            putValue("InternalName", OK_BUTTON);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Navigates back, which in turn triggers this card's exit.
            navigateBack();
        }
    }
}
