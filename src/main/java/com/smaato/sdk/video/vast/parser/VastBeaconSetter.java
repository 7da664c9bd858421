/*
 * Consumer that writes one parsed String into a shared VastBeacon builder, either the id or the
 * URI, chosen by the constructor's selector.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;

public final class VastBeaconSetter implements Consumer {
    public final int selector;
    public final VastBeacon.Builder builder;

    public VastBeaconSetter(VastBeacon.Builder builder,
                            int n) {
        this.selector = n;
        this.builder = builder;
    }

    @Override
    public final void accept(Object object) {
        // Selector 0 falls through to the id setter below; any other selector sets the URI.
        switch (this.selector) {
            default: {
                this.builder.setUri((String)object);
                return;
            }
            case 0: 
        }
        this.builder.setId((String)object);
    }
}
