// PolyScope stand-in: the host program is not to be had; shows the operational mode; the stand-in robot is always in manual mode.
package com.ur.polyscope.viewfacade.safety;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class SafetyOperationalModeIndicator {
    public JComponent createIndicator() {
        JLabel indicator = new JLabel("Manual");
        indicator.setName("SafetyOperationalModeIndicator");
        return indicator;
    }
}
