/*
 * Adds to a shared list according to the selector. Selectors 0 and 6 hand an Exception and the
 * list to WrapperParser helpers, 3 to 5 add one ParseError, and 1, 2, 7 and every other value
 * addAll a List.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class WrapperErrorCollector implements Consumer {
    // Chooses how the value is added to the list.
    public final int selector;
    public final List list;

    public WrapperErrorCollector(List list, int i) {
        this.selector = i;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        List list = this.list;
        switch (i) {
            case 0:
                // Impression and error-URL failures do not store the exception directly, because
                // the helper decides what goes into the list.
                WrapperParser.addImpressionError(list, (Exception) obj);
                return;
            case 1:
                list.addAll((List) obj);
                return;
            case 2:
                list.addAll((List) obj);
                return;
            case 3:
                list.add((ParseError) obj);
                return;
            case 4:
                list.add((ParseError) obj);
                return;
            case 5:
                list.add((ParseError) obj);
                return;
            case 6:
                WrapperParser.addErrorUrlError(list, (Exception) obj);
                return;
            case 7:
                list.addAll((List) obj);
                return;
            // Selector 8 and any unlisted value, including negatives, expect a List whose elements
            // are all copied in.
            default:
                list.addAll((List) obj);
                return;
        }
    }
}
