/*
 * Consumer that writes one parsed String into a shared Advertiser builder, either the id or the
 * name, chosen by the constructor's selector.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Advertiser;

public final class AdvertiserSetter implements Consumer {
    public final int selector;
    public final Advertiser.Builder builder;

    public AdvertiserSetter(Advertiser.Builder builder,
                            int n) {
        this.selector = n;
        this.builder = builder;
    }

    @Override
    public final void accept(Object object) {
        // Selector 0 falls through to the id setter below; any other selector sets the name.
        switch (this.selector) {
            default: {
                this.builder.setName((String)object);
                return;
            }
            case 0: 
        }
        this.builder.setId((String)object);
    }
}
