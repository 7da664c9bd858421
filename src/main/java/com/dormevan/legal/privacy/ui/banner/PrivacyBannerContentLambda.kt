/*
 * Captures every argument of one PrivacyBannerContent call, including the expanded flag and its
 * toggle callback, so that call can be repeated on its own.
 */
package com.dormevan.legal.privacy.ui.banner

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes [PrivacyBannerContentKt.PrivacyBannerContent]
 * with the captured arguments when its recompose scope is invalidated.
 */
internal class PrivacyBannerContentLambda(
    val modifier: Modifier,
    val state: PrivacyBannerStyle,
    val expanded: Boolean,
    val onToggleExpanded: () -> Unit,
    val onAcceptAll: () -> Unit,
    val onRejectAll: () -> Unit,
    val onManageSettings: () -> Unit,
    val changed: Int,
    val defaults: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The changed mask gets its force bit set, while the defaults mask is forwarded untouched
        // so the callee treats the same parameters as defaulted as on the first call.
        PrivacyBannerContentKt.PrivacyBannerContent(
            modifier,
            state,
            expanded,
            onToggleExpanded,
            onAcceptAll,
            onRejectAll,
            onManageSettings,
            composer,
            updateChangedFlags(changed or 1),
            defaults,
        )
    }
}
