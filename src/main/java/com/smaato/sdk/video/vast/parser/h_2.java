/*
 * Routes a ParseResult, together with two captured lists, to one of fifteen static handlers spread
 * over the VAST parser classes. The handler is chosen by a fixed selector code, and every handler
 * receives the lists and the result in the same order. This lets a single NonNullConsumer type
 * stand in for each of those handlers wherever a parse callback is expected.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;

import java.util.List;

// Passes a parse result and both lists to the parser handler selected by do_.
public final class h_2 implements NonNullConsumer {
    /**
     * Codes 0 to 13 each name one handler; any other value, for example 14 or -1, goes to
     * WrapperParser.try_.
     */
    public final int do_;
    public final List package__2;
    public final List final_;

    /**
     * The first constructor argument is stored in final_ and the second in package__2. accept
     * reads final_ first, so the handlers receive the lists in the same order they were given
     * here.
     */
    public h_2(List list, List list2, int i) {
        this.do_ = i;
        this.final_ = list;
        this.package__2 = list2;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.do_;
        List list = this.final_;
        List list2 = this.package__2;
        ParseResult parseResult = (ParseResult) obj;
        switch (i) {
            case 0:
                ArrayXmlClassParser.do_(list, list2, parseResult);
                return;
            case 1:
                CompanionAdsParser.if_(list, list2, parseResult);
                return;
            case 2:
                CompanionParser.break_(list, list2, parseResult);
                return;
            case 3:
                CompanionParser.else_(list, list2, parseResult);
                return;
            case 4:
                IconClicksParser.if_(list, list2, parseResult);
                return;
            case 5:
                IconParser.for_(list, list2, parseResult);
                return;
            case 6:
                InLineParser.goto_(list, list2, parseResult);
                return;
            case 7:
                InLineParser.new_(list, list2, parseResult);
                return;
            case 8:
                InLineParser.if_(list, list2, parseResult);
                return;
            case 9:
                InLineParser.else_(list, list2, parseResult);
                return;
            case 10:
                VastTreeParser.if_(list, list2, parseResult);
                return;
            case 11:
                VerificationParser.do_(list, list2, parseResult);
                return;
            case 12:
                VideoClicksParser.do_(list, list2, parseResult);
                return;
            case 13:
                VideoClicksParser.new_(list, list2, parseResult);
                return;
            default:
                WrapperParser.try_(list, list2, parseResult);
                return;
        }
    }
}
