/*
 * Pairs a markup tag name with the text format applied for it.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.text

internal data class StringAnnotation(
    val tag: String,
    val transformation: TextFormat
)
