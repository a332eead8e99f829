// PolyScope stand-in: the host program is not to be had; icons painted one over another, centred on the first.
package com.ur.util.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class LayeredIcon implements Icon {
    private final Icon base;
    private final Icon[] layers;

    public LayeredIcon(Icon base, Icon... layers) {
        this.base = base;
        this.layers = layers;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        base.paintIcon(c, g, x, y);
        for (Icon each : layers) {
            each.paintIcon(c, g, x + (getIconWidth() - each.getIconWidth()) / 2, y + (getIconHeight() - each.getIconHeight()) / 2);
        }
    }

    @Override
    public int getIconWidth() {
        return base.getIconWidth();
    }

    @Override
    public int getIconHeight() {
        return base.getIconHeight();
    }
}
