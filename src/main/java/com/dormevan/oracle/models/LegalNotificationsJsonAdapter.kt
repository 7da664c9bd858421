/*
 * Reads and writes LegalNotifications as a JSON object with the two notification keys. Writing
 * always emits both booleans. Reading clears bit 0 of mask0 for the privacy-policy key and bit 1
 * for the terms key, rejects JSON null for either, and skips unknown keys. When both bits are
 * clear the plain constructor runs. Otherwise the Kotlin defaults constructor, looked up once and
 * cached in constructorRef, fills each missing flag with false.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LegalNotificationsJsonAdapter(moshi: Moshi) : JsonAdapter<LegalNotifications>() {
  private val options = JsonReader.Options.of("to_notify_privacy_policy",
      "to_notify_terms_of_service")

  /**
   * One primitive boolean adapter serves both keys.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "toNotifyPrivacyPolicy")

  @Volatile
  private var constructorRef: Constructor<LegalNotifications>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LegalNotifications)"

  override fun toJson(writer: JsonWriter, value: LegalNotifications?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("to_notify_privacy_policy")
    booleanAdapter.toJson(writer, value.toNotifyPrivacyPolicy)
    writer.name("to_notify_terms_of_service")
    booleanAdapter.toJson(writer, value.toNotifyTermsOfService)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LegalNotifications {
    // These are initialised to false so that the !! on the plain path cannot fail. The reflective
    // path ignores these values wherever the mask bit is still set.
    var toNotifyPrivacyPolicy: Boolean? = false
    var toNotifyTermsOfService: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          toNotifyPrivacyPolicy = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("toNotifyPrivacyPolicy", "to_notify_privacy_policy", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          toNotifyTermsOfService = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("toNotifyTermsOfService", "to_notify_terms_of_service", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an empty object leaves mask0 at -1, and {"to_notify_privacy_policy":true} leaves it
    // at 0xfffffffe. Neither equals 0xfffffffc, so both go down the reflective path and any
    // missing flag becomes false.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with reflection-readable defaults were present.
      LegalNotifications(
          toNotifyPrivacyPolicy = toNotifyPrivacyPolicy!!,
          toNotifyTermsOfService = toNotifyTermsOfService!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<LegalNotifications> = this.constructorRef ?:
          LegalNotifications::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          toNotifyPrivacyPolicy,
          toNotifyTermsOfService,
          mask0,
          null
      )
    }
  }
}
