/*
 * Hands a nested ParseResult to one of three CreativeParser callbacks, together with the Creative
 * builder and error list this handler was built with. Selector 0 is the linear callback, 1 the
 * companion-ads callback, and any other value the universal ad id callback.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Creative;

import java.util.List;

public final class CreativeResultHandler implements NonNullConsumer {
    // Chooses which handler receives the parse result.
    public final int selector;
    public final Creative.Builder builder;
    /**
     * The same list reference is passed on every call, so all callbacks reached through this
     * handler see one error list.
     */
    public final List errors;

    public CreativeResultHandler(Creative.Builder builder, List list, int i) {
        this.selector = i;
        this.builder = builder;
        this.errors = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        Creative.Builder builder = this.builder;
        List list = this.errors;
        // The cast happens once for all branches, so a wrong type fails before any callback runs.
        ParseResult parseResult = (ParseResult) obj;
        switch (i) {
            case 0:
                CreativeParser.onLinearResult(builder, list, parseResult);
                return;
            case 1:
                CreativeParser.onCompanionAdsResult(builder, list, parseResult);
                return;
            default:
                CreativeParser.onUniversalAdIdResult(builder, list, parseResult);
                return;
        }
    }
}
