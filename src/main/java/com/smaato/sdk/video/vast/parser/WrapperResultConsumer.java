/*
 * Result consumer that applies a ParseResult to a shared Wrapper builder and list through one of
 * four WrapperParser methods, chosen by the constructor's selector.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

public final class WrapperResultConsumer implements NonNullConsumer {
    public final int selector;
    public final Wrapper.Builder builder;
    public final List results;

    public WrapperResultConsumer(Wrapper.Builder builder,
                                 List list,
                                 int n) {
        this.selector = n;
        this.builder = builder;
        this.results = list;
    }

    @Override
    public final void accept(Object object) {
        // Selector 0 applies the ad-system result, 1 the impression result, 2 the creatives
        // result, and any other value the extensions result; all four receive the same builder and
        // list.
        switch (this.selector) {
            default: {
                WrapperParser.applyExtensionsResult(this.builder, this.results, (ParseResult)object);
                return;
            }
            case 2: {
                WrapperParser.applyCreativesResult(this.builder, this.results, (ParseResult)object);
                return;
            }
            case 1: {
                WrapperParser.applyImpressionResult(this.builder, this.results, (ParseResult)object);
                return;
            }
            case 0: 
        }
        WrapperParser.applyAdSystemResult(this.builder, this.results, (ParseResult)object);
    }
}
