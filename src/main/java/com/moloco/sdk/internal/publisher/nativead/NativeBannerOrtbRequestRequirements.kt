/*
 * Defines three native ad request templates, each built lazily once and then shared. Each template
 * is a map from asset id to an asset spec, plus the same event tracker list. Private factories fix
 * each asset's id, type and length, and give it a default for whether it is required. The medium
 * image template and the medium video template differ only in the main image asset versus the
 * video asset. The small template leaves out both of them.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements.Asset.Data
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements.Asset.Image
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements.Asset.Title
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements.Asset.Video
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements.EventTracker

/**
 * A single list instance that is shared by all three templates.
 */
private val EventTrackers: List<EventTracker> by lazy {
    listOf(
        EventTracker(
            event = 1,
            methods = listOf(1),
        ),
    )
}

/**
 * associateBy keys each asset by its id. A repeated id would keep only the last asset, so every
 * factory below uses a distinct id. Here id 1 is the main image.
 */
val NativeMediumImage: Requirements by lazy {
    Requirements(
        assets = listOf(
            Title(),
            SponsorText(),
            CTAText(),
            IconImage(),
            MainImage(),
            Description(),
            Rating(),
        ).associateBy { it.id },
        eventTrackers = EventTrackers,
    )
}

/**
 * This template is the same as NativeMediumImage, except that the asset under id 3 replaces the
 * main image under id 1.
 */
val NativeMediumVideo: Requirements by lazy {
    Requirements(
        assets = listOf(
            Title(),
            SponsorText(),
            CTAText(),
            IconImage(),
            Video(),
            Description(),
            Rating(),
        ).associateBy { it.id },
        eventTrackers = EventTrackers,
    )
}

/**
 * This template has six assets: the four text assets and the icon, with no main image and no
 * video.
 */
val NativeSmall: Requirements by lazy {
    Requirements(
        assets = listOf(
            Title(),
            SponsorText(),
            CTAText(),
            IconImage(),
            Description(),
            Rating(),
        ).associateBy { it.id },
        eventTrackers = EventTrackers,
    )
}

/**
 * By default Title, CTAText, IconImage, MainImage and Video are required, while SponsorText,
 * Description and Rating are optional. The templates use these defaults unchanged.
 */
private fun Title(required: Boolean = true): Title = Title(
    id = 4,
    required = required,
    len = 70,
)

/**
 * SponsorText and Description share the Data asset type and differ by their type value and length
 * limit: 25 for SponsorText, 150 for Description.
 */
private fun SponsorText(required: Boolean = false): Data = Data(
    id = 5,
    required = required,
    type = 1,
    len = 25,
)

private fun Description(required: Boolean = false): Data = Data(
    id = 6,
    required = required,
    type = 2,
    len = 150,
)

/**
 * CTAText has id 8 while Rating has id 7, so the ids do not follow the order of the functions in
 * this file.
 */
private fun CTAText(required: Boolean = true): Data = Data(
    id = 8,
    required = required,
    type = 12,
    len = 100,
)

private fun Rating(required: Boolean = false): Data = Data(
    id = 7,
    required = required,
    type = 3,
    len = 5,
)

/**
 * Image assets differ only by id and type value. The icon uses id 0 and the main image uses id 1.
 */
private fun IconImage(required: Boolean = true): Image = Image(
    id = 0,
    required = required,
    type = 1,
)

private fun Thumbnail(required: Boolean = true): Image = Image(
    id = 2,
    required = required,
    type = 501,
)

private fun MainImage(required: Boolean = true): Image = Image(
    id = 1,
    required = required,
    type = 3,
)

/**
 * The video asset sets only an id and the required flag.
 */
private fun Video(required: Boolean = true): Video = Video(
    id = 3,
    required = required,
)
