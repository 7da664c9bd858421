/*
 * Copies one parsed attribute into a Creative builder. The selector picks the setter: 0 for id, 1
 * for sequence, 2 for ad id, and any other value for API framework. Only the sequence branch
 * expects an Integer, and the rest cast to String.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Creative;

public final class CreativeBuilderSetter implements Consumer {
    // Chooses which setter receives the value.
    public final int selector;
    public final Creative.Builder builder;

    public CreativeBuilderSetter(Creative.Builder builder, int i) {
        this.selector = i;
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        Creative.Builder builder = this.builder;
        switch (i) {
            case 0:
                builder.setId((String) obj);
                return;
            case 1:
                // The cast accepts only a boxed Integer, so the text must be converted first, for
                // example by StringValueParser selector 2.
                builder.setSequence((Integer) obj);
                return;
            case 2:
                builder.setAdId((String) obj);
                return;
            default:
                builder.setApiFramework((String) obj);
                return;
        }
    }
}
