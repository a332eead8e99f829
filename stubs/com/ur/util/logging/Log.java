// PolyScope stand-in: the host program is not to be had; the host's log, on java.util.logging.
package com.ur.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Log {
    private static final Logger LOGGER = Logger.getLogger("polyscope");

    private Log() {
    }

    public static void debug(String message) {
        LOGGER.fine(message);
    }

    public static void warning(String message) {
        LOGGER.warning(message);
    }

    public static void warning(String message, Throwable cause) {
        LOGGER.log(Level.WARNING, message, cause);
    }
}
