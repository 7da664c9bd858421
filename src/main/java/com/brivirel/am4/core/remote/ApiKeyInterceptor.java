/*
 * Adds an X-API-KEY header to every outgoing OkHttp request. The provider function is asked for
 * the key on each request, so a changed key applies to the next call.
 */
package com.brivirel.am4.core.remote;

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
  public final Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    String apiKey = (String) this.apiKeyProvider.invoke();
    Request.Builder builder = request.newBuilder();
    // addHeader appends, so any X-API-KEY already on the request stays next to this one.
    builder.addHeader("X-API-KEY", apiKey);
    return chain.proceed(builder.build());
  }
}
