package com.dormevan.legal.privacy.ui.internal

import androidx.compose.ui.graphics.Color

/**
 * The [Color] that a packed colour value stands for ([PrivacyColors] holds its colours packed, as
 * Java sees Compose colours).
 */
internal val Long.asColor: Color get() = Color(toULong())
