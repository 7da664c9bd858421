/*
 * Keeps the style and three click callbacks from one Buttons call, so the runtime can repeat just
 * that call with a new composer.
 */
package com.dormevan.legal.privacy.ui.banner

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes [PrivacyBannerContentKt.Buttons] with the
 * captured arguments when its recompose scope is invalidated.
 */
internal class ButtonsLambda(
    val style: PrivacyBannerStyle,
    val onAcceptAll: () -> Unit,
    val onRejectAll: () -> Unit,
    val onManageSettings: () -> Unit,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // OR-ing 1 sets the lowest changed bit, which Compose reads as a force flag, so Buttons
        // recomposes instead of skipping on unchanged arguments.
        PrivacyBannerContentKt.Buttons(
            style,
            onAcceptAll,
            onRejectAll,
            onManageSettings,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
