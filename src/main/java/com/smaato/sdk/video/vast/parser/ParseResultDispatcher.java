/*
 * Result consumer holding two lists and passing both, with the ParseResult it receives, to the
 * collecting method of the array, companion-ads, companion, icon-clicks, icon, inline, VAST tree,
 * verification, video-clicks or wrapper parser. The selector set at construction picks that
 * method, and every call gets the lists in the same order. Unlike the setter classes, the
 * constructor takes the selector first.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;

import java.util.List;

public final class ParseResultDispatcher implements NonNullConsumer {
    public final int selector;
    /**
     * First list argument of every collecting call; the constructor's second parameter.
     */
    public final List errors;
    /**
     * Second list argument of every collecting call; the constructor's third parameter.
     */
    public final List results;

    public ParseResultDispatcher(int n,
                                 List list,
                                 List list2) {
        this.selector = n;
        this.errors = list;
        this.results = list2;
    }

    @Override
    public final void accept(Object object) {
        // Selector map: 0 array parser, 1 companion-ads companion, 2 companion resource, 3
        // companion tracking, 4 icon clicks, 5 icon, 6 to 9 inline category, creative,
        // verification and extension, 10 VAST tree ad, 11 verification, 12 video-clicks click
        // tracking, 13 video-clicks custom click; any other selector goes to the wrapper parser.
        switch (this.selector) {
            default: {
                WrapperParser.collectResult(this.errors, this.results, (ParseResult)object);
                return;
            }
            case 13: {
                VideoClicksParser.collectCustomClickResult(this.errors, this.results, (ParseResult)object);
                return;
            }
            case 12: {
                VideoClicksParser.collectClickTrackingResult(this.errors, this.results, (ParseResult)object);
                return;
            }
            case 11: {
                VerificationParser.collectResult(this.errors, this.results, (ParseResult)object);
                return;
            }
            case 10: {
                VastTreeParser.collectAdResult(this.errors, this.results, (ParseResult)object);
                return;
            }
            case 9: {
                InLineParser.collectExtensionResult(this.errors, this.results, (ParseResult)object);
                return;
            }
            case 8: {
                InLineParser.collectVerificationResult(this.errors, this.results, (ParseResult)object);
                return;
            }
            case 7: {
                InLineParser.collectCreativeResult(this.errors, this.results, (ParseResult)object);
                return;
            }
            case 6: {
                InLineParser.collectCategoryResult(this.errors, this.results, (ParseResult)object);
                return;
            }
            case 5: {
                IconParser.collectResult(this.errors, this.results, (ParseResult)object);
                return;
            }
            case 4: {
                IconClicksParser.collectResult(this.errors, this.results, (ParseResult)object);
                return;
            }
            case 3: {
                CompanionParser.collectTrackingResult(this.errors, this.results, (ParseResult)object);
                return;
            }
            case 2: {
                CompanionParser.collectResourceResult(this.errors, this.results, (ParseResult)object);
                return;
            }
            case 1: {
                CompanionAdsParser.collectCompanionResult(this.errors, this.results, (ParseResult)object);
                return;
            }
            case 0: 
        }
        // Selector 0 falls through to here.
        ArrayXmlClassParser.collectResult(this.errors, this.results, (ParseResult)object);
    }
}
