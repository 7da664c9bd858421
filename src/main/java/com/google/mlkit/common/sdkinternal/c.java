/*
 * Static helpers that read the app's version code and turn a Locale into a hyphen-separated
 * language tag string, logging failures through one shared GmsLogger.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.util.PlatformVersion;

import java.util.Locale;

public abstract class c {
   public static final GmsLogger do_ = new GmsLogger("CommonUtils", "");

   // Returns the app's version code, or an empty string if the package cannot be found.
   public static String do_(Context context) {
      String version;
      try {
         // The int versionCode of the running package is turned into its decimal text, so version
         // code 42 gives "42".
         String versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
         version = versionCode;
      } catch (PackageManager.NameNotFoundException e) {
         // The exception text is only logged, then replaced by an empty string, so callers get ""
         // rather than an error message or an exception.
         version = String.valueOf(e);
         StringBuilder builder = new StringBuilder(version.length() + 48);
         builder.append("Exception thrown when trying to get app version ");
         builder.append(version);
         do_.e("CommonUtils", builder.toString());
         version = "";
      }

      return version;
   }

   public static String if_(Locale locale) {
      String result;
      // From Lollipop on, the platform builds the tag; on older versions language, country and
      // variant are joined by hand, so language "en" and country "US" give "en-US".
      if (PlatformVersion.isAtLeastLollipop()) {
         result = locale.toLanguageTag();
      } else {
         StringBuilder builder = new StringBuilder(locale.getLanguage());
         if (!TextUtils.isEmpty(locale.getCountry())) {
            builder.append("-");
            builder.append(locale.getCountry());
         }

         result = builder.toString();
         // The variant is appended only when non-empty, after the country if there is one, so an
         // empty country and variant "x" with language "en" give "en-x".
         if (!TextUtils.isEmpty(locale.getVariant())) {
            builder = (new StringBuilder(result)).append("-");
            builder.append(locale.getVariant());
            result = builder.toString();
         }
      }

      return result;
   }
}
