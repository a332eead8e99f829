// PolyScope stand-in: the host program is not to be had; the host's form and button images, as plain placeholder art.
package com.ur.resources;

import java.awt.Color;

import javax.swing.Icon;

public final class ImageResource {
    private ImageResource() {
    }

    public static Icon formWarning() {
        return new ColorIcon(Color.ORANGE, 16);
    }

    public static Icon formError() {
        return new ColorIcon(Color.RED, 16);
    }

    public static Icon gtkOk() {
        return new ColorIcon(Color.GREEN, 16);
    }

    public static Icon gtkCancel() {
        return new ColorIcon(Color.GRAY, 16);
    }
}
