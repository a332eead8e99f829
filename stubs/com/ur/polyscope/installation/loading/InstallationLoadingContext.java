// PolyScope stand-in: the host program is not to be had; installation loading state; nothing here calls it.
package com.ur.polyscope.installation.loading;

public class InstallationLoadingContext {
}
