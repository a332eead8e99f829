// PolyScope stand-in: the host program is not to be had; the titled border of a G5 card.
package com.ur.swing.g5;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

public class CardBorder extends TitledBorder {
    public CardBorder(String title) {
        super(BorderFactory.createEtchedBorder(), title);
    }
}
