/*
 * Converts User.PrivacyNotice to and from a JSON object with snake_case keys, handing each field
 * to a nested Moshi adapter that is built once in the constructor. fromJson notes which keys
 * appeared in a bit mask. When all three appear it uses the plain constructor; otherwise it uses
 * Kotlin's default-arguments constructor, which it finds by reflection and caches.
 */
package com.dormevan.oracle.models

import com.dormevan.oracle.models.User.PrivacyNotice
import com.dormevan.oracle.models.User.PrivacyNotice.Consent
import com.dormevan.oracle.models.User.PrivacyNotice.IsAtLeast16
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class User_PrivacyNoticeJsonAdapter(
    moshi: Moshi,
): JsonAdapter<PrivacyNotice>() {
  /**
   * This index order (0, 1, 2) is what selectName returns and what the when branches in fromJson
   * match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("last_acknowledged_version",
      "is_at_least_16", "required_consents")

  private val lastAcknowledgedVersionAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "lastAcknowledgedVersion")

  private val isAtLeast16Adapter: JsonAdapter<IsAtLeast16> =
      moshi.adapter<IsAtLeast16>(IsAtLeast16::class.java, emptySet(), "isAtLeast16")

  private val requiredConsentsAdapter: JsonAdapter<List<Consent>> =
      moshi.adapter<List<Consent>>(Types.newParameterizedType(List::class.java,
      Consent::class.java), emptySet(), "requiredConsents")

  /**
   * Set on the first read that lacks a key and reused after that; volatile, so a lookup made on
   * one thread is seen by the others.
   */
  @Volatile
  private var constructorRef: Constructor<PrivacyNotice>? = null

  /**
   * The capacity of 40 is exactly the length of "GeneratedJsonAdapter(User.PrivacyNotice)".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("User.PrivacyNotice").append(')') }

  /**
   * All three keys are always written; a null lastAcknowledgedVersion is still passed to its
   * adapter rather than left out.
   */
  override fun toJson(writer: JsonWriter, value_: PrivacyNotice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_acknowledged_version")
    lastAcknowledgedVersionAdapter.toJson(writer, value_.lastAcknowledgedVersion)
    writer.name("is_at_least_16")
    isAtLeast16Adapter.toJson(writer, value_.isAtLeast16)
    writer.name("required_consents")
    requiredConsentsAdapter.toJson(writer, value_.requiredConsents)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PrivacyNotice {
    var lastAcknowledgedVersion_: String? = null
    var isAtLeast16_: IsAtLeast16? = null
    var requiredConsents_: List<Consent>? = null
    // Starts with every bit set, and reading key i clears bit i, so a bit that is still set marks
    // a parameter that should take its default.
    var `mask0`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lastAcknowledgedVersion_ = lastAcknowledgedVersionAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null here throws, while a missing key only leaves bit 1 set.
          isAtLeast16_ = isAtLeast16Adapter.fromJson(reader) ?: throw Util.unexpectedNull("isAtLeast16", "is_at_least_16", reader)
          `mask0` = `mask0` and 0xfffffffd.toInt()
        }
        2 -> {
          requiredConsents_ = requiredConsentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requiredConsents", "required_consents", reader)
          `mask0` = `mask0` and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 were all cleared, so every key was present and neither cast
    // below can meet null.
    if (`mask0` == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return PrivacyNotice(
        lastAcknowledgedVersion_,
        isAtLeast16_ as IsAtLeast16,
        requiredConsents_ as List<Consent>)
    } else {
      // For example, JSON with only is_at_least_16 and required_consents gives a mask of
      // 0xfffffff9; bit 0 stays set, so this constructor supplies lastAcknowledgedVersion's
      // default. The trailing null fills the marker parameter.
      val localConstructor: Constructor<PrivacyNotice> = this.constructorRef ?: PrivacyNotice::class.java.getDeclaredConstructor(String::class.java, IsAtLeast16::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        lastAcknowledgedVersion_,
        isAtLeast16_,
        requiredConsents_,
        `mask0`,
        null
      )
    }
  }
}
