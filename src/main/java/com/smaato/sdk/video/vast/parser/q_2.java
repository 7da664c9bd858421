package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Creative;

import java.util.List;

// Passes a parse result to the CreativeParser handler selected by do_.
public final class q_2 implements NonNullConsumer {
    /**
     * Codes are mapped as follows: 0 to try_, 1 to new_, and any other value to if_.
     */
    public final int do_;
    public final Creative.Builder final_;
    public final List package__2;

    /**
     * Holds a Creative.Builder and a list, and passes them with each ParseResult to one of three
     * CreativeParser handlers. The same builder and list are shared by every accept call on this
     * instance.
     */
    public q_2(Creative.Builder builder, List list, int i) {
        this.do_ = i;
        this.final_ = builder;
        this.package__2 = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.do_;
        Creative.Builder builder = this.final_;
        List list = this.package__2;
        ParseResult parseResult = (ParseResult) obj;
        switch (i) {
            case 0:
                CreativeParser.try_(builder, list, parseResult);
                return;
            case 1:
                CreativeParser.new_(builder, list, parseResult);
                return;
            default:
                CreativeParser.if_(builder, list, parseResult);
                return;
        }
    }
}
