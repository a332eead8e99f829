// PolyScope stand-in: the host program is not to be had; makes the host's widgets.
package com.ur.swing;

import javax.swing.JButton;

public class WidgetFactory {
    /** A button showing the action, named by its "InternalName". */
    public JButton createButton(ActionDefinition action) {
        JButton button = new JButton(action);
        button.setName((String) action.getValue("InternalName"));
        return button;
    }
}
