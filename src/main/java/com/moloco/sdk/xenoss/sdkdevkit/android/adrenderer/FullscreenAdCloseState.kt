package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import kotlinx.coroutines.flow.StateFlow

/**
 * The interface to observe the close state of a full-screen ad.
 */
public interface FullscreenAdCloseState {
    /**
     * Indicates if the ad is forcibly closed.
     */
    public val isAdForciblyClosed: StateFlow<Boolean>
}
