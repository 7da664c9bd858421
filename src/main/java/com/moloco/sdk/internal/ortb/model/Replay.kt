/*
 * Holds the placement and colors of a replay control as a serializable model, with two optional
 * fields.
 */
package com.moloco.sdk.internal.ortb.model

import androidx.compose.ui.graphics.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case JSON keys map to these properties, colors are decoded by ColorSerializer, and
 * controlSize and backgroundColor become null when their keys are absent.
 */
@Serializable
class Replay(
    val padding: UInt,
    @SerialName("horizontal_alignment")
    val horizontalAlignment: HorizontalAlignment,
    @SerialName("vertical_alignment")
    val verticalAlignment: VerticalAlignment,
    @SerialName("foreground_color")
    @Serializable(with = ColorSerializer::class)
    val foregroundColor: Color,
    @SerialName("control_size")
    val controlSize: UInt? = null,
    @SerialName("background_color")
    @Serializable(with = ColorSerializer::class)
    val backgroundColor: Color? = null,
)
