// PolyScope stand-in: the host program is not to be had; the texts of a confirmation dialog.
package com.ur.swing.dialog;

public class ConfirmationMessage {
    private final String title;
    private final String message;
    private final String actionButtonText;
    private final String cancelButtonText;

    public ConfirmationMessage(String title, String message, String actionButtonText, String cancelButtonText) {
        this.title = title;
        this.message = message;
        this.actionButtonText = actionButtonText;
        this.cancelButtonText = cancelButtonText;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getActionButtonText() {
        return actionButtonText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }
}
