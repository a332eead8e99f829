// PolyScope stand-in: the host program is not to be had; the host's LED images, as plain placeholder art.
package com.ur.resources;

import java.awt.Color;

import javax.swing.Icon;

public final class ButtonImageResource {
    private ButtonImageResource() {
    }

    public static Icon redLed() {
        return new ColorIcon(Color.RED, 24);
    }

    public static Icon yellowLed() {
        return new ColorIcon(Color.YELLOW, 24);
    }

    public static Icon greenLed() {
        return new ColorIcon(Color.GREEN, 24);
    }

    public static Icon blueLed() {
        return new ColorIcon(Color.BLUE, 24);
    }
}
