// PolyScope launcher stand-in: PolyScope, the host program, is not to be had. This does the
// host's part for this bundle and no more: it starts an OSGi framework (Apache Felix), starts
// the bundle through its Activator, builds the injector from the registered ServicesBinder and
// the host's services, and opens one window: the header toolbar, the card area on a Run screen
// whose Play button asks the RobotInitializationService to initialize the robot, and a footer
// with every MenuExtension. It starts the robot stand-in and the dashboard server stand-in.
package com.ur.polyscope.standin;

import com.google.inject.AbstractModule;
import com.google.inject.Binding;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Provides;
import com.google.inject.util.Types;
import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.ServicesBinder;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.polyscope.oldinitializerobot.TextResource;
import com.ur.polyscope.oldinitializerobot.internal.Activator;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPanelDelegate;
import com.ur.swing.CardPanel;
import com.ur.swing.ComponentView;
import com.ur.swing.FlipManager;
import com.ur.swing.card.SetFlipManager;
import com.ur.swing.extensible.FooterExtension;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.g3.GlassPaneHeaderToolBar;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;

public final class PolyScopeStandIn {
    private PolyScopeStandIn() {
    }

    public static void main(String[] args) throws Exception {
        final Injector injector = createInjector();
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                createWindow(injector).setVisible(true);
            }
        });
        RobotStandIn.get().start();
        new DashboardServerStandIn(boundSet(injector, DashBoardAction.class)).start(Integer.getInteger("dashboard.port", 29999));
    }

    /** Starts the bundle in an OSGi framework and builds the injector from its ServicesBinder and the host's services. */
    public static Injector createInjector() throws BundleException {
        Map<String, String> config = new HashMap<String, String>();
        config.put(Constants.FRAMEWORK_STORAGE, new File(System.getProperty("java.io.tmpdir"), "polyscope-stand-in").getPath());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        Felix framework = new Felix(config);
        framework.start();
        BundleContext context = framework.getBundleContext();
        new Activator().start(context);
        ServicesBinder servicesBinder = (ServicesBinder) context.getService(context.getServiceReference(ServicesBinder.class.getName()));
        return Guice.createInjector(servicesBinder, new HostModule());
    }

    /** The host's window, on the Run screen; call it on the Swing thread. */
    public static JFrame createWindow(Injector injector) {
        FlipManager flipManager = new FlipManager(injector);
        List<Object> made = new ArrayList<Object>();
        made.add(injector.getInstance(RobotInitializationService.class));
        JPanel footer = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (MenuExtension each : boundSet(injector, MenuExtension.class)) {
            footer.add(each.create().getComponent());
            made.add(each);
        }
        ComponentView initializationView = (ComponentView) injector.getInstance(RobotInitializationPanelDelegate.class);
        for (FooterExtension each : boundSet(injector, FooterExtension.class)) {
            initializationView.setFooter(each.createFooter());
        }
        for (Object each : made) {
            if (each instanceof SetFlipManager) {
                ((SetFlipManager) each).setFlipManager(flipManager);
            }
        }
        flipManager.switchTo(RunScreen.class, null);

        JFrame frame = new JFrame("PolyScope stand-in (" + System.getProperty("polyscope.generation", "g5") + ")");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(GlassPaneHeaderToolBar.getToolBar(), BorderLayout.NORTH);
        frame.add(flipManager.getCardArea(), BorderLayout.CENTER);
        frame.add(footer, BorderLayout.SOUTH);
        frame.setSize(1024, 768);
        return frame;
    }

    @SuppressWarnings("unchecked")
    private static <T> Set<T> boundSet(Injector injector, Class<T> type) {
        Binding<?> binding = injector.getExistingBinding(Key.get(Types.setOf(type)));
        return binding == null ? Collections.<T>emptySet() : (Set<T>) binding.getProvider().get();
    }

    /** The screen the host starts on, standing for its Run screen. */
    public static class RunScreen extends CardPanel {
        @Inject
        public RunScreen(final RobotInitializationService robotInitializationService) {
            setLayout(new FlowLayout(FlowLayout.CENTER, 20, 200));
            add(new JLabel("Run"));
            JButton play = new JButton("Play");
            play.setName("playButton");
            play.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    robotInitializationService.initializeRobot();
                }
            });
            add(play);
        }
    }

    /** The host's services that the bundle injects. */
    private static final class HostModule extends AbstractModule {
        @Override
        protected void configure() {
            bind(com.ur.i18n.TextResource.class).to(TextResource.class);
            requestStaticInjection(LanguagePack.class);
        }

        @Provides
        @Source(RobotMode.class)
        Recipe<RobotMode> robotModeRecipe() {
            return RobotStandIn.get().getRobotModeRecipe();
        }
    }
}
