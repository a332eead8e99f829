// PolyScope stand-in: the host program is not to be had; finds installation files; nothing here calls it.
package gui.installation;

public class RobotInstallationLookupService {
}
