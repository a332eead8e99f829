/*
 * Shows the robot's initialization status as one of three cards and drives them from presenter
 * states. update() picks the card from the state's initialization mode: a yellow-toned label for
 * recoverable modes, a red-toned label for fault modes, or a five-step progress flow for NONE.
 * InitializeFlow matches the state against fixed PresentationState patterns and sets each step's
 * icon and caption through StateLabel. enter() and exit() start and stop the spinner animations
 * used by the booting and brake-release steps, so they should bracket the panel's time on screen.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import com.ur.log.logentry.robotmessage.RobotModes;
import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter;
import com.ur.polyscope.oldinitializerobot.TextResource;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPresenter.PresentationState;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPresenter.PresentationStateMessage;
import com.ur.swing.URFontFactory;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

import gui.tools.dialogs.CardLayoutUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import static javax.swing.BorderFactory.createEmptyBorder;
import static javax.swing.BorderFactory.createMatteBorder;

public class VisualInitializationPanel extends JPanel {
	/**
	 * Component names let other code and tests look up the two status labels and the flow panel by
	 * name.
	 */
	private static final String GREEN_LABEL_NAME = "VisualInitializationPanel.greenLabel";
	private static final String RED_LABEL_NAME = "VisualInitializationPanel.redLabel";
	private static final String INITIALIZE_FLOW_NAME = "VisualInitializationPanel.initializeFlow";
	/**
	 * Card keys for the panel's CardLayout; each constructor add uses one of them, and update()
	 * flips to them.
	 */
	private static final String INITIALIZE_STATE = "initialize state";
	private static final String BAD_STATE = "bad state";
	private static final String GOOD_STATE = "good state";
	/**
	 * Safety modes that count as a safety stop; isSafetyStop builds each mode's IDLE state string
	 * and compares it with the current one.
	 */
	private static final List<SafetyMode> SAFETY_STOP_MODE_LIST = Arrays.asList(
		SafetyMode.SAFEGUARD_STOP,
		SafetyMode.AUTOMATIC_MODE_SAFEGUARD_STOP, 
		SafetyMode.IMMI_SAFEGUARD_STOP, 
		SafetyMode.SYSTEM_THREE_POSITION_ENABLING_STOP, 
		SafetyMode.TP_THREE_POSITION_ENABLING_STOP);

	private final RedLabel badLabel;
	private final GreenLabel goodLabel;
	private final InitializeFlow initializeFlow;

	/**
	 * Last state logged, kept only so update() logs a state once per change rather than on every
	 * call.
	 */
	private RobotInitializationPresenter.PresentationState oldState;

	VisualInitializationPanel(TextResource resource, URFontFactory fontFactory, HelpIdAssigner helpIdAssigner) {
		setLayout(new CardLayout());
		badLabel = new RedLabel(resource.jointsVerification(), fontFactory);
		badLabel.setName(RED_LABEL_NAME);
		// The green label starts with the backdrive mode text, but update() replaces it with the
		// live state string before showing it.
		goodLabel = new GreenLabel(RobotModes.getString(RobotMode.BACKDRIVE), fontFactory);
		goodLabel.setName(GREEN_LABEL_NAME);

		add(initializeFlow = new InitializeFlow(fontFactory, resource), INITIALIZE_STATE);
		initializeFlow.setName(INITIALIZE_FLOW_NAME);

		// Each status label is wrapped in a BorderLayout panel so it fills the card, with 15 px of
		// empty space below and 5 px to the right.
		add(new JPanel(new BorderLayout()){{
				add(badLabel, BorderLayout.CENTER);
				setBorder(createEmptyBorder(0,0,15, 5));
			}}, BAD_STATE);

		add(new JPanel(new BorderLayout()){{
				add(goodLabel, BorderLayout.CENTER);
				setBorder(createEmptyBorder(0,0,15,5));
			}}, GOOD_STATE);

		helpIdAssigner.assignHelpId(this, "gui:initialization_screen_led");
	}


	/**
	 * Replaces the space closest to the middle of the text with a line break.
	 */
	public static String evenlySplitInto2Rows(String text) {
		// The search starts at the middle and moves i left and j right one step at a time, testing
		// i first, so on a tie the left space wins. Example: "power on" has length 8, so i and j
		// start at 4 ('r'). The next step has i at 3 ('e') and j at 5 (a space), giving
		// "power<br/>on".
		int i = text.length() / 2;
		int j = text.length() / 2;

		// The loop stops once i reaches 0, so index 0 is never tested. Text with no space, or
		// empty text, is returned unchanged.
		while( i > 0 && j < text.length() ) {
			if( text.charAt(i) == ' ') {
				return  text.substring(0, i) + "<br/>" + text.substring(i + 1);
			} else if( text.charAt(j) == ' ') {
				return text.substring(0, j) + "<br/>" + text.substring(j + 1);
			} else {
				i--;
				j++;
			}
		}

		return text;
	}

	public void enter() {
		initializeFlow.start();
	}

	public void exit() {
		initializeFlow.stop();
	}

	/**
	 * This class is a passive view; all updates are handled via this method.
	 */
	public void update(RobotInitializationPresenter.PresentationState state) {
		// On the first call oldState is null, so equals returns false and the state is logged. A
		// null state would throw here.
		if( !state.equals(oldState) ) {
			Log.debug(" " + state);
			oldState = state;
		}

		// Recoverable modes use the green label and fault modes the red label, both showing the
		// state string in upper case. Only NONE shows the step flow and forwards the state to it.
		// Any mode not listed throws.
		switch (state.getInitializationMode()) {
			case BACKDRIVE:
			case RECOVERY:
			case SAFE_GUARD_STOP:
			case CONFIRM_SAFETY:
				goodLabel.setText(state.getRobotStateString().toUpperCase());
				CardLayoutUtil.flipToCard(this, GOOD_STATE);
				break;
			case SAFETY_VIOLATION:
			case NO_CONTROLLER:
			case DISCONNECTED:
			case UPDATING:
			case JOINT_VERIFICATION:
				badLabel.setText(state.getRobotStateString().toUpperCase());
				CardLayoutUtil.flipToCard(this, BAD_STATE);
				break;
			case NONE:
				CardLayoutUtil.flipToCard(this, INITIALIZE_STATE);
				initializeFlow.update(state);
				break;
			default:
				throw new RuntimeException("Unknown state: " + state.getInitializationMode());
		}
	}

	private class RedLabel extends JLabel {
		public RedLabel(String string, URFontFactory fontFactory) {
			this.setText(string);
			this.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.LARGE));
			this.setForeground(Color.BLACK);
			this.setOpaque(true);
			this.setHorizontalAlignment(SwingConstants.CENTER);
			this.setHorizontalTextPosition(SwingConstants.CENTER);
			this.setBackground(new Color(237, 206, 206));
			this.setBorder(createMatteBorder(1, 1, 1, 1, G5LookAndFeel.ERROR_BORDER_COLOR));
		}
	}

	private class GreenLabel extends RedLabel {
		public GreenLabel(String string, URFontFactory fontFactory) {
			super(string, fontFactory);
			this.setBackground(new Color(251, 238, 198));
			this.setBorder(createMatteBorder(1, 1, 1, 1, new Color(240, 213, 152)));
		}
	}

	private static class InitializeFlow extends JPanel {
		/**
		 * Patterns that update() matches against via isState, which compares the message, the
		 * on-action, whether that action is enabled, and the initialized flag. Several patterns
		 * differ in a single field.
		 */
		static final PresentationState POWERED_OFF = new PresentationState(PresentationStateMessage.NONE, InitializeRobotPresenter.UserAction.ACTION_POWER_ON, true, false);
		static final PresentationState MOUNTING_ERROR = new PresentationState(PresentationStateMessage.MOUNTING_ERROR, InitializeRobotPresenter.UserAction.ACTION_START, false, false);
		static final PresentationState POWER_ON = new PresentationState(PresentationStateMessage.NONE, InitializeRobotPresenter.UserAction.ACTION_START, false, false);
		static final PresentationState BOOTING = new PresentationState(PresentationStateMessage.NONE, InitializeRobotPresenter.UserAction.ACTION_POWER_ON, false, false);
		static final PresentationState IDLE = new PresentationState(PresentationStateMessage.RELEASE_BRAKES_WARNING, InitializeRobotPresenter.UserAction.ACTION_START, true, false);
		static final PresentationState BRAKE_RELEASING = new PresentationState(PresentationStateMessage.RELEASE_BRAKES_WARNING, InitializeRobotPresenter.UserAction.ACTION_START, false, false);
		static final PresentationState RECOVERY = new PresentationState(PresentationStateMessage.NONE, InitializeRobotPresenter.UserAction.ACTION_JUMP_TO_RECOVERY_TAB, true, false);
		static final PresentationState NORMAL = new PresentationState(PresentationStateMessage.NONE, InitializeRobotPresenter.UserAction.ACTION_START, false, true);

		private final StateLabel power;
		private final StateLabel booting;
		private final StateLabel idle;
		private final StateLabel brakeRelease;
		private final StateLabel operational;
		/**
		 * Kept so update() can build the "robot in X mode" caption from the live state string.
		 */
		private TextResource text;

		InitializeFlow(URFontFactory fontFactory, TextResource textResource) {
			text = textResource;
			this.setLayout(new GridBagLayout());
			this.setOpaque(false);
			// Steps are placed in columns 0 to 4, left to right in startup order. The power step
			// has an empty in-progress caption.
			addState(0, power           = createLabel(fontFactory, textResource.powerOff(), "", textResource.powerOn()));
			addState(1, booting         = createLabel(fontFactory, textResource.booting(), textResource.bootingUp(), textResource.bootingComplete()));
			addState(2, idle            = createLabel(fontFactory, textResource.robotIdle(), textResource.robotActive(), textResource.robotActive()));
			addState(3, brakeRelease    = createLabel(fontFactory, textResource.brakeRelease(), textResource.releasingBrakes(), textResource.brakesReleased()));
			addState(4, operational     = createLabel(fontFactory, textResource.robotOperational(), textResource.robotOperational(), textResource.robotOperational()));
			operational.setName(RobotInitializationPanelDelegate.OK_INDICATOR);
		}

		private void addState(final int i,  final StateLabel state) {
			// Icon in row 0 and caption in row 1 of column i. Equal weightx spreads the five
			// columns evenly across the width.
			this.add(state.visualState, new GridBagConstraints() {{ weightx  = 1d; gridx = i; gridy = 0; anchor = GridBagConstraints.NORTH; }});
			this.add(state.textLabel, new GridBagConstraints(){{ weightx  = 1d; fill = GridBagConstraints.HORIZONTAL; gridx = i; gridy = 1; anchor = GridBagConstraints.NORTH; }});
		}

		private StateLabel createLabel(URFontFactory fontFactory, String offText, String idleText, String onText) {
			return new StateLabel(fontFactory, html(offText), html(idleText), html(onText));
		}

		/**
		 * Null passes through unchanged. Other text is split into two lines near its middle and
		 * wrapped as centered HTML, so captions fit the 90-px-wide labels.
		 */
		private String html(String text) {
			if( text == null ) {
				return text;
			}
			text = evenlySplitInto2Rows(text);
			return HTML.html(HTML.center(text));
		}

		public void update(PresentationState state) {
			// Branches are tested in order and the first match wins. A state matching none of them
			// leaves every step as it was.
			if( isState(POWERED_OFF, state) ) {
				power.off();
				booting.pending();
				idle.pending();
				brakeRelease.pending();
				operational.pending();
			} else if( isState(BOOTING, state) || isState(POWER_ON, state) ) {
				// A booting or power-on pattern whose state string matches an idle safety stop
				// shows all earlier steps done. The last step then stays idle with a "robot in X
				// mode" caption instead of spinning the booting step.
				if( isSafetyStop(state) ) {

					power.on();
					booting.on();
					idle.on();
					brakeRelease.on();
					operational.idle(html(text.robotInXMode(state.getRobotStateString())));
				}
				else {
					power.on();
					booting.spin();
					idle.pending();
					brakeRelease.pending();
					operational.pending();
				}
			} else if( isState(IDLE, state) || isState(MOUNTING_ERROR, state) ) {
				power.on();
				booting.on();
				idle.idle();
				brakeRelease.pending();
				operational.pending();
			} else if( isState(BRAKE_RELEASING, state) ) {
				power.on();
				booting.on();
				idle.on();
				brakeRelease.spin();
				operational.pending();
			} else if( isState(RECOVERY, state) ) {
				power.on();
				booting.on();
				idle.on();
				brakeRelease.on();
				operational.idle();
			} else if( isState(NORMAL, state) ) {
				power.on();
				booting.on();
				idle.on();
				brakeRelease.on();
				operational.on(html(text.robotInXMode(state.getRobotStateString())));
			}
		}

		private boolean isSafetyStop(PresentationState state) {
			for (SafetyMode safetyMode : SAFETY_STOP_MODE_LIST) {
				final String safetyStop = RobotModes.getRobotStateString(RobotMode.IDLE, safetyMode, null);
				// The match is case-insensitive, so a difference in letter case alone still counts
				// as a safety stop.
				if( state.getRobotStateString().equalsIgnoreCase(safetyStop)) {
					return true;
				}
			}

			return false;
		}

		private boolean isState(PresentationState desired, PresentationState actual) {
			// Enabled state is compared for each state's own on-action, not for one shared action.
			return desired.getMessage() == actual.getMessage()
					&& desired.getOnAction() == actual.getOnAction()
					&& desired.isEnabled(desired.getOnAction()) == actual.isEnabled(actual.getOnAction())
					&& desired.isInitialized() == actual.isInitialized();
		}


		// Draws the line connecting the state icons behind the children
		@Override
		protected void paintChildren(Graphics g) {
			// The line is drawn before the children so the icons paint over it. It is inset 60 px
			// at both ends, and y 23 sits near the middle of the 45-px icons in row 0.
			final int horizontalLineY = 23;
			final int startX = 60;
			final int endX = this.getWidth() - startX;
			g.setColor(new Color(219, 219, 219));
			g.drawLine(startX, horizontalLineY, endX, horizontalLineY);

			super.paintChildren(g);
		}


		/**
		 * Only the booting and brake-release steps ever spin, so only their animations are started
		 * and stopped.
		 */
		public void start() {
			booting.start();
			brakeRelease.start();
		}

		public void stop() {
			booting.stop();
			brakeRelease.stop();
		}
	}

	/**
	 * Pairs an icon panel with a CardLayout of five cards with a caption label. The parent lays
	 * out both public components, and each state method flips the icon card and sets the caption.
	 */
	private static class StateLabel {

		private final AnimatedImagePanel processingImage;
		/**
		 * Card keys by index: 0 pending, 1 off, 2 idle, 3 on (the checkmark), 4 spinner.
		 */
		private final String[] STATES = { "pending", "off", "idle", "on", "spin" };
		public final JLabel textLabel;
		public final JPanel visualState;

		private final String offText;
		private final String idleText;
		private final String onText;
		private final JLabel okState;

		public StateLabel(URFontFactory fontFactory, String offText, String idleText, String onText) {
			this.offText = offText;
			this.idleText = idleText;
			this.onText = onText;

			// The spinner is built from the loading sprite image, cast to BufferedImage, at 45 by
			// 45 px, matching the icon panel's preferred size.
			processingImage = new AnimatedImagePanel((BufferedImage) ((ImageIcon)ImageResource.loadingSprite()).getImage(), 45, 45);
			processingImage.setBorder(createEmptyBorder());

			visualState = new JPanel();
			// The caption starts with the off text, the same text pending() shows.
			textLabel = new JLabel(offText);
			processingImage.setOpaque(false);
			visualState.setOpaque(false);

			visualState.setPreferredSize(new Dimension(45, 45));
			textLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Size.VERY_SMALL));
			textLabel.setHorizontalAlignment(SwingConstants.CENTER);
			textLabel.setVerticalAlignment(SwingConstants.TOP);
			textLabel.setPreferredSize(new Dimension(90, 45));
			textLabel.setBorder(createEmptyBorder(5, 0, 0, 0));

			visualState.setLayout(new CardLayout());
			visualState.add(new JLabel(ImageResource.checkPending()), STATES[0]);
			visualState.add(new JLabel(ImageResource.checkOff()), STATES[1]);
			visualState.add(new JLabel(ImageResource.checkIdle()), STATES[2]);
			visualState.add(okState = new JLabel(ImageResource.checkOk()), STATES[3]);
			visualState.add(processingImage, STATES[4]);
		}

		/**
		 * Names only the checkmark card's label, so a lookup by this name finds the component that
		 * shows the step as done.
		 */
		public void setName(String name) {
			okState.setName(name);
		}

		public void start() {
			processingImage.start();
		}

		public void stop() {
			processingImage.stop();
		}

		/**
		 * pending() and off() share the off caption and differ only in icon.
		 */
		public void pending() {
			CardLayoutUtil.flipToCard(visualState, STATES[0]);
			textLabel.setText(offText);
		}

		public void off() {
			CardLayoutUtil.flipToCard(visualState, STATES[1]);
			textLabel.setText(offText);
		}

		/**
		 * Shows the completed caption next to the idle icon. For the third step the in-progress
		 * and completed captions are both robotActive.
		 */
		public void idle() {
			CardLayoutUtil.flipToCard(visualState, STATES[2]);
			textLabel.setText(onText);
		}

		public void idle(String message) {
			CardLayoutUtil.flipToCard(visualState, STATES[2]);
			textLabel.setText(message);
		}

		public void on() {
			CardLayoutUtil.flipToCard(visualState, STATES[3]);
			textLabel.setText(onText);

		}

		public void on( String message ) {
			CardLayoutUtil.flipToCard(visualState, STATES[3]);
			textLabel.setText(message);
		}

		/**
		 * The spinner is paired with the in-progress caption. It animates only between start() and
		 * stop().
		 */
		public void spin() {
			CardLayoutUtil.flipToCard(visualState, STATES[4]);
			textLabel.setText(idleText);
		}
	}
}
