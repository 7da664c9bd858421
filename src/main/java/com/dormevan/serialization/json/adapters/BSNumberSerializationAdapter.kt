package com.dormevan.serialization.json.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

public val BS_NUMBER_JSON_SERIALIZATION_ADAPTER: JsonAdapter<Double> = object : JsonAdapter<Double>() {
  /**
   * Reads the JSON number as a Double, whatever form it was written in.
   */
  @FromJson
  override fun fromJson(reader: JsonReader): Double? = reader.nextDouble()

  /**
   * Writes [storage] as an Int if the [Double.toInt] of the Double is the same
   * as the Double itself, otherwise writes the Double itself.
   */
  @ToJson
  override fun toJson(writer: JsonWriter, storage: Double?) {
    val doubleValue: Double? = storage?.toDouble()
    val intToDoubleValue: Double? = storage?.toInt()?.toDouble()

    // Whole values round-trip through toInt and are written as Int (3.0 gives 3, 3.5 stays 3.5).
    // Beyond Int range toInt saturates, so 1e10 stays Double. Null makes both sides null and
    // writes null.
    val numberToSend: Number? = if (doubleValue == intToDoubleValue) {
      // Convert to int
      storage?.toInt()
    } else {
      storage
    }

    writer.value(numberToSend)
  }
}
