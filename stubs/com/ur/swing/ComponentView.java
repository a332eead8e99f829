// PolyScope stand-in: the host program is not to be had; a view that takes header and footer contributions.
package com.ur.swing;

import javax.swing.JComponent;

public interface ComponentView {
    void setHeader(JComponent header);

    void setFooter(JComponent footer);
}
