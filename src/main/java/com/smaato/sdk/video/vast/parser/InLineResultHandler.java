/*
 * Passes a nested ParseResult to one of four InLineParser callbacks, together with the InLine
 * builder and error list captured at construction. Selector 0 goes to the ad-system callback, 1 to
 * advertiser, 2 to pricing, and any other value to viewable impression.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.InLine;

import java.util.List;

public final class InLineResultHandler implements NonNullConsumer {
    // Chooses which handler receives the parse result.
    public final int selector;
    public final InLine.Builder builder;
    /**
     * The caller owns this list, and the same reference is passed to whichever callback runs.
     */
    public final List errors;

    public InLineResultHandler(InLine.Builder builder, List list, int i) {
        this.selector = i;
        this.builder = builder;
        this.errors = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        InLine.Builder builder = this.builder;
        List list = this.errors;
        // A non-ParseResult argument fails this cast before any callback is chosen.
        ParseResult parseResult = (ParseResult) obj;
        switch (i) {
            case 0:
                InLineParser.onAdSystemResult(builder, list, parseResult);
                return;
            case 1:
                InLineParser.onAdvertiserResult(builder, list, parseResult);
                return;
            case 2:
                InLineParser.onPricingResult(builder, list, parseResult);
                return;
            default:
                InLineParser.onViewableImpressionResult(builder, list, parseResult);
                return;
        }
    }
}
