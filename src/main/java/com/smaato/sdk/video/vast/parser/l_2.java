package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Companion;

import java.util.List;

// Passes a parse result to the CompanionParser handler selected by do_.
public final class l_2 implements NonNullConsumer {
    /**
     * Only 0 selects try_; all other values select for_.
     */
    public final int do_;
    public final Companion.Builder final_;
    public final List package__2;

    /**
     * Captures a Companion.Builder and a list so that accept can forward each ParseResult to
     * CompanionParser. Which handler receives it depends on the code.
     */
    public l_2(Companion.Builder builder, List list, int i) {
        this.do_ = i;
        this.final_ = builder;
        this.package__2 = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.do_;
        Companion.Builder builder = this.final_;
        List list = this.package__2;
        ParseResult parseResult = (ParseResult) obj;
        switch (i) {
            case 0:
                CompanionParser.try_(builder, list, parseResult);
                return;
            default:
                CompanionParser.for_(builder, list, parseResult);
                return;
        }
    }
}
