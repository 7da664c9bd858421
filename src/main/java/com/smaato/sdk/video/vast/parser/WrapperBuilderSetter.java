/*
 * Writes one value into a Wrapper builder. Selectors 0 and 1 take Strings (ad tag URI, blocked
 * categories), 3 to 5 take Booleans for the follow, multiple-ads and fallback flags, and 2 or any
 * unlisted value takes a List (creatives, ad verifications).
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

public final class WrapperBuilderSetter implements Consumer {
    // Chooses which setter receives the value.
    public final int selector;
    public final Wrapper.Builder builder;

    public WrapperBuilderSetter(Wrapper.Builder builder, int i) {
        this.selector = i;
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        Wrapper.Builder builder = this.builder;
        switch (i) {
            case 0:
                builder.setVastAdTagUri((String) obj);
                return;
            case 1:
                builder.setBlockedAdCategories((String) obj);
                return;
            case 2:
                // The List is handed to the setter as received.
                builder.setCreatives((List) obj);
                return;
            case 3:
                // The Boolean branches expect a converted Boolean, for example from
                // StringValueParser selector 3, and the raw attribute string fails the cast.
                builder.setFollowAdditionalWrappers((Boolean) obj);
                return;
            case 4:
                builder.setAllowMultipleAds((Boolean) obj);
                return;
            case 5:
                builder.setFallbackOnNoAd((Boolean) obj);
                return;
            // Selector 6 and any value outside 0 to 5 set ad verifications from a List.
            default:
                builder.setAdVerifications((List) obj);
                return;
        }
    }
}
