/*
 * Forwards a nested ParseResult, together with the captured Companion builder and error list, to
 * one of two static callbacks on CompanionParser. Selector 0 goes to the ad-parameters callback,
 * and every other value, negatives included, goes to the tracking-events callback.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Companion;

import java.util.List;

public final class CompanionResultHandler implements NonNullConsumer {
    // Chooses which handler receives the parse result.
    public final int selector;
    public final Companion.Builder builder;
    public final List errors;

    public CompanionResultHandler(Companion.Builder builder, List list, int i) {
        this.selector = i;
        this.builder = builder;
        this.errors = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        Companion.Builder builder = this.builder;
        List list = this.errors;
        // The cast happens before the switch, so an object that is not a ParseResult fails
        // whichever selector is set.
        ParseResult parseResult = (ParseResult) obj;
        switch (i) {
            case 0:
                CompanionParser.onAdParametersResult(builder, list, parseResult);
                return;
            default:
                CompanionParser.onTrackingEventsResult(builder, list, parseResult);
                return;
        }
    }
}
