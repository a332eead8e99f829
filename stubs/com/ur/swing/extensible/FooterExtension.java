// PolyScope stand-in: the host program is not to be had; a contribution to the footer of a view.
package com.ur.swing.extensible;

import javax.swing.JComponent;

public interface FooterExtension {
    JComponent createFooter();
}
