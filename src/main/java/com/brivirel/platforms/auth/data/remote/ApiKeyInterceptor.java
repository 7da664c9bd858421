/*
 * Adds an X-API-KEY header to each outgoing OkHttp request, taking the key from a supplied
 * function, and passes the rebuilt request down the chain.
 */
package com.brivirel.platforms.auth.data.remote;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiKeyInterceptor implements Interceptor {

  public final Function0 apiKeyProvider;

  public ApiKeyInterceptor(Function0 apiKeyProvider) {
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    // The key is fetched on every request, so the next call picks up a changed key.
    String key = (String) this.apiKeyProvider.invoke();
    Request.Builder newBuilder = request.newBuilder();
    newBuilder.addHeader("X-API-KEY", key);
    return chain.proceed(newBuilder.build());
  }
}
