/*
 * Adapts a callback that takes a category and a checked flag into a Boolean-only handler by fixing
 * the category captured at construction.
 */
package com.dormevan.legal.privacy.ui.settings.internal

import com.dormevan.legal.privacy.TrackingCategory

internal class CategoryHeaderToggleLambda(
    private val onToggle: (TrackingCategory, Boolean) -> Unit,
    private val category: TrackingCategory,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onToggle(category, checked)
    }
}
