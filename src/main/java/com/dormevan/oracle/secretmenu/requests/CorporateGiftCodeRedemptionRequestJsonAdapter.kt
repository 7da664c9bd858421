/*
 * Reads and writes CorporateGiftCodeRedemptionRequest as a JSON object with one string field,
 * "code". fromJson matches names against a prebuilt options table, hands the value to a String
 * adapter obtained from the Moshi instance, skips every other name together with its value, and
 * constructs the request only after endObject. A null or missing code makes parsing throw, and
 * toJson rejects a null value.
 */
package com.dormevan.oracle.secretmenu.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CorporateGiftCodeRedemptionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CorporateGiftCodeRedemptionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String =
      buildString(56) { append("GeneratedJsonAdapter(CorporateGiftCodeRedemptionRequest)") }

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): CorporateGiftCodeRedemptionRequest {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "code" and -1 for any other name; for {"code":"A1","x":2} code
      // becomes A1 and x is skipped, and a repeated "code" keeps the last value read.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CorporateGiftCodeRedemptionRequest(
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CorporateGiftCodeRedemptionRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
