/*
 * Turns a Retrofit response into its body, or into a ResponseException carrying the HTTP status
 * code and the error body text when the response is not successful.
 */
package com.brivirel.platforms.auth.data.remote;

import com.brivirel.platforms.auth.model.exception.ResponseException;

import retrofit2.Response;

public abstract class ResponseHandler {
  public static final Object getBodyOrThrow(Response response) {
    try {
      if (!response.isSuccessful()) {
        response.code();
        String errorBody = response.errorBody().string();
        throw new ResponseException(response.code(), errorBody);
      }
      return response.body();
    } catch (Throwable thrown) {
      // Every caught throwable, including the ResponseException thrown above, leaves this method
      // unchanged and without a checked-exception declaration.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
