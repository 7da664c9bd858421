/*
 * Maps Locale to and from a JSON string holding its IETF BCP 47 language tag, such as en-US, with
 * JSON null for a null locale.
 */
package com.dormevan.serialization.json.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.util.Locale

public class LocaleJsonAdapter : JsonAdapter<Locale>() {
  @FromJson
  public override fun fromJson(reader: JsonReader): Locale? {
    if (reader.peek() == Token.NULL) {
      reader.nextNull<Any>()
      return null
    }

    val languageTag = reader.nextString()
    // forLanguageTag parses the same tag form that toLanguageTag writes in toJson.
    return Locale.forLanguageTag(languageTag)
  }

  @ToJson
  public override fun toJson(writer: JsonWriter, value: Locale?) {
    if (value == null || writer.value(value.toLanguageTag()) == null) {
      writer.nullValue()
    }
  }
}
