/*
 * Consumer that writes one parsed String into a shared AdSystem builder, either the version or the
 * server name, chosen by the constructor's selector.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.AdSystem;

public final class AdSystemSetter implements Consumer {
    public final int selector;
    public final AdSystem.Builder builder;

    public AdSystemSetter(AdSystem.Builder builder,
                          int n) {
        this.selector = n;
        this.builder = builder;
    }

    @Override
    public final void accept(Object object) {
        // Selector 0 reaches the version setter after the switch; every other selector sets the
        // server name.
        switch (this.selector) {
            default: {
                this.builder.setServerName((String)object);
                return;
            }
            case 0: 
        }
        this.builder.setVersion((String)object);
    }
}
