// PolyScope stand-in: the host program is not to be had; the G5 look's colours.
package com.ur.swing.g5;

import java.awt.Color;

public final class G5LookAndFeel {
    public static final Color SELECTED_HEADER_BACKGROUND = new Color(0, 102, 161);
    public static final Color BETWEEN_CARD_COLOR = new Color(217, 220, 224);
    public static final Color ERROR_BORDER_COLOR = new Color(200, 60, 60);

    private G5LookAndFeel() {
    }
}
