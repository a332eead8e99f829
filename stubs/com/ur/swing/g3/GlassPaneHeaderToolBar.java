// PolyScope stand-in: the host program is not to be had; the header toolbar of the host's window.
package com.ur.swing.g3;

import javax.swing.JComponent;
import javax.swing.JToolBar;

public final class GlassPaneHeaderToolBar {
    private static final JToolBar TOOL_BAR = new JToolBar();

    static {
        TOOL_BAR.setFloatable(false);
    }

    private GlassPaneHeaderToolBar() {
    }

    public static JToolBar getToolBar() {
        return TOOL_BAR;
    }

    public static void addToToolBar(JComponent component) {
        TOOL_BAR.add(component);
        TOOL_BAR.revalidate();
        TOOL_BAR.repaint();
    }

    public static void removeFromToolBar(JComponent component) {
        TOOL_BAR.remove(component);
        TOOL_BAR.revalidate();
        TOOL_BAR.repaint();
    }
}
