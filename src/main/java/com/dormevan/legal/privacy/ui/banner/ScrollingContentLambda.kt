/*
 * Stores the arguments of one ScrollingContent call, including flex and the modifier, so that call
 * can be rerun alone with a fresh composer.
 */
package com.dormevan.legal.privacy.ui.banner

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes [PrivacyBannerContentKt.ScrollingContent]
 * with the captured arguments when its recompose scope is invalidated.
 */
internal class ScrollingContentLambda(
    val state: PrivacyBannerStyle,
    val flex: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The lowest changed bit forces a rerun past skip checks, and defaults passes through
        // unchanged so a defaulted modifier stays defaulted.
        PrivacyBannerContentKt.ScrollingContent(
            state,
            flex,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            defaults,
        )
    }
}
