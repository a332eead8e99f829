// PolyScope stand-in: the host program is not to be had; the host's information dialog; it does not block.
package gui.tools;

import com.ur.swing.dialog.InformationMessage;

public final class URDialogCreator {
    private URDialogCreator() {
    }

    public static void informMessageDialog(InformationMessage message) {
        DialogCreator.show(message.getTitle(), message.getMessage(), DialogCreator.button(message.getActionText(), null));
    }
}
