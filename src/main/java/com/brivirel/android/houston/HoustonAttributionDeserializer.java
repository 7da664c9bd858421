/*
 * Converts between JSON and an Attribution that pairs a trackId with a config of the type given at
 * construction. If built with a non-empty trackId, it reads a map keyed by track ids and takes
 * that key's config, falling back to "DEFAULT". Otherwise it reads an object with "trackId" and
 * "config" fields. Serializing always writes that second shape.
 */
package com.brivirel.android.houston;

import android.text.TextUtils;

import unnamed.Attribution;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class HoustonAttributionDeserializer<Config> implements JsonDeserializer, JsonSerializer {

  private final Class configType;
  private String trackId;

  public HoustonAttributionDeserializer(Class configType) {
    this(configType, null);
  }

  public HoustonAttributionDeserializer(Class configType, String trackId) {
    this.configType = configType;
    this.trackId = trackId;
  }

  @Override
  public final Object do__2(JsonElement json, JsonDeserializationContext context) {

    JsonObject jsonObject = json.getAsJsonObject();
    final Config config;
    String resultTrackId = this.trackId;
    if (!TextUtils.isEmpty(trackId)) {     // already got trackId
      // Example: with trackId "a" and JSON {"DEFAULT": {...}}, the "DEFAULT" entry is used, but
      // the Attribution still carries "a" from resultTrackId.
      String trackId = jsonObject.members.containsKey(this.trackId) ? this.trackId : "DEFAULT";
      // A value under the chosen key that is not a JSON object makes this cast throw
      // ClassCastException, not JsonParseException.
      JsonObject configObject = (JsonObject) jsonObject.members.get(trackId);
      config = (Config) context.deserialize(configObject, configType);
    } else {                               // search trackId
      // Keeps the parsed id local to this call, so later calls on this deserializer still search.
      JsonElement trackIdElement = jsonObject.members.get("trackId");
      resultTrackId = trackIdElement == null || trackIdElement instanceof JsonNull ? null : trackIdElement.getAsString();
      if (TextUtils.isEmpty(resultTrackId)) {
        throw new JsonParseException("Unable to parse config: invalid trackId");
      }
      JsonObject configObject = (JsonObject) jsonObject.members.get("config");
      config = (Config) context.deserialize(configObject, configType);
    }

    // Covers both branches, so a missing config key, which leads to a null config, becomes a
    // JsonParseException instead of an Attribution with a null config.
    if (config == null) {
      throw new JsonParseException("Unable to parse config: invalid config");
    } else {
      return new Attribution<>(resultTrackId, config);
    }
  }

  @Override
  public final JsonElement do__3(Object src, JsonSerializationContext context) {
    Attribution attribution = (Attribution) src;
    JsonObject jsonAttribution = new JsonObject();
    JsonElement trackIdElement = JsonObject.createJsonElement(attribution.trackId);
    // A null result from createJsonElement is stored as JsonNull, so both keys are always present
    // in the output.
    jsonAttribution.members.put("trackId", trackIdElement == null ? JsonNull.INSTANCE : trackIdElement);
    JsonElement configElement = context.serialize(attribution.config, configType);
    jsonAttribution.members.put("config", configElement == null ? JsonNull.INSTANCE : configElement);
    return jsonAttribution;
  }
}
