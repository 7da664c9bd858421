/*
 * Converts Settings to and from a flat JSON object with the 23 keys listed in options, using Moshi
 * adapters looked up once in the constructor. fromJson reads keys in any order into locals, skips
 * unknown keys, rejects a JSON null for every field except the update message, and clears one bit
 * of an int mask for each key it reads. If all 23 bits are clear it calls the ordinary Settings
 * constructor. Otherwise it uses the default-argument constructor, found once by reflection and
 * cached in constructorRef, so absent keys take their defaults. toJson writes the same keys in the
 * same order.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only by the field initializers below to look up the per-type
 * adapters. Between calls, fromJson and toJson keep no state except the cached constructor in
 * constructorRef.
 */
class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {

    /**
     * fromJson depends on the order of this list. selectName returns a key's position here, and
     * position i is also the mask bit cleared for that key and the position of the matching
     * Settings constructor parameter. Inserting or reordering a name therefore means renumbering
     * every branch, every mask constant and the reflective parameter list.
     */
    private val options =
        JsonReader.Options.of(
            "__terms_of_service_url__",
            "__privacy_notice_url__",
            "__terms_of_service_version__",
            "__privacy_notice_version__",
            "__terms_of_service_effective_date__",
            "__terms_of_service_update_message__",
            "__is_free__",
            "__is_baseline__",
            "__experiments__",
            "privacy_request_email",
            "privacy_request_email_cc",
            "review_soft_trigger_factor",
            "review_hard_trigger_factor",
            "review_max_requests_per_version",
            "review_min_time_between_requests",
            "review_first_soft_trigger_factor_divider",
            "review_min_time_after_accepted_review_request",
            "__encryption_algorithm__",
            "__encryption_key_id__",
            "__encryption_public_key__",
            "is_spooner_device",
            "min_required_build_number",
            "min_suggested_build_number"
        )
    /**
     * One adapter serves every required string field. The third argument only labels the lookup
     * for Moshi's diagnostics and does not tie the adapter to tosUrl.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "tosUrl")
    /**
     * Used only for the update message, the one field whose JSON null is accepted and passed
     * through to Settings.
     */
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "tosUpdateMessage")
    /**
     * Shared by __is_free__, __is_baseline__ and is_spooner_device.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isFreeUser")
    /**
     * Map values are requested as java.lang.Integer through javaObjectType, because a generic Map
     * cannot hold primitive ints. Keys are strings.
     */
    private val experimentsAdapter = moshi.adapter<Map<String, Int>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Int::class.javaObjectType
        ), emptySet(), "experiments"
    )
    /**
     * Serves all eight integer fields: the six review settings and the two build numbers.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "softReviewTriggersFactor")

    @Volatile
    private var constructorRef: Constructor<Settings>? = null

    /**
     * Expects the reader to be positioned at a JSON object and consumes that whole object. Throws
     * a Moshi data exception when a required field holds JSON null or the value is not an object.
     * If a key appears twice, the later value wins, and clearing its bit again changes nothing.
     */
    override fun fromJson(reader: JsonReader): Settings {
        // Starts with every bit set. Bit i stays set until the key at options index i has been
        // read, so after the loop the set bits among 0..22 name exactly the absent keys.
        var mask = -1
        // Strings and the map stay null until read. A null left here by an absent key is handed to
        // the default-argument constructor, whose reference parameters accept it.
        var tosUrl: String? = null
        var privacyUrl: String? = null
        var tosVersion: String? = null
        var privacyVersion: String? = null
        var tosEffectiveDate: String? = null
        var tosUpdateMessage: String? = null
        // Booleans and ints start at false and 0 rather than null because the reflective
        // constructor takes them as primitive parameters, and newInstance cannot unbox null. When
        // the mask bit is still set, Settings discards the placeholder and uses its own default.
        var isFreeUser: Boolean? = false
        var isBaselineUser: Boolean? = false
        var experiments: Map<String, Int>? = null
        var privacyRequestEmail: String? = null
        var privacyRequestEmailCC: String? = null
        var softReviewTriggersFactor: Int? = 0
        var hardReviewTriggersFactor: Int? = 0
        var maxReviewRequestsPerVersion: Int? = 0
        var minTimeBetweenReviewRequests: Int? = 0
        var firstSoftReviewTriggersFactorDivider: Int? = 0
        var minTimeAfterAcceptedReviewRequest: Int? = 0
        var encryptionAlgorithm: String? = null
        var encryptionKeyId: String? = null
        var encryptionPublicKey: String? = null
        var isSpoonerDevice: Boolean? = false
        var minRequiredBuildNumber: Int? = 0
        var minSuggestedBuildNumber: Int? = 0
        reader.beginObject()
        // Each pass handles one name/value pair, so the loop ends at the object's closing brace
        // regardless of how many keys it held.
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its index, or -1 for a
            // name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested or not, so
                    // extra keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // Every required branch has the same shape: read the value, reject null with
                // unexpectedNull naming both the Kotlin property and the JSON key, then clear bit
                // i. The mask constant -(2^i + 1) equals ~(1 shl i); here -2 clears bit 0.
                0 -> {
                    tosUrl = stringAdapter.fromJson(reader)
                    if (tosUrl == null) {
                        throw Util.unexpectedNull("tosUrl", "__terms_of_service_url__", reader)
                    } else {
                        mask = mask and -2
                    }
                }

                1 -> {
                    privacyUrl = stringAdapter.fromJson(reader)
                    if (privacyUrl == null) {
                        throw Util.unexpectedNull("privacyUrl", "__privacy_notice_url__", reader)
                    } else {
                        mask = mask and -3
                    }

                }

                2 -> {
                    tosVersion = stringAdapter.fromJson(reader)
                    if (tosVersion == null) {
                        throw Util.unexpectedNull("tosVersion", "__terms_of_service_version__", reader)
                    } else {
                        // -5 is ~4, clearing bit 2 for the terms version.
                        mask = mask and -5
                    }

                }

                3 -> {
                    privacyVersion = stringAdapter.fromJson(reader)
                    if (privacyVersion == null) {
                        throw Util.unexpectedNull("privacyVersion", "__privacy_notice_version__", reader)
                    } else {
                        mask = mask and -9
                    }

                }

                4 -> {
                    tosEffectiveDate = stringAdapter.fromJson(reader)
                    if (tosEffectiveDate == null) {
                        throw Util.unexpectedNull("tosEffectiveDate", "__terms_of_service_effective_date__", reader)
                    } else {
                        // -17 is ~16, clearing bit 4.
                        mask = mask and -17
                    }

                }

                // The update message is the only optional field. A JSON null is kept as null and
                // still clears bit 5 (-33 is ~32), so an explicit null reaches Settings instead of
                // its default.
                5 -> {
                    tosUpdateMessage = nullableStringAdapter.fromJson(reader)
                    mask = mask and -33
                }

                // Booleans follow the required pattern; bit 6 (-65 is ~64) marks __is_free__.
                6 -> {
                    isFreeUser = booleanAdapter.fromJson(reader)
                    if (isFreeUser == null) {
                        throw Util.unexpectedNull("isFreeUser", "__is_free__", reader)
                    } else {
                        mask = mask and -65
                    }

                }

                7 -> {
                    isBaselineUser = booleanAdapter.fromJson(reader)
                    if (isBaselineUser == null) {
                        throw Util.unexpectedNull("isBaselineUser", "__is_baseline__", reader)
                    } else {
                        mask = mask and -129
                    }

                }

                8 -> {
                    // The whole nested object is read into the map. A JSON null is rejected, but
                    // an empty object yields an empty map and still clears bit 8 (-257 is ~256).
                    experiments = experimentsAdapter.fromJson(reader)
                    if (experiments == null) {
                        throw Util.unexpectedNull("experiments", "__experiments__", reader)
                    } else {
                        mask = mask and -257
                    }

                }

                9 -> {
                    // The privacy request address and its cc counterpart are required strings,
                    // checked only for null and not for format.
                    privacyRequestEmail = stringAdapter.fromJson(reader)
                    if (privacyRequestEmail == null) {
                        throw Util.unexpectedNull(
                            "privacyRequestEmail",
                            "privacy_request_email",
                            reader
                        )
                    } else {
                        mask = mask and -513
                    }

                }

                10 -> {
                    privacyRequestEmailCC = stringAdapter.fromJson(reader)
                    if (privacyRequestEmailCC == null) {
                        throw Util.unexpectedNull(
                            "privacyRequestEmailCC",
                            "privacy_request_email_cc",
                            reader
                        )
                    } else {
                        mask = mask and -1025
                    }

                }

                11 -> {
                    // The review settings are required ints starting at bit 11 (-2049 is ~2048).
                    softReviewTriggersFactor = intAdapter.fromJson(reader)
                    if (softReviewTriggersFactor == null) {
                        throw Util.unexpectedNull(
                            "softReviewTriggersFactor",
                            "review_soft_trigger_factor",
                            reader
                        )
                    } else {
                        mask = mask and -2049
                    }
                }

                12 -> {
                    hardReviewTriggersFactor = intAdapter.fromJson(reader)
                    if (hardReviewTriggersFactor == null) {
                        throw Util.unexpectedNull(
                            "hardReviewTriggersFactor",
                            "review_hard_trigger_factor",
                            reader
                        )
                    } else {
                        mask = mask and -4097
                    }
                }

                13 -> {
                    maxReviewRequestsPerVersion = intAdapter.fromJson(reader)
                    if (maxReviewRequestsPerVersion == null) {
                        throw Util.unexpectedNull(
                            "maxReviewRequestsPerVersion",
                            "review_max_requests_per_version",
                            reader
                        )
                    } else {
                        // -8193 is ~8192, that is ~(1 shl 13), matching options index 13.
                        mask = mask and (-8193)
                    }
                }

                14 -> {
                    minTimeBetweenReviewRequests = intAdapter.fromJson(reader)
                    if (minTimeBetweenReviewRequests == null) {
                        throw Util.unexpectedNull(
                            "minTimeBetweenReviewRequests",
                            "review_min_time_between_requests",
                            reader
                        )
                    } else {
                        mask = mask and (-16385)
                    }
                }

                15 -> {
                    firstSoftReviewTriggersFactorDivider = intAdapter.fromJson(reader)
                    if (firstSoftReviewTriggersFactorDivider == null) {
                        throw Util.unexpectedNull(
                            "firstSoftReviewTriggersFactorDivider",
                            "review_first_soft_trigger_factor_divider",
                            reader
                        )
                    } else {
                        mask = mask and (-32769)
                    }
                }

                16 -> {
                    minTimeAfterAcceptedReviewRequest = intAdapter.fromJson(reader)
                    if (minTimeAfterAcceptedReviewRequest == null) {
                        throw Util.unexpectedNull(
                            "minTimeAfterAcceptedReviewRequest",
                            "review_min_time_after_accepted_review_request",
                            reader
                        )
                    } else {
                        mask = mask and (-65537)
                    }
                }

                17 -> {
                    // The three encryption values are plain required strings, stored exactly as
                    // read with no further check.
                    encryptionAlgorithm = stringAdapter.fromJson(reader)
                    if (encryptionAlgorithm == null) {
                        throw Util.unexpectedNull(
                            "encryptionAlgorithm",
                            "__encryption_algorithm__",
                            reader
                        )
                    } else {
                        mask = mask and (-131073)
                    }

                }

                18 -> {
                    encryptionKeyId = stringAdapter.fromJson(reader)
                    if (encryptionKeyId == null) {
                        throw Util.unexpectedNull(
                            "encryptionKeyId",
                            "__encryption_key_id__",
                            reader
                        )
                    } else {
                        mask = mask and (-262145)
                    }

                }

                19 -> {
                    encryptionPublicKey = stringAdapter.fromJson(reader)
                    if (encryptionPublicKey == null) {
                        throw Util.unexpectedNull(
                            "encryptionPublicKey",
                            "__encryption_public_key__",
                            reader
                        )
                    } else {
                        mask = mask and (-524289)
                    }

                }

                20 -> {
                    // A required boolean at bit 20 (-1048577 is ~1048576).
                    isSpoonerDevice = booleanAdapter.fromJson(reader)
                    if (isSpoonerDevice == null) {
                        throw Util.unexpectedNull(
                            "isSpoonerDevice",
                            "is_spooner_device",
                            reader
                        )
                    } else {
                        mask = mask and (-1048577)
                    }
                }

                21 -> {
                    // The build numbers are required ints at bits 21 and 22.
                    minRequiredBuildNumber = intAdapter.fromJson(reader)
                    if (minRequiredBuildNumber == null) {
                        throw Util.unexpectedNull(
                            "minRequiredBuildNumber",
                            "min_required_build_number",
                            reader
                        )
                    } else {
                        mask = mask and (-2097153)
                    }
                }

                22 -> {
                    minSuggestedBuildNumber = intAdapter.fromJson(reader)
                    if (minSuggestedBuildNumber == null) {
                        throw Util.unexpectedNull(
                            "minSuggestedBuildNumber",
                            "min_suggested_build_number",
                            reader
                        )
                    } else {
                        // -4194305 is ~4194304, bit 22, the highest bit the final check looks at.
                        mask = mask and (-4194305)
                    }
                }
            }
        }
        // Consumes the closing brace, so the reader is left just after this object for a caller
        // that keeps reading.
        reader.endObject()
        // -8388608 is ~8388607, meaning bits 0 through 22 are all clear and all 23 keys were read
        // with accepted values. Higher bits stay set and do not matter. Example: an object lacking
        // only __experiments__ ends with mask -8388608 or 256 = -8388352, so it takes the
        // reflective branch.
        if (mask == (-8388608).toInt()) {
            // On this path every local was assigned from a non-null read, so the !! assertions
            // cannot fail. tosUpdateMessage has none because it may legitimately be null.
            return Settings(
                tosUrl!!, privacyUrl!!, tosVersion!!,
                privacyVersion!!, tosEffectiveDate!!, tosUpdateMessage, isFreeUser!!, isBaselineUser!!,
                experiments!!, privacyRequestEmail!!, privacyRequestEmailCC!!,
                softReviewTriggersFactor!!, hardReviewTriggersFactor!!, maxReviewRequestsPerVersion!!, minTimeBetweenReviewRequests!!,
                firstSoftReviewTriggersFactorDivider!!, minTimeAfterAcceptedReviewRequest!!,
                encryptionAlgorithm!!, encryptionKeyId!!, encryptionPublicKey!!, isSpoonerDevice!!, minRequiredBuildNumber!!, minSuggestedBuildNumber!!
            )
        } else {
            // Reads the volatile field once, so the check and the later use see the same
            // reference.
            var localConstructor: Constructor<Settings>? = constructorRef
            if (localConstructor == null) {
                // Looks up the default-argument constructor of Settings. Its parameters are the 23
                // property types in options order, an int mask and a DefaultConstructorMarker.
                // Int::class.java and Boolean::class.java denote the primitive types here, like
                // java.lang.Boolean.TYPE.
                localConstructor = Settings::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    DefaultConstructorMarker::class.java
                )
                // Stored only after a successful lookup. A failed lookup throws
                // NoSuchMethodException and leaves the cache empty for the next call.
                this.constructorRef = localConstructor
            }
            // Settings replaces every parameter whose bit is still set in mask with its declared
            // default, so absent keys get defaults while read values pass through. The trailing
            // null fills the marker slot. An exception thrown inside the constructor surfaces
            // wrapped in InvocationTargetException.
            return localConstructor!!.newInstance(
                tosUrl,
                privacyUrl,
                tosVersion,
                privacyVersion,
                tosEffectiveDate,
                tosUpdateMessage,
                isFreeUser,
                isBaselineUser,
                experiments,
                privacyRequestEmail,
                privacyRequestEmailCC,
                softReviewTriggersFactor,
                hardReviewTriggersFactor,
                maxReviewRequestsPerVersion,
                minTimeBetweenReviewRequests,
                firstSoftReviewTriggersFactorDivider,
                minTimeAfterAcceptedReviewRequest,
                encryptionAlgorithm,
                encryptionKeyId,
                encryptionPublicKey,
                isSpoonerDevice,
                minRequiredBuildNumber,
                minSuggestedBuildNumber,
                mask,
                null
            )
        }
    }

    /**
     * Writes one JSON object with the same 23 names fromJson understands, in options order, each
     * through the adapter used to read it. Reading the output back reaches the all-present branch
     * whenever every name is emitted.
     */
    override fun toJson(writer: JsonWriter, value: Settings?) {
        if (value == null) {
            // A null Settings is rejected rather than written as JSON null; callers that need null
            // output must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("__terms_of_service_url__")
            stringAdapter.toJson(writer, value.tosUrl)
            writer.name("__privacy_notice_url__")
            stringAdapter.toJson(writer, value.privacyUrl)
            writer.name("__terms_of_service_version__")
            stringAdapter.toJson(writer, value.tosVersion)
            writer.name("__privacy_notice_version__")
            stringAdapter.toJson(writer, value.privacyVersion)
            writer.name("__terms_of_service_effective_date__")
            stringAdapter.toJson(writer, value.tosEffectiveDate)
            writer.name("__terms_of_service_update_message__")
            // Whether a null update message appears as a name with a null value depends on the
            // writer's serializeNulls setting.
            nullableStringAdapter.toJson(writer, value.tosUpdateMessage)
            writer.name("__is_free__")
            booleanAdapter.toJson(writer, value.isFreeUser)
            writer.name("__is_baseline__")
            booleanAdapter.toJson(writer, value.isBaselineUser)
            writer.name("__experiments__")
            // Writes the experiments map as a nested object of string keys to integer values.
            experimentsAdapter.toJson(writer, value.experiments)
            writer.name("privacy_request_email")
            stringAdapter.toJson(writer, value.privacyRequestEmail)
            writer.name("privacy_request_email_cc")
            stringAdapter.toJson(writer, value.privacyRequestEmailCC)
            writer.name("review_soft_trigger_factor")
            intAdapter.toJson(writer, value.softReviewTriggersFactor)
            writer.name("review_hard_trigger_factor")
            intAdapter.toJson(writer, value.hardReviewTriggersFactor)
            writer.name("review_max_requests_per_version")
            intAdapter.toJson(writer, value.maxReviewRequestsPerVersion)
            writer.name("review_min_time_between_requests")
            intAdapter.toJson(writer, value.minTimeBetweenReviewRequests)
            writer.name("review_first_soft_trigger_factor_divider")
            intAdapter.toJson(writer, value.firstSoftReviewTriggersFactorDivider)
            writer.name("review_min_time_after_accepted_review_request")
            intAdapter.toJson(writer, value.minTimeAfterAcceptedReviewRequest)
            writer.name("__encryption_algorithm__")
            stringAdapter.toJson(writer, value.encryptionAlgorithm)
            writer.name("__encryption_key_id__")
            stringAdapter.toJson(writer, value.encryptionKeyId)
            writer.name("__encryption_public_key__")
            stringAdapter.toJson(writer, value.encryptionPublicKey)
            writer.name("is_spooner_device")
            booleanAdapter.toJson(writer, value.isSpoonerDevice)
            writer.name("min_required_build_number")
            intAdapter.toJson(writer, value.minRequiredBuildNumber)
            writer.name("min_suggested_build_number")
            intAdapter.toJson(writer, value.minSuggestedBuildNumber)
            // Closes the object opened above. Each name call before this point must be followed by
            // exactly one value, or the writer throws.
            writer.endObject()
        }
    }

    /**
     * Identifies this adapter in debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Settings)"
    }
}
