/*
 * Consumer that writes one parsed value into a shared AdParameters builder, the field being picked
 * by a selector set at construction.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.AdParameters;

public final class AdParametersSetter implements Consumer {
    public final int selector;
    public final AdParameters.Builder builder;

    public AdParametersSetter(AdParameters.Builder builder,
                              int n) {
        this.selector = n;
        this.builder = builder;
    }

    @Override
    public final void accept(Object object) {
        // Selector 0 sets the XML-encoded flag from a Boolean; any other selector sets the
        // parameters String, and a value of the wrong type fails the cast with ClassCastException.
        switch (this.selector) {
            default: {
                this.builder.setParameters((String)object);
                return;
            }
            case 0: 
        }
        this.builder.setXmlEncoded((Boolean)object);
    }
}
