/*
 * Maps LocalDate to and from a JSON number that counts days from the epoch, and maps a null date
 * to JSON null both ways.
 */
package com.dormevan.serialization.json.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.time.LocalDate

public class LocalDateJsonAdapter : JsonAdapter<LocalDate>() {
  @FromJson
  public override fun fromJson(reader: JsonReader): LocalDate? {
    // The null token is consumed so the reader moves past it before returning.
    if (reader.peek() == Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    val epochDay = reader.nextLong()
    return LocalDate.ofEpochDay(epochDay)
  }

  @ToJson
  public override fun toJson(writer: JsonWriter, value: LocalDate?) {
    if (value == null || writer.value(value.toEpochDay()) == null) {
      writer.nullValue()
    }
  }
}
