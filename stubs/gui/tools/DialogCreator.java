// PolyScope stand-in: the host program is not to be had; the host's dialogs. They do not block: a button closes its
// dialog, and the action button of a confirmation then calls its listener.
package gui.tools;

import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.util.swing.HTML;

import gui.tools.dialogs.OkCancelDialogListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class DialogCreator {
    public void showBadRobotStateConfirmationDialog(ConfirmationMessage message, OkCancelDialogListener listener) {
        show(message.getTitle(), message.getMessage(), button(message.getCancelButtonText(), null),
                button(message.getActionButtonText(), listener));
    }

    static void show(String title, String message, JButton... buttons) {
        Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        JDialog dialog = new JDialog(owner, title);
        JLabel label = new JLabel(HTML.html(message));
        label.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (JButton each : buttons) {
            buttonPanel.add(each);
        }
        dialog.add(label, BorderLayout.CENTER);
        dialog.add(buttonPanel, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

    static JButton button(String text, final OkCancelDialogListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                SwingUtilities.getWindowAncestor((Component) e.getSource()).dispose();
                if (listener != null) {
                    listener.onOkClicked();
                }
            }
        });
        return button;
    }
}
