// PolyScope stand-in: the host program is not to be had; the host's language pack. Its texts are injected by the host's injector.
package gui.tools;

import com.ur.i18n.TextResource;

import javax.inject.Inject;

public final class LanguagePack {
    @Inject
    private static TextResource textResource;

    private LanguagePack() {
    }

    public static TextResource getTextResource() {
        return textResource;
    }
}
