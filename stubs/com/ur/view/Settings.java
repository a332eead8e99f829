// PolyScope stand-in: the host program is not to be had; the host's settings; the stand-in host runs as a release, not in development mode.
package com.ur.view;

public final class Settings {
    private Settings() {
    }

    public static boolean isRunningInDevelopmentMode() {
        return false;
    }
}
