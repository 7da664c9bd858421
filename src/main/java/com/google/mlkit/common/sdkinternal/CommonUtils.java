/*
 * Reads the installed app's version code as text and builds a hyphenated locale tag on any
 * platform level.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.util.PlatformVersion;

import java.util.Locale;

public abstract class CommonUtils {
    public static final GmsLogger logger = new GmsLogger("CommonUtils", "");

    public static String getAppVersion(Context context) {
        StringBuilder sb;
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            String errorText = String.valueOf(e);
            // 48 is the length of the fixed message prefix, so the builder needs no resizing.
            sb = new StringBuilder(errorText.length() + 48);
            sb.append("Exception thrown when trying to get app version ");
            sb.append(errorText);
            logger.e("CommonUtils", sb.toString());
            // After logging, an empty string is returned in place of the exception.
            return "";
        }
    }

    public static String getLocaleTag(Locale locale) {
        if (PlatformVersion.isAtLeastLollipop()) {
            return locale.toLanguageTag();
        }
        // Before Lollipop the tag is built by hand, adding country and variant with a hyphen only
        // when non-empty: en and US give en-US, while en with variant POSIX and no country gives
        // en-POSIX.
        StringBuilder stringBuilder = new StringBuilder(locale.getLanguage());
        if (!TextUtils.isEmpty(locale.getCountry())) {
            stringBuilder.append("-");
            stringBuilder.append(locale.getCountry());
        }
        if (!TextUtils.isEmpty(locale.getVariant())) {
            stringBuilder.append("-");
            stringBuilder.append(locale.getVariant());
        }
        return stringBuilder.toString();
    }
}
