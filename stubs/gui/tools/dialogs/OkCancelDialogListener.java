// PolyScope stand-in: the host program is not to be had; told when the action button of a confirmation dialog is clicked.
package gui.tools.dialogs;

public interface OkCancelDialogListener {
    void onOkClicked();
}
