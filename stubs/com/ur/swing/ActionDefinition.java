// PolyScope stand-in: the host program is not to be had; an action with the host's extra values ("Function", "InternalName", "HelpId").
package com.ur.swing;

import javax.swing.Action;

public interface ActionDefinition extends Action {
    enum Function {
        PRIMARY,
        APPLICATION_FOOTER
    }
}
