// PolyScope stand-in: the host program is not to be had; the loaded installation; nothing here calls it.
package com.ur.polyscope.installation.services;

public class RobotInstallationSite {
}
