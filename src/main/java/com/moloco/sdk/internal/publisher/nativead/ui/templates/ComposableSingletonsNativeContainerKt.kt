package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Sample content for the [NativeContainer] template.
 */
@Suppress("ktlint:standard:property-naming")
public object ComposableSingletonsNativeContainerKt {
    // Placeholder text shown inside the container.
    @JvmField
    public var lambda_1: @Composable ColumnScope.(Boolean) -> Unit = {
        Text("adfd as aass asdsa dasd asasd a ds asd s")
        Text("adfd ")
    }

    // Ad container with no-op ad info callbacks and the placeholder content.
    @JvmField
    public var lambda_2: @Composable () -> Unit = {
        NativeContainer(
            isAd = true,
            onAdInfoClick = {},
            onAdInfoClose = {},
            adInfoContent = lambda_1,
        )
    }

    /**
     * Returns whatever the public field holds when called. lambda_2 reads lambda_1 each time it
     * runs, so reassigning lambda_1 changes what both getters hand out.
     */
    internal fun getLambda_1(): @Composable ColumnScope.(Boolean) -> Unit = lambda_1

    /**
     * Renders the container as an ad. Both ad info callbacks do nothing, so opening or closing ad
     * info changes no outside state.
     */
    internal fun getLambda_2(): @Composable () -> Unit = lambda_2
}
