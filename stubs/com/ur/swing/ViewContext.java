// PolyScope stand-in: the host program is not to be had; what a view needs from the host: texts (looked up through the
// injector), fonts, widgets and forms.
package com.ur.swing;

import com.google.inject.Injector;

import javax.inject.Inject;

public class ViewContext {
    private final Injector injector;
    private final URFontFactory fontFactory;

    @Inject
    public ViewContext(Injector injector, URFontFactory fontFactory) {
        this.injector = injector;
        this.fontFactory = fontFactory;
    }

    public <T> T getTextResource(Class<T> type) {
        return injector.getInstance(type);
    }

    public URFontFactory getFontFactory() {
        return fontFactory;
    }

    public FormBuilder createFormBuilder() {
        return new FormBuilder();
    }

    public WidgetFactory createWidgetFactory() {
        return new WidgetFactory();
    }
}
