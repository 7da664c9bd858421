/*
 * Maps LocalTime to and from one JSON number packing hour, minute, second and nanosecond, with
 * JSON null for a null time.
 */
package com.dormevan.serialization.json.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.time.LocalTime

public class LocalTimeJsonAdapter : JsonAdapter<LocalTime>() {
  @FromJson
  public override fun fromJson(reader: JsonReader): LocalTime? {
    if (reader.peek() == Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    // Upper 32 bits hold hour, minute and second, one byte each; lower 32 bits hold the nanos
    val longValue = reader.nextLong()
    val intValue = (longValue shr 32).toInt()
    val hour = (intValue shr 16).toByte().toInt()
    val minute = (intValue shr 8).toByte().toInt()
    val second = intValue.toByte().toInt()
    // Nanos stay below 10^9, under 2^31, so the low 32 bits give them back unchanged.
    val nano = longValue.toInt()
    return LocalTime.of(hour, minute, second, nano)
  }

  @ToJson
  public override fun toJson(writer: JsonWriter, value: LocalTime?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    // For 10:30:15.5 the high word is 10 shl 16 + 30 shl 8 + 15 = 663055, and 500000000 nanos fill
    // the low word.
    val longValue = ((value.hour.shl(16) + value.minute.shl(8) + value.second).toLong() shl 32) +
        value.nano
    if (writer.value(longValue) == null) {
      writer.nullValue()
    }
  }
}
