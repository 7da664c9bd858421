/*
 * Gson-mapped holder for the "user_properties" map of a session-start response, kept as given and
 * returned by getProperties.
 */
package com.brivirel.am4.core.remote.response;

import androidx.annotation.Keep;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

@Keep
public final class StartSessionResponse {
  @SerializedName("user_properties")
  private final Map<String, Object> properties;

  public StartSessionResponse(Map<String, ? extends Object> properties) {
    // Unchecked cast; no copy is made.
    this.properties = (Map<String, Object>) properties;
  }

  public final Map<String, Object> getProperties() {
    return properties;
  }
}
