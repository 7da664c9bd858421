/*
 * Holds the offer data for one purchase flow: a BigFootOfferContextHolder built from the screen
 * type, an optional variant id and an optional source, plus a map of caller extras. The two
 * constructors differ only in whether the holder gets an id. getParams turns the extras into
 * string values for failure reports, as PurchaseUpdateListener does when it passes them to
 * purchaseFailed.
 */
package com.brivirel.billing.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.android.bigfoot.offer.BigFootOfferContextHolder;
import com.brivirel.android.bigfoot.offer.OfferScreenType;

import java.util.HashMap;
import java.util.Map;

public final class OfferContext {

    public final BigFootOfferContextHolder offerContextHolder;
    public final Map<String, Object> extras;

    /**
     * Use this constructor when the offer variant is known, because only it passes an id to the
     * holder.
     */
    public OfferContext(@NonNull String offerVariantId,
                        @NonNull OfferScreenType screenType,
                        @Nullable String source,
                        @Nullable Map<String, Object> extras) {
        Map<String, String> params = new HashMap<>();
        // The "source" key is added only when a source is given, so a null source leaves the
        // holder with an empty params map.
        if (source != null) {
            params.put("source", source);
        }
        offerContextHolder = new BigFootOfferContextHolder()
                .withParams(params)
                .withId(offerVariantId)
                .withType(screenType);
        // The extras reference is kept as passed, so later changes by the caller show up in
        // getParams.
        this.extras = extras;
    }

    /**
     * Same as the constructor above, except that withId is never called on the holder.
     */
    public OfferContext(@NonNull OfferScreenType screenType,
                        @Nullable String source,
                        @Nullable Map<String, Object> extras) {
        Map<String, String> params = new HashMap<>();
        if (source != null) {
            params.put("source", source);
        }
        offerContextHolder = new BigFootOfferContextHolder()
                .withParams(params)
                .withType(screenType);
        this.extras = extras;
    }

    /** The caller extras with their values as text, as the purchase reports take them; empty without extras. */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (extras != null) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                // String.valueOf turns a null value into the text "null" rather than dropping the
                // key.
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return params;
    }
}
