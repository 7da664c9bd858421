/*
 * Consumer that writes one parsed String into a shared UniversalAdId builder: the id registry, the
 * id value or the value, chosen by the constructor's selector.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.UniversalAdId;

public final class UniversalAdIdSetter implements Consumer {
    public final int selector;
    public final UniversalAdId.Builder builder;

    public UniversalAdIdSetter(UniversalAdId.Builder builder,
                               int n) {
        this.selector = n;
        this.builder = builder;
    }

    @Override
    public final void accept(Object object) {
        // Selector 0 falls through to the registry setter, 1 sets the id value, and any other
        // selector calls setValue.
        switch (this.selector) {
            default: {
                this.builder.setValue((String)object);
                return;
            }
            case 1: {
                this.builder.setIdValue((String)object);
                return;
            }
            case 0: 
        }
        this.builder.setIdRegistry((String)object);
    }
}
