/*
 * Describes the device and app in two forms: a Gson JsonObject for serialization, and a
 * ParamsBuilder of string parameters. Both combine DeviceInfo fields with a fixed SDK version and
 * platform, the OS release and model from Build, and the default Locale read at call time.
 */
package com.brivirel.android.houston.web;

import android.os.Build;

import java.util.Locale;

import unnamed.DeviceInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import unnamed.ParamsBuilder;

public class DeviceInfoSerializer implements JsonSerializer {

  @Override
  public final JsonElement do__3(Object src, JsonSerializationContext context) {
    DeviceInfo info = (DeviceInfo) src;
    JsonObject json = new JsonObject();
    JsonElement bundleId = JsonObject.createJsonElement(info.bundleId);
    // Every key is always written; a null from createJsonElement is stored as JsonNull, not left
    // out.
    json.members.put("bundle_id", bundleId == null ? JsonNull.INSTANCE : bundleId);
    // A fixed SDK version string, shared with createDeviceInfo; both must change together.
    JsonElement sdkVersion = JsonObject.createJsonElement("1.30.0.28-SNAPSHOT");
    json.members.put("sdk_version", sdkVersion == null ? JsonNull.INSTANCE : sdkVersion);
    JsonElement platform = JsonObject.createJsonElement("android");
    json.members.put("platform", platform == null ? JsonNull.INSTANCE : platform);
    JsonElement osVersion = JsonObject.createJsonElement(Build.VERSION.RELEASE);
    json.members.put("os_version", osVersion == null ? JsonNull.INSTANCE : osVersion);
    JsonElement appVersion = JsonObject.createJsonElement(info.appVersion);
    json.members.put("app_version", appVersion == null ? JsonNull.INSTANCE : appVersion);
    JsonElement buildVersion = JsonObject.createJsonElement(info.buildVersion);
    json.members.put("build_version", buildVersion == null ? JsonNull.INSTANCE : buildVersion);
    // store_version takes the same info.appVersion value as app_version.
    JsonElement storeVersion = JsonObject.createJsonElement(info.appVersion);
    json.members.put("store_version", storeVersion == null ? JsonNull.INSTANCE : storeVersion);
    JsonElement deviceModel = JsonObject.createJsonElement(Build.MODEL);
    json.members.put("device_model", deviceModel == null ? JsonNull.INSTANCE : deviceModel);
    // Locale.toString gives the language and country joined, for example "en_US" for Locale.US;
    // the next key holds only the country, "US", which is empty for a locale without a country.
    JsonElement deviceLang = JsonObject.createJsonElement(Locale.getDefault().toString());
    json.members.put("device_lang", deviceLang == null ? JsonNull.INSTANCE : deviceLang);
    JsonElement deviceCountry = JsonObject.createJsonElement(Locale.getDefault().getCountry());
    json.members.put("device_country", deviceCountry == null ? JsonNull.INSTANCE : deviceCountry);
    JsonElement idfa = JsonObject.createJsonElement(info.idfa);
    json.members.put("idfa", idfa == null ? JsonNull.INSTANCE : idfa);
    return json;
  }

  /**
   * Same keys and values as do__3, but every present value is text here: buildVersion and idfa
   * (when set) go through String.valueOf.
   */
  public static ParamsBuilder createDeviceInfo(DeviceInfo info) {
    // The locale and Build values are read each time this runs, so a change to the default Locale
    // shows up in later calls.
    return new ParamsBuilder()
        .add("bundle_id", info.bundleId)
        .add("sdk_version", "1.30.0.28-SNAPSHOT")
        .add("platform", "android")
        .add("os_version", Build.VERSION.RELEASE)
        .add("app_version", info.appVersion)
        .add("build_version", String.valueOf(info.buildVersion))
        .add("store_version", info.appVersion)
        .add("device_model", Build.MODEL)
        .add("device_lang", Locale.getDefault().toString())
        .add("device_country", Locale.getDefault().getCountry())
        .add("idfa", info.idfa == null ? null : String.valueOf(info.idfa));
  }
}
