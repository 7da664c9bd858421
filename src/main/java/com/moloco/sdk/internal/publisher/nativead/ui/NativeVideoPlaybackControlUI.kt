/*
 * Exposes a shared singleton lambda as the native video playback control UI.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import kotlin.jvm.functions.r_2

internal val NativeVideoPlaybackControlUI: r_2 = `ComposableSingletons$NativeVideoPlaybackControlUIKt`.lambda_1
