/*
 * Opens the SharedPreferences file "promoPagesUris" once at construction; mode 0 is
 * Context.MODE_PRIVATE.
 */
package com.brivirel.scanner.export.singleFile.promo;

import android.content.Context;
import android.content.SharedPreferences;

public final class PromoPagesPreferences {
  public final SharedPreferences preferences;

  public PromoPagesPreferences(Context context) {
    this.preferences = context.getSharedPreferences("promoPagesUris", 0);
  }
}
