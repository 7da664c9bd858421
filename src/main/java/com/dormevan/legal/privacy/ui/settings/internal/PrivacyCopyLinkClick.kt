/*
 * Maps a click offset to the privacy policy callback. The first url-tagged annotation at that
 * offset must hold privacy-policy; otherwise, including when no such annotation exists, nothing
 * happens.
 */
package com.dormevan.legal.privacy.ui.settings.internal

import androidx.compose.ui.text.AnnotatedString

internal class PrivacyCopyLinkClick(
    private val text: AnnotatedString,
    private val onPrivacyPolicyClick: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        text.getStringAnnotations(
            tag = "url",
            start = offset,
            end = offset,
        ).firstOrNull()?.let { annotation ->
            if (annotation.item == "privacy-policy") {
                onPrivacyPolicyClick()
            }
        }
    }
}
