/*
 * Describes a read-only option shown as a title with an optional subtitle line.
 */
package com.dormevan.secretmenu.backendoverride.internal.formComposables

internal data class Text(
    val title: String,
    val subtitle: String? = null,
) : FormComposable
