/*
 * Sets one String attribute on a JavaScriptResource builder: selector 0 sets the API framework, 1
 * the browser-optional value, and any other value the URI.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.JavaScriptResource;

public final class JavaScriptResourceBuilderSetter implements Consumer {
    // Chooses which setter receives the value.
    public final int selector;
    public final JavaScriptResource.Builder builder;

    public JavaScriptResourceBuilderSetter(JavaScriptResource.Builder builder, int i) {
        this.selector = i;
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        JavaScriptResource.Builder builder = this.builder;
        // Every branch takes a String, so the cast is done once and a non-String fails for every
        // selector.
        String str = (String) obj;
        switch (i) {
            case 0:
                builder.setApiFramework(str);
                return;
            case 1:
                // The browser-optional value is passed on as text, not converted to a Boolean.
                builder.setBrowserOptional(str);
                return;
            default:
                builder.setUri(str);
                return;
        }
    }
}
