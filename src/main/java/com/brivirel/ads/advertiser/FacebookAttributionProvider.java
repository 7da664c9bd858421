/*
 * Holds one static content URI parsed once when the class loads.
 */
package com.brivirel.ads.advertiser;

import android.net.Uri;

public abstract class FacebookAttributionProvider {

  public static final Uri attributionUri =
      Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider");

}
