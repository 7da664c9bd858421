/*
 * Converts User.PrivacyNotice to and from kotlinx.serialization formats as a three-field
 * structure. The descriptor names the fields and sets their index order, which childSerializers,
 * deserialize and serialize all follow. Decoding gathers present fields into locals and builds a
 * bitmask that is passed to the constructor. Encoding omits a field that matches its baseline,
 * such as an UNKNOWN age flag, unless the format requests defaults.
 */
package com.dormevan.oracle.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

object PrivacyNoticeSerializer : GeneratedSerializer<User.PrivacyNotice> {
    /**
     * Indices 0 to 2 map last_acknowledged_version, is_at_least_16 and required_consents to the
     * when branches below, and all three are marked optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dormevan.oracle.models.User.PrivacyNotice",
        this, 3,
    ).apply {
        addElement("last_acknowledged_version", true)
        addElement("is_at_least_16", true)
        addElement("required_consents", true)
    }

    /**
     * Indices 1 and 2 take serializers from PrivacyNotice.serializers, the same entries
     * deserialize and serialize use, so changing one slot there changes both directions.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            User.PrivacyNotice.serializers[1],
            User.PrivacyNotice.serializers[2],
        )
    }

    override fun deserialize(decoder: Decoder): User.PrivacyNotice {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Queried but not used; the element loop below handles both decoding modes
        compositeDecoder.decodeSequentially()
        var local0: String? = null
        var local1: User.PrivacyNotice.IsAtLeast16? = null
        var local2: List<String?>? = null
        // flags0 gains 0x1, 0x2 or 0x4 for each element read; a body with only is_at_least_16 ends
        // with flags0 = 0x2 and the other locals null.
        var flags0 = 0
        var loop = true
        while (loop) {
            // The loop reads until -1; any index beyond 2 throws UnknownFieldException.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> loop = false
                0 -> {
                    local0 = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
                    flags0 = flags0 or 0x1
                }
                1 -> {
                    // local1 is passed as the previous value, so a duplicated key is decoded with
                    // the earlier value available.
                    local1 = compositeDecoder.decodeSerializableElement(descriptor, 1, User.PrivacyNotice.serializers[1], local1) as User.PrivacyNotice.IsAtLeast16?
                    flags0 = flags0 or 0x2
                }
                2 -> {
                    local2 = compositeDecoder.decodeSerializableElement(descriptor, 2, User.PrivacyNotice.serializers[2], local2) as List<String?>?
                    flags0 = flags0 or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The mask precedes the values so the constructor learns which fields were present.
        return User.PrivacyNotice(
            flags0,
            local0,
            local1,
            local2,
        )
    }

    override fun serialize(encoder: Encoder, value: User.PrivacyNotice) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // A null version is skipped unless defaults are requested; a non-null one is written
        // through the nullable encode call.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.lastAcknowledgedVersion != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.lastAcknowledgedVersion)
        }
        // With defaults off, the age flag is written only when it holds something other than
        // UNKNOWN.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.isAtLeast16 != User.PrivacyNotice.IsAtLeast16.UNKNOWN) {
            compositeEncoder.encodeSerializableElement(descriptor, 1, User.PrivacyNotice.serializers[1], value.isAtLeast16)
        }
        // The check uses list equality, so any empty list counts as the default and is left out.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.requiredConsents != emptyList<String>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 2, User.PrivacyNotice.serializers[2], value.requiredConsents)
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * There are no type parameters, so this returns an empty array.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
