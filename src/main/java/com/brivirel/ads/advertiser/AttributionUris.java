package com.brivirel.ads.advertiser;

import android.net.Uri;

/**
 * Content provider attributionUris.
 */
public abstract class AttributionUris {

    /**
     * The {@code Uri} that is used to query Facebook attribution ID from a content provider built into
     * the official Facebook app.
     */
    public static final Uri FACEBOOK_ATTRIBUTION_URI = Uri
            .parse("content://com.facebook.katana.provider.AttributionIdProvider");
}
