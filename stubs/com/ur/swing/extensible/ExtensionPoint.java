// PolyScope stand-in: the host program is not to be had; marks a view that contributions extend.
package com.ur.swing.extensible;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ExtensionPoint {
    String value();
}
