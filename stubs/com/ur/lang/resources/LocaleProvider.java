// PolyScope stand-in: the host program is not to be had; the locale the user chose; the stand-in host uses the JVM's.
package com.ur.lang.resources;

import java.util.Locale;

public class LocaleProvider {
    public Locale getLocale() {
        return Locale.getDefault();
    }
}
