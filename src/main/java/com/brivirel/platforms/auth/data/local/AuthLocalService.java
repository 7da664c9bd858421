/*
 * Local auth store. Reads user info and writes the access and refresh tokens through a
 * TokenStorage that is created on first use, and whose preferences are themselves lazily created.
 */
package com.brivirel.platforms.auth.data.local;

import android.content.SharedPreferences;

import app.callbacks.ConsentUtils;
import com.brivirel.platforms.auth.model.exception.AuthException;
import com.brivirel.platforms.auth.model.exception.AuthExceptionKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;

public final class AuthLocalService {

   public final Lazy tokenStorage;

   public AuthLocalService() {
      // Storage is built on the first getTokenStorage call, not when the service is constructed.
      this.tokenStorage = LazyKt.lazy(AuthLocalService$tokenStorage$2.INSTANCE);
   }

   public final TokenStorage getTokenStorage() {
      return (TokenStorage)this.tokenStorage.getValue();
   }

   public final Object getUserInfo(Continuation continuation) {
      // Returns whatever wrapError yields after it is given the JWT exception type, the userInfo
      // block and the caller's continuation.
      return AuthExceptionKt.wrapError(AuthException.ExceptionType.JWT, new AuthLocalService$userInfo$2(this, null), continuation);
   }

   public final void saveTokens(String token, String refreshToken) {
      SharedPreferences tokenPreferences = (SharedPreferences)this.getTokenStorage().preferences.getValue();
      String key = "token";
      // apply() returns at once and writes in the background. Both tokens go to the same
      // preferences instance.
      tokenPreferences.edit().putString(key, token).apply();
      SharedPreferences refreshPreferences = (SharedPreferences)this.getTokenStorage().preferences.getValue();
      ConsentUtils.putPreference(refreshPreferences, "refreshToken", refreshToken);
   }
}
