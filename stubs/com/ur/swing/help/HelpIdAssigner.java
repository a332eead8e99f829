// PolyScope stand-in: the host program is not to be had; ties a component to its page of the help.
package com.ur.swing.help;

import javax.swing.JComponent;

public class HelpIdAssigner {
    public void assignHelpId(JComponent component, String helpId) {
        component.putClientProperty("HelpId", helpId);
    }
}
