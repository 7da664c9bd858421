/*
 * Holds auth-token preferences, created lazily from the given context on first access.
 */
package com.brivirel.platforms.auth.data.local;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TokenStorage {
   public final Lazy preferences;

   public TokenStorage(Context context) {
      this.preferences = LazyKt.lazy(new TokenStorage$preferences$2(context));
   }
}
