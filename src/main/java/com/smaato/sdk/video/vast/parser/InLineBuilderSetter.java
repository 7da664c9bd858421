/*
 * Stores one text value in an InLine builder: selector 0 sets the ad serving id, 1 the ad title,
 * and any other value the description.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.InLine;

public final class InLineBuilderSetter implements Consumer {
    // Chooses which setter receives the value.
    public final int selector;
    public final InLine.Builder builder;

    public InLineBuilderSetter(InLine.Builder builder, int i) {
        this.selector = i;
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        InLine.Builder builder = this.builder;
        // The cast is done once before the switch because every branch takes a String, so a
        // non-String fails here whatever the selector.
        String str = (String) obj;
        switch (i) {
            case 0:
                builder.setAdServingId(str);
                return;
            case 1:
                builder.setAdTitle(str);
                return;
            default:
                builder.setDescription(str);
                return;
        }
    }
}
