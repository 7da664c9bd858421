/*
 * Bundles the linear, optional companion and tracker states of one VAST ad; currentAdPart defaults
 * to null when not given.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearState

class AdState(
    val linearState: LinearState,
    val companionState: CompanionState?,
    val adVastTrackerState: AdVastTrackerState,
    val currentAdPart: Boolean? = null,
)
