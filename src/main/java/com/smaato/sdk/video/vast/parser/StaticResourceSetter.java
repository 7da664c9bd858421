/*
 * Consumer that writes one parsed value into a shared StaticResource builder, either the creative
 * type or the URI, chosen by the constructor's selector.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.StaticResource;

public final class StaticResourceSetter implements Consumer {
    public final int selector;
    public final StaticResource.Builder builder;

    public StaticResourceSetter(StaticResource.Builder builder,
                                int n) {
        this.selector = n;
        this.builder = builder;
    }

    @Override
    public final void accept(Object object) {
        // Selector 0 falls through to the creative-type setter, which needs a
        // StaticResource.CreativeType; any other selector sets the URI from a String.
        switch (this.selector) {
            default: {
                this.builder.setUri((String)object);
                return;
            }
            case 0: 
        }
        this.builder.setCreativeType((StaticResource.CreativeType)object);
    }
}
