/*
 * Converts User.BundleSubscription to and from any kotlinx.serialization format as a four-field
 * structure. The descriptor fixes the serial names and the index order, and childSerializers
 * supplies a serializer for each index. Both deserialize and serialize walk that same index order
 * inside a beginStructure/endStructure pair. Decoding records which fields appeared in a bitmask
 * that is handed to the constructor. Encoding skips any field equal to its baseline value unless
 * the format asks for defaults.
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

object BundleSubscriptionSerializer : GeneratedSerializer<User.BundleSubscription> {
    /**
     * Element indices 0 to 3 here must line up with the when branches in deserialize, the
     * shouldEncodeElementDefault checks in serialize and the childSerializers array; the true
     * argument marks each element optional, so input may omit any of them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dormevan.oracle.models.User.BundleSubscription",
        this, 4,
    ).apply {
        addElement("features", true)
        addElement("expiry", true)
        addElement("product_id", true)
        addElement("plan_id", true)
    }

    /**
     * Index 0 reuses the list serializer held in BundleSubscription.serializers; plan_id alone is
     * nullable, matching the decodeNullableSerializableElement call for index 3.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            User.BundleSubscription.serializers[0],
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): User.BundleSubscription {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Queried but not used; the element loop below handles both decoding modes
        compositeDecoder.decodeSequentially()
        // Decoded values stay in these locals until the end marker is read; a field never seen
        // stays null.
        var local0: List<String?>? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        // Bit n of flags0 is set when element n is read, so input carrying only expiry and plan_id
        // yields 0x2 or 0x8 = 0xA.
        var flags0 = 0
        var loop = true
        while (loop) {
            // The loop ends on -1, the decoder's done marker; an index outside 0..3 raises
            // UnknownFieldException rather than being skipped.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> loop = false
                0 -> {
                    // The list decoded so far is passed back in, so a repeated features key
                    // receives the earlier value as its previous value.
                    local0 = compositeDecoder.decodeSerializableElement(descriptor, 0, User.BundleSubscription.serializers[0], local0) as List<String?>?
                    flags0 = flags0 or 0x1
                }
                1 -> {
                    local1 = compositeDecoder.decodeStringElement(descriptor, 1)
                    flags0 = flags0 or 0x2
                }
                2 -> {
                    local2 = compositeDecoder.decodeStringElement(descriptor, 2)
                    flags0 = flags0 or 0x4
                }
                3 -> {
                    local3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
                    flags0 = flags0 or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The mask goes first, ahead of the values, so the constructor receives which of the four
        // fields were actually read.
        return User.BundleSubscription(
            flags0,
            local0,
            local1,
            local2,
            local3,
        )
    }

    override fun serialize(encoder: Encoder, value: User.BundleSubscription) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Each field is written only if the format wants defaults or the value differs from its
        // baseline of an empty list, an empty string or null; with defaults off, an empty expiry
        // is left out of the output entirely.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.features != emptyList<String>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 0, User.BundleSubscription.serializers[0], value.features)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.expiry != "") {
            compositeEncoder.encodeStringElement(descriptor, 1, value.expiry)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.productId != "") {
            compositeEncoder.encodeStringElement(descriptor, 2, value.productId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.planId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.planId)
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * The type is not generic, so there are no type-argument serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
