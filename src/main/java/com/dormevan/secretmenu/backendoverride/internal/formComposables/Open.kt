/*
 * Describes an editable option whose text RadioOption shows in a labelled text field.
 */
package com.dormevan.secretmenu.backendoverride.internal.formComposables

internal data class Open(
    val label: String,
    val text: String,
    val isValueValid: Boolean,
    val onValueChanged: (text: String) -> Unit,
) : FormComposable
