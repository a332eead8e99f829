/*
 * Supplies the icons for the OK, freedrive, warning and error indicator states.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import javax.swing.Icon;

public interface LedIcon {
	Icon getIndicatorOK();
	Icon getIndicatorFreedrive();
	Icon getIndicatorWarning();
	Icon getIndicatorError();
}
