/*
 * Reads and writes PicoNetworkDeviceInfo as a JSON object through Moshi. The JSON shape has a
 * platform key that the constructor lacks. fromJson builds the object from the six constructor
 * properties, then overwrites platform only if that key was read; otherwise platform keeps the
 * default built from manufacturer and model. An explicit null for any known key is rejected as it
 * is read, and missing required keys are reported after the object closes. toJson always writes
 * all seven keys, including the current platform value.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
internal class PicoNetworkDeviceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PicoNetworkDeviceInfo>() {
    /**
     * platform sits at index 6 and has no constructor parameter, so its case only fills a local
     * that is applied after construction.
     */
    private val options = JsonReader.Options.of(
        "android_version", "os_version_release", "os_build_id", "screen_size", "manufacturer",
        "model", "platform"
    )

    /**
     * Shared by all five string constructor properties and by platform.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "androidVersion")

    /**
     * Primitive double adapter for screen_size; a JSON null there is caught by the null check
     * rather than stored.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
        emptySet(), "screenSize")

    /**
     * The capacity of 43 is exactly the length of "GeneratedJsonAdapter(PicoNetworkDeviceInfo)":
     * 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PicoNetworkDeviceInfo").append(')')
    }

    /**
     * Locals start as null so that an absent key can be detected after the loop; platform is the
     * only key whose absence is not an error.
     */
    override fun fromJson(reader: JsonReader): PicoNetworkDeviceInfo {
        var androidVersion: String? = null
        var osVersionRelease: String? = null
        var osBuildId: String? = null
        var screenSize: Double? = null
        var manufacturer: String? = null
        var model: String? = null
        var platform: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    androidVersion = stringAdapter.fromJson(reader)
                    if (androidVersion == null) {
                        throw Util.unexpectedNull("androidVersion", "android_version", reader)
                    }
                }
                1 -> {
                    osVersionRelease = stringAdapter.fromJson(reader)
                    if (osVersionRelease == null) {
                        throw Util.unexpectedNull("osVersionRelease", "os_version_release", reader)
                    }
                }
                2 -> {
                    osBuildId = stringAdapter.fromJson(reader)
                    if (osBuildId == null) {
                        throw Util.unexpectedNull("osBuildId", "os_build_id", reader)
                    }
                }
                3 -> {
                    screenSize = doubleAdapter.fromJson(reader)
                    if (screenSize == null) {
                        throw Util.unexpectedNull("screenSize", "screen_size", reader)
                    }
                }
                4 -> {
                    manufacturer = stringAdapter.fromJson(reader)
                    if (manufacturer == null) {
                        throw Util.unexpectedNull("manufacturer", "manufacturer", reader)
                    }
                }
                5 -> {
                    model = stringAdapter.fromJson(reader)
                    if (model == null) {
                        throw Util.unexpectedNull("model", "model", reader)
                    }
                }
                // A platform key with a JSON null value is still an error, even though leaving the
                // key out is allowed.
                6 -> {
                    platform = stringAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull("platform", "platform", reader)
                    }
                }
            }
        }

        reader.endObject()
        // Constructing the object runs the platform initializer, so _result.platform already holds
        // the derived value before the override below.
        val _result = PicoNetworkDeviceInfo(
                androidVersion = androidVersion ?: throw Util.missingProperty("androidVersion",
                    "android_version", reader),
                osVersionRelease = osVersionRelease ?: throw Util.missingProperty(
                    "osVersionRelease", "os_version_release", reader),
                osBuildId = osBuildId ?: throw Util.missingProperty("osBuildId", "os_build_id",
                    reader),
                screenSize = screenSize ?: throw Util.missingProperty("screenSize",
                    "screen_size", reader),
                manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer",
                    "manufacturer", reader),
                model = model ?: throw Util.missingProperty("model", "model", reader),
        )
        // This must come after construction because platform is set in the class body, not through
        // the constructor. For example, manufacturer "M", model "Z" and no platform key keep "M
        // Z", while a platform of "custom" replaces it.
        _result.platform = (platform ?: _result.platform)
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: PicoNetworkDeviceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("android_version")
        stringAdapter.toJson(writer, value_.androidVersion)
        writer.name("os_version_release")
        stringAdapter.toJson(writer, value_.osVersionRelease)
        writer.name("os_build_id")
        stringAdapter.toJson(writer, value_.osBuildId)
        writer.name("screen_size")
        doubleAdapter.toJson(writer, value_.screenSize)
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value_.manufacturer)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        // The value written is whatever platform holds now, including any change made to it after
        // deserialization.
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }
}
