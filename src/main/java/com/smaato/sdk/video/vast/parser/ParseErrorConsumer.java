/*
 * Stateless consumer that routes a ParseError to a static handler in the Advertiser, Ad, Companion
 * or MediaFile parser, picked by the constructor's selector.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

public final class ParseErrorConsumer implements Consumer {
    public final int selector;

    public ParseErrorConsumer(int n) {
        this.selector = n;
    }

    @Override
    public final void accept(Object object) {
        // 0 goes to the Advertiser, 1 the Ad, 2 the Companion and 3 the MediaFile parse-error
        // handler; any other selector reaches the MediaFile attribute-error handler.
        switch (this.selector) {
            default: {
                MediaFileParser.handleAttributeError((ParseError)object);
                return;
            }
            case 3: {
                MediaFileParser.handleParseError((ParseError)object);
                return;
            }
            case 2: {
                CompanionParser.handleParseError((ParseError)object);
                return;
            }
            case 1: {
                AdParser.handleParseError((ParseError)object);
                return;
            }
            case 0: 
        }
        AdvertiserParser.handleParseError((ParseError)object);
    }
}
