// PolyScope stand-in: the host program is not to be had; the titled border of a G5 dialog-like screen.
package com.ur.swing.g5;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

public class DialogBorder extends TitledBorder {
    public DialogBorder(String title, Color color) {
        super(BorderFactory.createMatteBorder(30, 2, 2, 2, color), title);
        setTitleColor(Color.WHITE);
        setTitlePosition(TitledBorder.TOP);
    }
}
