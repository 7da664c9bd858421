/*
 * Decodes a JSON color string, such as "#RRGGBB" or "#AARRGGBB", into a Compose Color through
 * Android's parseColor; the descriptor declares it as a primitive string.
 */
package com.moloco.sdk.internal.ortb.model

import androidx.compose.ui.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for Compose Color
 */
internal object ColorSerializer: KSerializer<Color> {
    override fun deserialize(decoder: Decoder): Color {
        // An unparseable string makes parseColor throw IllegalArgumentException, which fails the
        // whole decode.
        return Color(android.graphics.Color.parseColor(decoder.decodeString()))
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Color) {
        // Encoding always throws, so this serializer only decodes.
        throw NotImplementedError("Color encoding is not supported")
    }

}
