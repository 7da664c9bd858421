/*
 * Delivers a ParseResult to one of two AdParser handlers through the NonNullConsumer interface.
 * The Ad.Builder and list captured at construction are passed along unchanged with each result.
 * Selector 0 calls new_ and every other value calls try_.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Ad;

import java.util.List;

// Passes a parse result to the AdParser handler selected by do_.
public final class c_2 implements NonNullConsumer {
    /**
     * Only 0 is tested, so 1, 7 or -1 all select try_.
     */
    public final int do_;
    public final Ad.Builder final_;
    public final List package__2;

    public c_2(Ad.Builder builder, List list, int i) {
        this.do_ = i;
        this.final_ = builder;
        this.package__2 = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.do_;
        Ad.Builder builder = this.final_;
        List list = this.package__2;
        ParseResult parseResult = (ParseResult) obj;
        switch (i) {
            case 0:
                AdParser.new_(builder, list, parseResult);
                return;
            default:
                AdParser.try_(builder, list, parseResult);
                return;
        }
    }
}
