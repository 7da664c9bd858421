/*
 * Converts User.TermsOfService to and from a JSON object that holds the single key
 * last_accepted_version, using the same presence mask as the PrivacyNotice adapter. A key that is
 * present leads to the plain constructor, and an absent key leads to the cached default-arguments
 * constructor.
 */
package com.dormevan.oracle.models

import com.dormevan.oracle.models.User.TermsOfService
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class User_TermsOfServiceJsonAdapter(
    moshi: Moshi,
): JsonAdapter<TermsOfService>() {
  private val options: JsonReader.Options = JsonReader.Options.of("last_accepted_version")

  private val lastAcceptedVersionAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "lastAcceptedVersion")

  /**
   * Looked up on the first read that lacks the key, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<TermsOfService>? = null

  /**
   * 41 is the exact length of "GeneratedJsonAdapter(User.TermsOfService)".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("User.TermsOfService").append(')') }

  override fun toJson(writer: JsonWriter, value_: TermsOfService?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_accepted_version")
    lastAcceptedVersionAdapter.toJson(writer, value_.lastAcceptedVersion)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TermsOfService {
    var lastAcceptedVersion_: String? = null
    // Bit 0 still set means last_accepted_version was not read; a JSON null is accepted and still
    // clears the bit.
    var `mask0`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lastAcceptedVersion_ = lastAcceptedVersionAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} leaves the mask at -1, so the else branch runs and the constructor fills
    // lastAcceptedVersion from its declared default; {"last_accepted_version": null} gives
    // 0xfffffffe and passes null directly.
    if (`mask0` == 0xfffffffe.toInt()) {
      return TermsOfService(
        lastAcceptedVersion_)
    } else {
      val localConstructor: Constructor<TermsOfService> = this.constructorRef ?: TermsOfService::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        lastAcceptedVersion_,
        `mask0`,
        null
      )
    }
  }
}
