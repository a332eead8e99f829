// PolyScope stand-in: the host program is not to be had; the host's fonts, relative to its default font.
package com.ur.swing;

import java.awt.Font;

public class URFontFactory {
    public enum Style {
        BOLD(Font.BOLD);

        private final int awtStyle;

        Style(int awtStyle) {
            this.awtStyle = awtStyle;
        }
    }

    public enum Size {
        VERY_SMALL(11),
        SMALL(12),
        LARGE(18),
        VERY_LARGE(20),
        MAIN_HEADING_SIZE(26);

        private final float points;

        Size(float points) {
            this.points = points;
        }
    }

    public Font getDefaultFont() {
        return new Font(Font.SANS_SERIF, Font.PLAIN, 14);
    }

    public Font getRelativeFont(Size size) {
        return getDefaultFont().deriveFont(size.points);
    }

    public Font getRelativeFont(Style style, Size size) {
        return getDefaultFont().deriveFont(style.awtStyle, size.points);
    }
}
