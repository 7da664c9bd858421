package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

// Passes a parse result to the WrapperParser handler selected by do_.
public final class j0 implements NonNullConsumer {
    /**
     * Selector codes are mapped as follows: 0 to this_, 1 to for_, 2 to do_, and any other value
     * to if_.
     */
    public final int do_;
    public final List package__2;
    public final Wrapper.Builder final_;

    /**
     * Binds a Wrapper.Builder and a list to one of four WrapperParser handlers. Each ParseResult
     * handed to accept is forwarded with both of them unchanged.
     */
    public j0(Wrapper.Builder builder, List list, int i) {
        this.do_ = i;
        this.final_ = builder;
        this.package__2 = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.do_;
        Wrapper.Builder builder = this.final_;
        List list = this.package__2;
        // The cast runs before dispatch, so a non-ParseResult argument throws ClassCastException
        // and no handler runs.
        ParseResult parseResult = (ParseResult) obj;
        switch (i) {
            case 0:
                WrapperParser.this_(builder, list, parseResult);
                return;
            case 1:
                WrapperParser.for_(builder, list, parseResult);
                return;
            case 2:
                WrapperParser.do_(builder, list, parseResult);
                return;
            default:
                WrapperParser.if_(builder, list, parseResult);
                return;
        }
    }
}
