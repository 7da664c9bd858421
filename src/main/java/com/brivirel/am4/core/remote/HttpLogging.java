/*
 * Builds an OkHttp logging interceptor that sends each logged line to Timber at debug level under
 * the AppMessages4G tag.
 */
package com.brivirel.am4.core.remote;

import okhttp3.logging.HttpLoggingInterceptor;
import timber.log.Timber;

public abstract class HttpLogging {
  /**
   * @return HttpLoggingInterceptor.
   */
  public static final HttpLoggingInterceptor createInterceptor() {
    HttpLoggingInterceptor interceptor =
        new HttpLoggingInterceptor(message -> Timber.tag("AppMessages4G").d(message));
    // BODY level logs headers and full request and response bodies.
    interceptor.level(HttpLoggingInterceptor.Level.BODY);
    return interceptor;
  }
}
