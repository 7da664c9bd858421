/*
 * Maps LocalDateTime to and from a JSON number of whole seconds since the epoch, taken at UTC,
 * with JSON null for a null value.
 */
package com.dormevan.serialization.json.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.ZoneOffset

public class LocalDateTimeJsonAdapter : JsonAdapter<LocalDateTime>() {
  @FromJson
  public override fun fromJson(reader: JsonReader): LocalDateTime? {
    if (reader.peek() == Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    // Nanoseconds are set to zero here, and toJson drops them too, so 12:00:00.7 round-trips as
    // 12:00:00.
    val epochSecond = reader.nextLong()
    return LocalDateTime.ofEpochSecond(epochSecond, 0, ZoneOffset.UTC)
  }

  @ToJson
  public override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
    if (value == null || writer.value(value.toEpochSecond(ZoneOffset.UTC)) == null) {
      writer.nullValue()
    }
  }
}
