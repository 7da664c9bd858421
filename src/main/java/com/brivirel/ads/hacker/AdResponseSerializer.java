/*
 * Flattens a MoPub ad response into a JSON tree object whose keys are the numbers 1 to 14 as
 * strings, one per response field. Which number stands for which field is set only by the order of
 * the calls below.
 */
package com.brivirel.ads.hacker;

import android.text.TextUtils;

import com.mopub.network.AdResponse;

import java.lang.reflect.Type;

import unnamed.JsonTreeContext;
import unnamed.JsonTreeSerializer;
import unnamed.JsonTreeElement;
import unnamed.JsonTreeObject;

public class AdResponseSerializer implements JsonTreeSerializer<AdResponse> {

    @Override
    public JsonTreeElement serialize(AdResponse src, Type typeOfT, JsonTreeContext context) {

        final JsonTreeObject main = new JsonTreeObject();

        main.addProperty(String.valueOf(1), src.getAdType());
        main.addProperty(String.valueOf(2), src.getAdUnitId());
        // String.valueOf turns a null value into the text "null", so keys 3, 10 and 14 never hold
        // a JSON null, unlike the fields added directly.
        main.addProperty(String.valueOf(3), String.valueOf(src.getBrowserAgent()));
        // Keeps only the first click tracking URL. An empty list is written as null.
        main.addProperty(String.valueOf(4), src.getClickTrackingUrls().isEmpty() ? null : src.getClickTrackingUrls().get(0));
        main.addProperty(String.valueOf(5), src.getCustomEventClassName());
        main.addProperty(String.valueOf(6), src.getDspCreativeId());
        main.addProperty(String.valueOf(7), src.getFailoverUrl());
        main.addProperty(String.valueOf(8), src.getFullAdType());
        // All impression URLs are joined into one string with ", " between them; an empty list
        // gives an empty string.
        main.addProperty(String.valueOf(9), TextUtils.join(", ", src.getImpressionTrackingUrls()));
        main.addProperty(String.valueOf(10), String.valueOf(src.getJsonBody()));
        main.addProperty(String.valueOf(11), src.getNetworkType());
        main.addProperty(String.valueOf(12), src.getRequestId());
        main.addProperty(String.valueOf(13), src.getStringBody());
        main.addProperty(String.valueOf(14), String.valueOf(src.getServerExtras()));

        return main;

    }
}
