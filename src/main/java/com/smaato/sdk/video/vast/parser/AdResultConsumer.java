/*
 * Result consumer that hands each ParseResult, with the stored Ad builder and list, to one of two
 * static AdParser methods picked by the selector.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Ad;

import java.util.List;

public final class AdResultConsumer implements NonNullConsumer {
    public final int selector;
    public final Ad.Builder builder;
    public final List list;

    public AdResultConsumer(Ad.Builder builder,
                            List list,
                            int n) {
        this.selector = n;
        this.builder = builder;
        this.list = list;
    }

    @Override
    public final void accept(Object object) {
        // Selector 0 applies the result as an inline result and any other value as a wrapper
        // result; the builder and list are passed through as stored, so both calls act on the same
        // shared objects.
        switch (this.selector) {
            default: {
                AdParser.applyWrapperResult(this.builder, this.list, (ParseResult)object);
                return;
            }
            case 0: 
        }
        AdParser.applyInLineResult(this.builder, this.list, (ParseResult)object);
    }
}
