/*
 * Converts PicoNetworkBaseUserInfo to and from JSON objects with Moshi, in the form of a generated
 * adapter. Delegate adapters are looked up once at construction, one per distinct property type,
 * and each is shared by every property of that type. fromJson reads keys in any order into
 * nullable locals. It rejects an explicit null for a non-null property as soon as that value is
 * read, and checks that every required key was present only after the object closes. toJson writes
 * all twelve keys in a fixed order, sending the two optional flags through the nullable Boolean
 * adapter.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
internal class PicoNetworkBaseUserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PicoNetworkBaseUserInfo>() {
    /**
     * The index of each name here is the case number selectName returns in fromJson, so reordering
     * or inserting names must be mirrored in the when branches; for example "is_baseline" sits at
     * index 7.
     */
    private val options = JsonReader.Options.of("country", "language", "app_language", 
        "locale", "app_version", "bundle_version", "installed_before_pico", "is_baseline", 
        "is_free", "timezone", "device", "experiment")


    /**
     * One String adapter serves all six string properties; the last argument only names the
     * property in messages if Moshi cannot find an adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "country")

    /**
     * Boolean::class.java is the primitive boolean type, used for the required installedBeforePico
     * flag.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "installedBeforePico")

    /**
     * javaObjectType selects the boxed java.lang.Boolean, so this adapter accepts null for the
     * optional isBaseline and isFree.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "isBaseline")

    private val timezoneInfoAdapter: JsonAdapter<PicoNetworkTimezoneInfo> =
        moshi.adapter<PicoNetworkTimezoneInfo>(PicoNetworkTimezoneInfo::class.java, emptySet(),
            "timezone")

    private val deviceInfoAdapter: JsonAdapter<PicoNetworkDeviceInfo> =
        moshi.adapter<PicoNetworkDeviceInfo>(PicoNetworkDeviceInfo::class.java, emptySet(),
            "device")

    /**
     * Builds the reflected type Map<String, Integer> at runtime, because a Kotlin Map<String, Int>
     * has no single Class literal that could be passed here.
     */
    private val experimentAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter<Map<String, Int>>(
        Types.newParameterizedType(Map::class.java, String::class.java,
            Integer::class.javaObjectType), emptySet(), "experiment")

    /**
     * The capacity of 45 is exactly the length of "GeneratedJsonAdapter(PicoNetworkBaseUserInfo)":
     * 21 + 23 + 1 characters.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PicoNetworkBaseUserInfo").append(')')
    }

    /**
     * Each property starts as null so that, after the loop, null means the key never appeared; a
     * repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PicoNetworkBaseUserInfo {
        var country: String? = null
        var language: String? = null
        var appLanguage: String? = null
        var locale: String? = null
        var appVersion: String? = null
        var bundleVersion: String? = null
        var installedBeforePico: Boolean? = null
        var isBaseline: Boolean? = null
        var isFree: Boolean? = null
        var timezone: PicoNetworkTimezoneInfo? = null
        var device: PicoNetworkDeviceInfo? = null
        var experiment: Map<String, Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for a
            // name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips nested objects and arrays, so extra keys of any shape
                    // are passed over.
                    reader.skipValue()
                }
                0 -> {
                    country = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null value is rejected here through
                    // unexpectedNull, which is a separate error from the missingProperty raised
                    // later for a key that never appeared.
                    if (country == null) {
                        throw Util.unexpectedNull("country", "country", reader)
                    }
                }
                1 -> {
                    language = stringAdapter.fromJson(reader)
                    if (language == null) {
                        throw Util.unexpectedNull("language", "language", reader)
                    }
                }
                2 -> {
                    appLanguage = stringAdapter.fromJson(reader)
                    if (appLanguage == null) {
                        throw Util.unexpectedNull("appLanguage", "app_language", reader)
                    }
                }
                3 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw Util.unexpectedNull("locale", "locale", reader)
                    }
                }
                4 -> {
                    appVersion = stringAdapter.fromJson(reader)
                    if (appVersion == null) {
                        throw Util.unexpectedNull("appVersion", "app_version", reader)
                    }
                }
                5 -> {
                    bundleVersion = stringAdapter.fromJson(reader)
                    if (bundleVersion == null) {
                        throw Util.unexpectedNull("bundleVersion", "bundle_version", reader)
                    }
                }
                6 -> {
                    installedBeforePico = booleanAdapter.fromJson(reader)
                    if (installedBeforePico == null) {
                        throw Util.unexpectedNull("installedBeforePico", "installed_before_pico",
                            reader)
                    }
                }
                // The optional flags treat JSON null and an absent key alike: both leave the
                // property null.
                7 -> isBaseline = nullableBooleanAdapter.fromJson(reader)
                8 -> isFree = nullableBooleanAdapter.fromJson(reader)
                9 -> {
                    timezone = timezoneInfoAdapter.fromJson(reader)
                    if (timezone == null) {
                        throw Util.unexpectedNull("timezone", "timezone", reader)
                    }
                }
                10 -> {
                    device = deviceInfoAdapter.fromJson(reader)
                    if (device == null) {
                        throw Util.unexpectedNull("device", "device", reader)
                    }
                }
                11 -> {
                    experiment = experimentAdapter.fromJson(reader)
                    if (experiment == null) {
                        throw Util.unexpectedNull("experiment", "experiment", reader)
                    }
                }
            }
        }

        reader.endObject()
        // Each ?: throw turns a key that never appeared into a missingProperty error naming both
        // the Kotlin property and its JSON key; for example, input lacking "device" fails here
        // even when every other key was valid.
        return PicoNetworkBaseUserInfo(
                country = country ?: throw Util.missingProperty("country", "country", reader),
                language = language ?: throw Util.missingProperty("language", "language", reader),
                appLanguage = appLanguage ?: throw Util.missingProperty("appLanguage", 
                    "app_language", reader),
                locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
                appVersion = appVersion ?: throw Util.missingProperty("appVersion", "app_version", 
                    reader),
                bundleVersion = bundleVersion ?: throw Util.missingProperty("bundleVersion",
                    "bundle_version", reader),
                installedBeforePico = installedBeforePico ?: throw Util.missingProperty(
                    "installedBeforePico", "installed_before_pico", reader),
                isBaseline = isBaseline,
                isFree = isFree,
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                device = device ?: throw Util.missingProperty("device", "device", reader),
                experiment = experiment ?: throw Util.missingProperty("experiment", "experiment",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PicoNetworkBaseUserInfo?) {
        // This adapter never writes a top-level null itself; callers that need that must wrap it
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, and the nested timezone, device and
        // experiment values are delegated to their own adapters.
        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("app_language")
        stringAdapter.toJson(writer, value.appLanguage)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("app_version")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("bundle_version")
        stringAdapter.toJson(writer, value.bundleVersion)
        writer.name("installed_before_pico")
        booleanAdapter.toJson(writer, value.installedBeforePico)
        writer.name("is_baseline")
        nullableBooleanAdapter.toJson(writer, value.isBaseline)
        writer.name("is_free")
        nullableBooleanAdapter.toJson(writer, value.isFree)
        writer.name("timezone")
        timezoneInfoAdapter.toJson(writer, value.timezone)
        writer.name("device")
        deviceInfoAdapter.toJson(writer, value.device)
        writer.name("experiment")
        experimentAdapter.toJson(writer, value.experiment)
        writer.endObject()
    }
}
