/*
 * Holds an API key and server URL and converts them to and from JSON through a hand-written Gson
 * type adapter. write emits only non-null fields, so a config with both fields null becomes an
 * empty object. read fills a fresh AuthConfig from the keys it recognises, so a written config
 * reads back with the same values.
 */
package com.brivirel.android.config

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class AuthConfig {
    @SerializedName("apiKey")
    var apiKey: String? = null

    @SerializedName("serverUrl")
    var serverUrl: String? = null

    class TypeAdapter(private val mGson: Gson) :
        com.google.gson.TypeAdapter<AuthConfig>() {
        override fun write(out: JsonWriter, value: AuthConfig?) {
            if (value == null) {
                out.nullValue()
                return
            }
            out.beginObject()
            if (value.apiKey != null) {
                out.name("apiKey")
                TypeAdapters.STRING.write(out, value.apiKey)
            }
            if (value.serverUrl != null) {
                out.name("serverUrl")
                TypeAdapters.STRING.write(out, value.serverUrl)
            }
            out.endObject()
        }

        override fun read(reader: JsonReader): AuthConfig? {
            // A JSON null yields null. Any other non-object value, such as a string or array, is
            // skipped and also yields null, which leaves the reader positioned after that value.
            when (reader.peek()) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    return null
                }
                JsonToken.BEGIN_OBJECT -> { }
                else -> {
                    reader.skipValue()
                    return null
                }
            }
            reader.beginObject()
            val config = AuthConfig()

            // Unknown keys are skipped so that extra fields do not stop parsing. If a key appears
            // twice, its last value wins.
            while (reader.hasNext()) {
                val name = reader.nextName()
                when (name) {
                    "apiKey" -> {
                        config.apiKey = TypeAdapters.STRING.read(reader)
                    }
                    "serverUrl" -> {
                        config.serverUrl = TypeAdapters.STRING.read(reader)
                    }
                    else -> {
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            return config
        }

        companion object {
            /**
             * JvmField exposes the token to Java callers as a plain static field rather than
             * through a companion getter.
             */
            @JvmField
            val TYPE_TOKEN: TypeToken<AuthConfig> = TypeToken.get(AuthConfig::class.java)
        }
    }
}
