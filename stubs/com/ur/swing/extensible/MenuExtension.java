// PolyScope stand-in: the host program is not to be had; a contribution to the host's menus and footer.
package com.ur.swing.extensible;

import javax.swing.JComponent;

public interface MenuExtension {
    interface MenuContribution {
        enum Restrictions {
            NO_RESTRICTION
        }

        JComponent getComponent();
    }

    class ComponentMenuContribution implements MenuContribution {
        private final JComponent component;

        public ComponentMenuContribution(JComponent component, String placement, Restrictions restrictions) {
            this.component = component;
        }

        @Override
        public JComponent getComponent() {
            return component;
        }
    }

    MenuContribution create();
}
