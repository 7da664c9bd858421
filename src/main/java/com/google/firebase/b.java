package com.google.firebase;

import android.content.Context;

import com.applovin.mediation.MaxAd;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The app's own ad helper that the shrinker moved here: the revenue payload (JSON) of a paid ad,
 * which the ads analytics tracker sends with each revenue event.
 */
public final class b {

    public static String revenuePayload(MaxAd ad, Context context) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("ad_unit_id", ad.getAdUnitId());
            payload.put("ad_format", String.valueOf(ad.getFormat()));
            payload.put("network_name", ad.getNetworkName());
            payload.put("network_placement", ad.getNetworkPlacement());
            payload.put("placement", ad.getPlacement());
            payload.put("creative_id", ad.getCreativeId());
            payload.put("revenue", ad.getRevenue());
            payload.put("revenue_precision", ad.getRevenuePrecision());
        } catch (JSONException ignored) {
            // Only non-finite revenue values are refused; the payload keeps the fields put so far.
        }
        return payload.toString();
    }

    /**
     * The app's size helper, moved here too (the generate-link dialog's progress): bytes in
     * megabytes, rounded half up to two decimals, as kotlinx.coroutines' bytesToMegabytes does.
     */
    public static float bytesToMegabytes(long bytes) {
        DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return Float.parseFloat(format.format(bytes / 1048576f));
    }
}
