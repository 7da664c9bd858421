/*
 * Handles commands sent to the Facebook network by string name. updateConsent sets Facebook data
 * processing options from the current consent decision, and enableTestAds registers the device as
 * a test device. The test device id comes from the Facebook ad preferences. Failing that, it is an
 * MD5 hash of attribution data read through a content provider, and failing that, a hash of a
 * random UUID.
 */
package com.brivirel.ads.advertiser;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.OptimizerNetworkWrapper;
import com.brivirel.scanner.documents.utils.HashUtilKt;
import com.facebook.ads.AdSettings;

import java.util.UUID;

public class FacebookWrapper implements OptimizerNetworkWrapper {

    @Override
    public void ecex(Object... args) {
        // Null or empty args are ignored. args[0] must be a non-null String, and an unrecognized
        // command falls through with no effect.
        if (args == null || args.length <= 0) return;

        switch ((String)args[0]) {
            case "updateConsent":
                if (OptimizerConsentManager.canCollectInformation()) {
                    // With consent, an empty options array is set. Without it, LDU is requested
                    // with both location codes set to 0.
                    AdSettings.setDataProcessingOptions(new String[] {});
                } else {
                    AdSettings.setDataProcessingOptions(new String[] {"LDU"}, 0, 0);
                }
                break;
            case "enableTestAds":
                // enableTestAds expects a Context in args[1].
                Context context = (Context) args[1];
                String hashedId = getHashedDeviceId(context);

                if (TextUtils.isEmpty(hashedId)) {
                    AdvertiserHub advertiserHub = fetchAdvertisingIdInfo(context);
                    // The source field is tried first, then container. The random UUID is the last
                    // resort and produces a different id on each call.
                    if (!TextUtils.isEmpty((String) advertiserHub.source)) {
                        hashedId = HashUtilKt.hash((String) advertiserHub.source, "MD5");
                    } else if (!TextUtils.isEmpty((String) advertiserHub.container)) {
                        hashedId = HashUtilKt.hash((String) advertiserHub.container, "MD5");
                    } else {
                        hashedId = HashUtilKt.hash(UUID.randomUUID().toString(), "MD5");
                    }
                }

                AdSettings.addTestDevice(hashedId);
                break;
        }
    }

    private static AdvertiserHub fetchAdvertisingIdInfo(Context context) {
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            String[] projection = {"aid", "androidid", "limit_tracking"};
            cursor = contentResolver.query(
                AttributionUris.FACEBOOK_ATTRIBUTION_URI,
                projection, null, null, null);
            // Only the first row is read. A null or empty cursor, or any exception, leads to an
            // AdvertiserHub with null ids and false.
            if (cursor != null && cursor.moveToFirst()) {
                String stringAdId =
                    cursor.getString(cursor.getColumnIndex("aid"));
                String stringDeviceId =
                    cursor.getString(cursor.getColumnIndex("androidid"));
                Boolean boolLimitAdTracking =
                    Boolean.valueOf(cursor.getString(cursor.getColumnIndex("limit_tracking")));
                return new AdvertiserHub(stringAdId, stringDeviceId, boolLimitAdTracking, 0);
            }
        } catch (Exception e) {
            // fall back to empty attribution data below
        } finally {
            // Closes the cursor on every path, including the early return from inside the try.
            if (cursor != null) cursor.close();
        }

        return new AdvertiserHub(null, null, false, 0);
    }

    private static String getHashedDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE);
        // Returns null when no hash is stored, which makes enableTestAds use the attribution
        // fallback.
        return preferences.getString("deviceIdHash", null);
    }
}
