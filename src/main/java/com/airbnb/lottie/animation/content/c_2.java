/*
 * Holds one list in do_. One constructor fills it from a JSON array as n_2 objects, skipping
 * entries that are not objects; another leaves it empty; a third leaves it null. if_ parses a JSON
 * object into one e_2 record per adapter, copying three strings and an optional nested map.
 * do_(Path) reads the list as w entries and applies each one's values to the path.
 */
package com.airbnb.lottie.animation.content;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class c_2 {

    public ArrayList do_;

    public c_2(JSONArray sdkconfig) {
        ArrayList list = new ArrayList<>();

        // A null array gives an empty list, not null.
        if (sdkconfig != null) {
            for (int i = 0; i < sdkconfig.length(); i++) {
                JSONObject jTrim = sdkconfig.optJSONObject(i);
                if (jTrim != null) {
                    list.add(new com.android.billingclient.api.n_2(jTrim));
                }
            }
        }
        do_ = list;
    }

    public c_2() {
        do_ = new ArrayList<>();
    }

    /**
     * Leaves do_ null; if_ fills it only when "adapters" is present, so parsing JSON without that
     * key yields a null list.
     */
    public c_2(int ignored) {
    }

    /**
     * Walks from the last entry to the first, skipping null entries and those whose do_ flag is
     * set. Start and end are divided by 100 and the offset by 360, so 50, 100 and 180 become 0.5,
     * 1.0 and 0.5, and every call acts on the same p1Trim.
     */
    public void do_(Path p1Trim) {
        int i = do_.size() - 1;
        while (i >= 0) {
            w trim = (w) do_.get(i);
            com.airbnb.lottie.utils.g_2 utilsState = com.airbnb.lottie.utils.h_2.do_;
            if (trim != null && !trim.do_) {
                com.airbnb.lottie.utils.h_2.do_(
                        trim.new_.class_() / 100.0f,
                        trim.try_.class_() / 100.0f,
                        trim.case_.class_() / 360.0f,
                        p1Trim);
            }
            i--;
        }
    }

    public static c_2 if_(JSONObject json) {
        try {
            c_2 sdkConfig = new c_2(0);

            json.optInt("pid");
            json.optInt("pubid");
            json.optInt("pdvid");
            json.optString("adserver");

            JSONArray jAdapters = json.optJSONArray("adapters");
            if (jAdapters != null) {
                ArrayList<com.pubmatic.sdk.common.models.e_2> dataList = new ArrayList<>();

                for (int i = 0; i < jAdapters.length(); i++) {
                    // Each adapter must be a JSON object; any other value fails this cast with a
                    // ClassCastException, which the JSONException handler does not catch.
                    JSONObject jAdapter = (JSONObject) jAdapters.get(i);

                    com.pubmatic.sdk.common.models.e_2 data = new com.pubmatic.sdk.common.models.e_2();
                    data.do_ = jAdapter.optString("pubmaticPartnerId");
                    data.if_ = jAdapter.optString("name");
                    jAdapter.optString("accountName");
                    data.for_ = jAdapter.optString("bidderCode");
                    jAdapter.optDouble("rev_share");
                    jAdapter.optLong("timeout");
                    jAdapter.optString("kgp");
                    jAdapter.optBoolean("video");

                    // Each "klm" entry holds a JSON object string that becomes a nested map.
                    JSONObject jKlm = jAdapter.optJSONObject("klm");
                    if (jKlm != null && jKlm.length() > 0) {
                        HashMap klm = new HashMap<>();
                        Iterator<String> keys = jKlm.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String val = jKlm.optString(key);
                            // Empty values are skipped; text that is not valid JSON throws
                            // JSONException, which is caught so only that key is dropped.
                            if (!"".equalsIgnoreCase(val)) {
                                try {
                                    JSONObject jObj = new JSONObject(val);
                                    HashMap<String, String> values = new HashMap<>();
                                    Iterator<String> keySet = jObj.keys();
                                    while (keySet.hasNext()) {
                                        String insideKey = keySet.next();
                                        String insideValue = jObj.optString(insideKey);
                                        values.put(insideKey, insideValue);
                                    }

                                    if (values.size() == 0) {
                                        values = null;
                                    }
                                    if (values != null) {
                                        klm.put(key, values);
                                    }
                                } catch (JSONException ignored) {}
                            }
                        }

                        // data.new_ ends as either null or a non-empty map, and stays unset when
                        // "klm" is missing or empty.
                        if (klm.size() == 0) {
                            klm = null;
                        }
                        data.new_ = klm;
                    }
                    dataList.add(data);
                }

                sdkConfig.do_ = dataList;
            }

            return sdkConfig;
        } catch (JSONException e) {
            // The method declares no checked exceptions, so the parse error is rethrown unchecked.
            throw rethrow(e);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased at runtime, so the
     * original JSONException propagates unchanged without a throws clause. Returning
     * RuntimeException lets callers write throw rethrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
