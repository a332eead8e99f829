// PolyScope stand-in: the host program is not to be had; decorates a component.
package com.ur.swing.extensible;

import javax.swing.JComponent;

public interface Layer {
    JComponent decorate(JComponent component);
}
