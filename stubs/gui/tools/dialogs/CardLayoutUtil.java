// PolyScope stand-in: the host program is not to be had; shows a card of a CardLayout.
package gui.tools.dialogs;

import java.awt.CardLayout;
import java.awt.Container;

public final class CardLayoutUtil {
    private CardLayoutUtil() {
    }

    public static void flipToCard(Container container, String card) {
        ((CardLayout) container.getLayout()).show(container, card);
    }
}
