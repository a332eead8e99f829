/*
 * Guice configuration that always binds the text resource, the dashboard robot-mode action and a
 * set of initialization presenters. It then picks the panel delegate, the extra presenter and the
 * RobotInitializationService implementation from the generation given to the constructor. On G5 it
 * also contributes menu and footer extensions; every other generation gets the G3 dialog and no
 * menu or footer entries.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import com.google.inject.multibindings.Multibinder;
import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter;
import com.ur.polyscope.oldinitializerobot.TextResource;
import com.ur.polyscope.oldinitializerobot.impl.TextResourceImpl;
import com.ur.polyscope.oldinitializerobot.internal.dashboardserver.RobotModeAction;
import com.ur.polyscope.oldinitializerobot.internal.dialog.G3RobotInitializationDialog;
import com.ur.polyscope.oldinitializerobot.internal.dialog.InitializeRobotAction;
import com.ur.polyscope.oldinitializerobot.internal.robotview.RobotDisplayPanel;
import com.ur.polyscope.platform.api.AbstractGenerationBundleActivator.Generation;
import com.ur.swing.extensible.FooterExtension;
import com.ur.swing.extensible.MenuExtension;

/**
 * Binds the bundle's services for the generation PolyScope runs as.
 */
public class ServicesBinderImpl extends ServicesBinder {
    private final Generation generation;

    public ServicesBinderImpl(Generation generation) {
        this.generation = generation;
    }

    @Override
    protected void configure() {
        bind(TextResource.class).to(TextResourceImpl.class);
        // Set bindings add to whatever other modules put in the same set, so this action joins any
        // other DashBoardAction entries rather than replacing them.
        Multibinder.newSetBinder(binder(), DashBoardAction.class).addBinding().to(RobotModeAction.class);
        Multibinder<InitializeRobotPresenter> presenters = Multibinder.newSetBinder(binder(), InitializeRobotPresenter.class);
        // Any generation other than G5 falls to the else branch, so a new generation gets the G3
        // wiring unless this test changes.
        if (generation == Generation.G5) {
            bind(RobotInitializationPanelDelegate.class).to(G5RobotInitializationPanelDelegate.class);
            presenters.addBinding().to(G5ProtectiveStopAndRecoveryInitRobotPresenter.class);
            // InitializeRobotAction is bound both as the service here and, on the next line, as a
            // menu extension.
            bind(RobotInitializationService.class).to(InitializeRobotAction.class);
            Multibinder.newSetBinder(binder(), MenuExtension.class).addBinding().to(InitializeRobotAction.class);
            Multibinder.newSetBinder(binder(), FooterExtension.class).addBinding().to(RobotDisplayPanel.class);
        } else {
            bind(RobotInitializationPanelDelegate.class).to(G3RobotInitializationPanelDelegate.class);
            presenters.addBinding().to(G3ProtectiveStopAndRecoveryInitRobotPresenter.class);
            bind(RobotInitializationService.class).to(G3RobotInitializationDialog.class);
        }
    }
}
