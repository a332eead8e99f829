// PolyScope stand-in: the host program is not to be had; marks a contribution to the extension point it names.
package com.ur.swing.extensible;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Extension {
    String value();
}
