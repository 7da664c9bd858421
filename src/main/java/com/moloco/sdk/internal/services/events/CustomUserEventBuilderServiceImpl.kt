/*
 * Converts interaction geometry and screen dimensions into UserAdInteractionExt protobuf messages;
 * each function fills a fresh builder field by field with dp values and builds an immutable
 * message.
 */
package com.moloco.sdk.internal.services.events

import com.moloco.sdk.UserIntent
import com.moloco.sdk.internal.services.ScreenInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal const val QUERY_PARAMETER_NAME = "user_ad_interaction_ext"

/**
 * The proto x and y hold the top-left corner of the position, not its center.
 */
fun CustomUserEventBuilderService.UserInteraction.Position.toProtoPosition(): UserIntent.UserAdInteractionExt.Position {
    return UserIntent.UserAdInteractionExt.Position.newBuilder().also { position ->
        position.x = topLeftXDp
        position.y = topLeftYDp
    }.build()
}

fun CustomUserEventBuilderService.UserInteraction.Size.toProtoSize(): UserIntent.UserAdInteractionExt.Size {
    return UserIntent.UserAdInteractionExt.Size.newBuilder().also { size ->
        size.w = widthDp
        size.h = heightDp
    }.build()
}
/**
 * Fills the same Size message type used for the ad size, taking width and height from the screen's
 * dp dimensions.
 */
fun com.moloco.sdk.internal.services.ScreenInfo.toProtoSize(): UserIntent.UserAdInteractionExt.Size {
    return UserIntent.UserAdInteractionExt.Size.newBuilder().also { size ->
        size.w = this.screenWidthDp
        size.h = this.screenHeightDp
    }.build()
}

private const val TAG = "CustomUserEventBuilderServiceImpl"
