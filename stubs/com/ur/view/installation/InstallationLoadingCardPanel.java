// PolyScope stand-in: the host program is not to be had; a screen that can load installations; nothing here loads one.
package com.ur.view.installation;

import com.ur.polyscope.filemanager.FilePersistence;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.swing.CardPanel;

import gui.installation.RobotInstallationLookupService;

public class InstallationLoadingCardPanel extends CardPanel {
    public InstallationLoadingCardPanel(FilePersistence filePersistence, RobotInstallationSite installationSite,
            RobotInstallationLookupService installationLookupService, SafetySettingsComparator safetySettingsComparator,
            InstallationLoadingContext installationLoadingContext) {
    }
}
