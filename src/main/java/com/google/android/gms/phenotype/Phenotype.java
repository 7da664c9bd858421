/*
 * Builds content URIs under the phenotype provider authority and, on class load, constructs an Api
 * from a client builder and a client key.
 */
package com.google.android.gms.phenotype;

import android.net.Uri;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.phenotype.zzd;
import com.google.android.gms.internal.phenotype.zze;

import unnamed.PhenotypeClientBuilder;

@KeepForSdk
public final class Phenotype {

  private static final Api.ClientKey<zze> CLIENT_KEY = new Api.ClientKey<zze>();

  private static final Api.AbstractClientBuilder<zze, Api.ApiOptions.NoOptions> CLIENT_BUILDER =
      new PhenotypeClientBuilder();

  // Constructed during class initialization; the instances are not kept.
  static {
    new Api<Api.ApiOptions.NoOptions>("Phenotype.API", CLIENT_BUILDER, CLIENT_KEY);
    new zzd();
  }

  /**
   * The private constructor keeps the class static-only.
   */
  private Phenotype() {}

  @KeepForSdk
  public static Uri buildUri(String prefix) {
    // Uri.encode escapes reserved characters, including "/", so "a b/c" becomes "a%20b%2Fc" and
    // stays a single path segment.
    String encodedPath = String.valueOf(Uri.encode(prefix));
    // An empty prefix yields the bare base URI with its trailing slash.
    return Uri.parse(encodedPath.length() != 0 ? "content://com.google.android.gms.phenotype/"
        .concat(encodedPath) : new String("content://com.google.android.gms.phenotype/"));
  }
}
