package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Linear;

import java.util.List;

// Passes a parse result to the LinearParser handler selected by do_.
public final class z implements NonNullConsumer {
    /**
     * Codes are mapped as follows: 0 to case_, 1 to else_, 2 to do_, 3 to if_, and any other value
     * to for_.
     */
    public final int do_;
    public final List package__2;
    public final Linear.Builder final_;

    /**
     * Captures a Linear.Builder and a list for one of five LinearParser handlers. Each accept call
     * casts its argument to ParseResult and passes it on with both captured values. The builder is
     * shared across calls, so repeated results all reach the same instance.
     */
    public z(Linear.Builder builder, List list, int i) {
        this.do_ = i;
        this.final_ = builder;
        this.package__2 = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.do_;
        Linear.Builder builder = this.final_;
        List list = this.package__2;
        ParseResult parseResult = (ParseResult) obj;
        switch (i) {
            case 0:
                LinearParser.case_(builder, list, parseResult);
                return;
            case 1:
                LinearParser.else_(builder, list, parseResult);
                return;
            case 2:
                LinearParser.do_(builder, list, parseResult);
                return;
            case 3:
                LinearParser.if_(builder, list, parseResult);
                return;
            default:
                LinearParser.for_(builder, list, parseResult);
                return;
        }
    }
}
