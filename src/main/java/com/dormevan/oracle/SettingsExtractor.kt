package com.dormevan.oracle

import com.squareup.moshi.JsonReader
import okio.Buffer

/**
 * Tries to extract the settings blob from the json response.
 */
internal class SettingsExtractor(
    private val json: String
) : () -> String {
    override fun invoke(): String {
        val source = Buffer().writeUtf8(json)
        JsonReader.of(source).use { reader ->
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                // this is not 100% strict, since if multiple settings fields exist, the first one is used.
                if (name == "settings") {
                    // The settings value is returned as its raw json text, without being parsed.
                    reader.nextSource().use { settingsSource ->
                        return settingsSource.readUtf8()
                    }
                } else {
                    reader.skipValue()
                }
            }

            // Reached only when the top-level object has no settings field, e.g. {}.
            throw IllegalArgumentException("Settings not found.")
        }
    }
}
