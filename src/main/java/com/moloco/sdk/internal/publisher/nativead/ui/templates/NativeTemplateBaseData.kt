package com.moloco.sdk.internal.publisher.nativead.ui.templates

/**
 * A bundle of data required for composing all assets of Native Ad Templates.
 */
internal open class NativeTemplateBaseData(
    val title: TextField,
    val sponsored: TextField?,
    val icon: Image,
    val rating: Rating?,
    val cta: CTA,
    val privacyOnClick: (() -> Unit)?,
    val mainLinkOnClick: (() -> Unit)?,
) {
    /**
     * A bundle of a [text] to display and an [onClick] event handler.
     */
    class TextField(val text: String, val onClick: (() -> Unit)?)

    /**
     * A bundle of an [uri] to load and display and an [onClick] event handler.
     */
    class Image(val uri: String, val onClick: (() -> Unit)?)

    /**
     * A bundle of [stars] to display out of [outOf] and an [onClick] event handler.
     */
    class Rating(val stars: Int, val outOf: Int, val onClick: (() -> Unit)?)

    /**
     * A bundle of a [text] to display and an [onClick] event handler.
     */
    class CTA(val text: String, val onClick: () -> Unit)
}
