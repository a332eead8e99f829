// PolyScope stand-in: the host program is not to be had; shows a message beside a component, above it in its window's
// popup layer, until the message is removed.
package com.ur.swing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public final class DisplayMessageFactory {
    private static final Map<JComponent, JLabel> MESSAGES = new HashMap<JComponent, JLabel>();

    private DisplayMessageFactory() {
    }

    public static BindingRegistrationWasClosed attentionWithoutTimeout(final JComponent component, String message) {
        removeRegistration(component);
        final JLabel label = new JLabel(message);
        label.setName("attention");
        label.setOpaque(true);
        label.setBackground(new Color(255, 240, 190));
        label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.ORANGE),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        MESSAGES.put(component, label);
        JRootPane rootPane = SwingUtilities.getRootPane(component);
        if (rootPane != null) {
            Dimension size = label.getPreferredSize();
            Point at = SwingUtilities.convertPoint(component, 0, 0, rootPane.getLayeredPane());
            label.setBounds(at.x, Math.max(0, at.y - size.height), size.width, size.height);
            rootPane.getLayeredPane().add(label, JLayeredPane.POPUP_LAYER);
        }
        return new BindingRegistrationWasClosed() {
            @Override
            public void removeRegistration() {
                remove(component, label);
            }
        };
    }

    public static void removeRegistration(JComponent component) {
        remove(component, MESSAGES.get(component));
    }

    private static void remove(JComponent component, JLabel label) {
        if (label != null && MESSAGES.remove(component, label) && label.getParent() != null) {
            Container parent = label.getParent();
            parent.remove(label);
            parent.repaint();
        }
    }
}
