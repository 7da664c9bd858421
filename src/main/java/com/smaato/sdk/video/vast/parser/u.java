package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.InLine;

import java.util.List;

// Passes a parse result to the InLineParser handler selected by do_.
public final class u implements NonNullConsumer {
    /**
     * Codes are mapped as follows: 0 to class_, 1 to this_, 2 to case_, and any other value to
     * try_.
     */
    public final int do_;
    public final List package__2;
    public final InLine.Builder final_;

    /**
     * Fixes an InLine.Builder, a list and a selector code. accept then casts each incoming object
     * to ParseResult and forwards all three to the chosen InLineParser handler.
     */
    public u(InLine.Builder builder, List list, int i) {
        this.do_ = i;
        this.final_ = builder;
        this.package__2 = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.do_;
        InLine.Builder builder = this.final_;
        List list = this.package__2;
        ParseResult parseResult = (ParseResult) obj;
        switch (i) {
            case 0:
                InLineParser.class_(builder, list, parseResult);
                return;
            case 1:
                InLineParser.this_(builder, list, parseResult);
                return;
            case 2:
                InLineParser.case_(builder, list, parseResult);
                return;
            default:
                InLineParser.try_(builder, list, parseResult);
                return;
        }
    }
}
