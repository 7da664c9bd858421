/*
 * Consumer that stores one parsed attribute value into a shared Ad builder; the selector chosen at
 * construction fixes which attribute it writes.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Ad;

public final class AdSetter implements Consumer {
    public final int selector;
    public final Ad.Builder builder;

    public AdSetter(Ad.Builder builder,
                    int n) {
        this.selector = n;
        this.builder = builder;
    }

    @Override
    public final void accept(Object object) {
        // Mapping: 0 id (String), 1 sequence (Integer), 2 conditional-ad flag (Boolean), any other
        // value ad type (String); case 0 has no body and falls through to the id setter after the
        // switch.
        switch (this.selector) {
            default: {
                this.builder.setAdType((String)object);
                return;
            }
            case 2: {
                this.builder.setConditionalAd((Boolean)object);
                return;
            }
            case 1: {
                this.builder.setSequence((Integer)object);
                return;
            }
            case 0: 
        }
        this.builder.setId((String)object);
    }
}
