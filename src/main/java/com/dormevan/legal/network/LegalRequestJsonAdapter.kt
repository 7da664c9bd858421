/*
 * Converts LegalRequest to and from a JSON object with the keys privacy_policy and
 * terms_of_service. Each nested object goes to an adapter for its own type, taken from the Moshi
 * instance at construction. Reading gathers both fields into nullable locals and builds the
 * request only after the object closes, so a missing or null field fails the whole read. Writing
 * emits both keys in a fixed order.
 */
package com.dormevan.legal.network

import com.dormevan.legal.network.LegalRequest.PrivacyPolicy
import com.dormevan.legal.network.LegalRequest.TermsOfService
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LegalRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LegalRequest>() {
    /**
     * The key order here fixes the indices that selectName returns: 0 for privacy_policy and 1 for
     * terms_of_service.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("privacy_policy",
            "terms_of_service")
    private val privacyPolicyAdapter: JsonAdapter<PrivacyPolicy> = moshi.adapter<PrivacyPolicy>(
            PrivacyPolicy::class.java, emptySet(), "privacyPolicy")
    private val termsOfServiceAdapter: JsonAdapter<TermsOfService> = moshi.adapter<TermsOfService>(
            TermsOfService::class.java, emptySet(), "termsOfService")

    public override fun toString(): String = "GeneratedJsonAdapter(LegalRequest)"

    public override fun fromJson(reader: JsonReader): LegalRequest {
        var privacyPolicy: PrivacyPolicy? = null
        var termsOfService: TermsOfService? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key gives -1 and is left unconsumed, so that branch must skip the name
            // before skipping its value. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> privacyPolicy = privacyPolicyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("privacyPolicy", "privacy_policy", reader)
                1 -> termsOfService = termsOfServiceAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("termsOfService", "terms_of_service", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject. Input with just
        // {"privacy_policy":{"version":"1"}} is read to the end and then fails, naming
        // terms_of_service.
        return LegalRequest(
                privacyPolicy = privacyPolicy ?: throw Util.missingProperty("privacyPolicy",
                        "privacy_policy", reader),
                termsOfService = termsOfService ?: throw Util.missingProperty("termsOfService",
                        "terms_of_service", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: LegalRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("privacy_policy")
        privacyPolicyAdapter.toJson(writer, value.privacyPolicy)
        writer.name("terms_of_service")
        termsOfServiceAdapter.toJson(writer, value.termsOfService)
        writer.endObject()
    }
}
