/*
 * Shows, inside a bordered card, either a centred grey power-on message or a 3D robot canvas,
 * switching between the two cards of a CardLayout as the presenter directs. The constructor wires
 * the presenter to this panel, and the card's enter and exit calls are forwarded to it. Each
 * switch also hands the canvas a Runnable through alwaysRun that moves the view toward the
 * installation's desired zoom and Y factors, and exit clears that always-run work. The panel
 * returns itself as its footer component.
 */
package com.ur.polyscope.oldinitializerobot.internal.robotview;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.oldinitializerobot.TextResource;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.robot.configuration.RobotInstallationInit;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.camera.UpdateZoomInCanvas;
import com.ur.polyscope.visualizer.camera.ViewBehaviorWrapper;
import com.ur.polyscope.visualizer.geom.ViewableGeomFeature;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.card.EnterExitCard;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.FooterExtension;
import com.ur.swing.g5.CardBorder;

import gui.polyscope.setup.safety.RobotView3DPanel;
import gui.tools.dialogs.CardLayoutUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

@Singleton
@Extension(value = "InitializeRobot")
public class RobotDisplayPanel extends JPanel implements FooterExtension, EnterExitCard {

	/**
	 * Card names: the constructor adds each card under one of these, and set3DViewVisible flips
	 * between them using the same strings.
	 */
	private static final String ROBOT_VIEW = "3d graphics";
	private static final String EXPLANATION = "power_on";

	private final RobotPresenter presenter;

	private RobotView3DPanel view3DPanel;

	private ControllerInterface controllerInterface;
	private RobotInstallationInit robotInstallationInit;
	private final ViewContext viewContext;
	private FeaturesLookup featuresLookup;

	@Inject
	public RobotDisplayPanel(ViewContext viewContext, RobotPresenter presenter, RobotCanvas3DFactory robotCanvas3DFactory, ControllerInterface controllerInterface, RobotConfigurationProvider robot, FeaturesLookup featuresLookup) {
		this.presenter = presenter;
		this.controllerInterface = controllerInterface;
		this.robotInstallationInit = robot.getRobotInstallationInit();
		this.viewContext = viewContext;
		this.featuresLookup = featuresLookup;
		// This must run before the presenter's enter or exit, since both call back into
		// set3DViewVisible on this view.
		presenter.setView(this);
		setLayout(new CardLayout());

		setBorder(new CardBorder(viewContext.getTextResource(TextResource.class).Robot()));

		// This card is added first, so the CardLayout shows the power-on message until a flip
		// happens.
		add(getPowerOnMessage(viewContext), EXPLANATION);
		// getView3DPanel also assigns the view3DPanel field, which exit and set3DViewVisible
		// dereference.
		add(getView3DPanel(robotCanvas3DFactory), ROBOT_VIEW);
	}

	@Override
	public JComponent createFooter() {
		putClientProperty("placement", 1);
		return this;
	}

	@Override
	public void enter(Object o) {
		presenter.enter();
	}

	@Override
	public Object exit() {
		presenter.exit();
		// This runs after presenter.exit has already called set3DViewVisible(false), which
		// registered another Runnable, so that one is cleared too.
		view3DPanel.getRobotCanvas3D().clearAlwaysRun();
		return null;
	}

	public void set3DViewVisible(boolean isVisible) {
		view3DPanel.setActive(isVisible);
		CardLayoutUtil.flipToCard(this, isVisible ? ROBOT_VIEW : EXPLANATION);
		// A new Runnable is registered on every call, including calls that hide the 3D view.
		view3DPanel.getRobotCanvas3D().alwaysRun(new Runnable() {
			@Override
			public void run() {
				final ViewableGeomFeature feature = view3DPanel.getRobotCanvas3D().getViewableGeomFeature();
				Double desiredYFactor = robotInstallationInit.getYFactor();
				Double desiredZoomfactor = robotInstallationInit.getDesiredZoomFactor();
				// The first entry of the view array is treated as the current zoom factor.
				double actualZoomFactor = feature.getView()[0];
				// dont update if the view is already setup correctly;
				if (!EqualsUtil.equals(actualZoomFactor, desiredZoomfactor)) {
					// The clone is installed on the canvas and then moved, so the original feature
					// object is left unchanged.
					ViewableGeomFeature cloneOfFeature = (ViewableGeomFeature) feature.clone();
					view3DPanel.getRobotCanvas3D().setViewableGeomFeature(cloneOfFeature);
					// For example, an actual zoom of 2.0 and a desired zoom of 3.5 give a
					// deltaZoom of 1.5, which is passed with 0 and the desired Y factor.
					double deltaZoom = desiredZoomfactor - actualZoomFactor;
					cloneOfFeature.moveView(deltaZoom, 0, desiredYFactor);
				}
			}
		});
	}

	/**
	 * Builds the explanation card: a bold, very large, light-grey label centred in a BorderLayout.
	 */
	private JPanel getPowerOnMessage(ViewContext mainView) {
		JPanel result = new JPanel(new BorderLayout());
		JLabel explanation = new JLabel(mainView.getTextResource(TextResource.class).powerOnFirst());
		explanation.setFont(mainView.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.VERY_LARGE));
		explanation.setHorizontalAlignment(SwingConstants.CENTER);
		explanation.setVerticalAlignment(SwingConstants.CENTER);
		explanation.setForeground(new Color(179, 179, 179));
		result.add(explanation, BorderLayout.CENTER);
		return result;
	}

	/**
	 * Creates the 3D panel, stores it in the field, and returns it so the constructor can add it
	 * as a card.
	 */
	private RobotView3DPanel getView3DPanel(RobotCanvas3DFactory robotCanvas3DFactory) {

		view3DPanel = new RobotView3DPanel(robotCanvas3DFactory, controllerInterface, viewContext.getTextResource(com.ur.i18n.TextResource.class), "Initialize Robot 3D Canvas");
		view3DPanel.setBorder(BorderFactory.createEmptyBorder());
		// The zoom-update behaviour is registered once, at construction.
		view3DPanel.getRobotCanvas3D().alwaysRun(new UpdateZoomInCanvas(new ViewBehaviorWrapper(featuresLookup)));
		return view3DPanel;

	}
}
