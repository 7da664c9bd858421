/*
 * Builds a fresh channel flow for each call from the view's attached-window collection, then
 * passes it through conflateDistinctMain before returning.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.view.View

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal class ViewVisibilityTrackerImpl : ViewVisibilityTracker {
    override fun isVisibleFlow(view: View): Flow<Boolean> {
        return channelFlow<Boolean> { collectLatestIsAttachedWindow(view) }
            .conflateDistinctMain()
    }
}
