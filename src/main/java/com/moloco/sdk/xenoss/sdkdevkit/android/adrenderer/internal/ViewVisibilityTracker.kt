package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.view.View

import kotlinx.coroutines.flow.Flow

/**
 * The type of functions that track the visibility state of a [View].
 */
internal fun interface ViewVisibilityTracker {
    /**
     * @param view The view to track the visibility of.
     * @return a flow of boolean values that emits true as long as the [View] is visible to the user.
     */
    fun isVisibleFlow(view: View): Flow<Boolean>
}
