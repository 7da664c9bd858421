/*
 * Renders a screenshot thumbnail row. It sizes the cell height from the screen dimensions and
 * loads the image from its URI with Glide, center-cropped to fill the view.
 */
package com.brivirel.scanner.screenshot.renderer

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivirel.scanner.app.R
import com.brivirel.scanner.screenshot.ScreenshotHolder
import com.brivirel.scanner.screenshot.item.ScreenshotRenderer as ItemRenderer
import com.brivirel.scanner.screenshot.item.Screenshot
import com.bumptech.glide.Glide
import com.brivirel.scanner.basescanner.utils.dpToPx
import kotlin.reflect.KClass

class ScreenshotRenderer : ItemRenderer {
    override fun getModelClass(): KClass<*> = Screenshot::class

    override fun createViewHolder(group: ViewGroup): ScreenshotViewHolder {
        return ScreenshotViewHolder(
            LayoutInflater.from(group.context).inflate(
                R.layout.item_screenshot, group, false
            )
        )
    }

    override fun bindViewHolder(item: Any, holder: ScreenshotHolder) {
        val screenshot = item as Screenshot
        holder as ScreenshotViewHolder
        val screenshotLayout = holder.screenshotLayout
        // The height is one third of the screen height minus 12dp scaled by the height/width
        // ratio. Multiplying before dividing keeps the ratio from truncating to an integer. For
        // example, if 12.dpToPx is 36 on a 1080x2400 screen: 36*2400/1080 = 80, 2400-80 = 2320,
        // and 2320/3 = 773.
        var sideSize = screenshotLayout.resources.displayMetrics.heightPixels
        sideSize -= 12.dpToPx * screenshotLayout.resources.displayMetrics.heightPixels / screenshotLayout.resources.displayMetrics.widthPixels
        sideSize /= 3
        // Only the height is set here; the width is left to the layout.
        screenshotLayout.layoutParams.height = sideSize

        val context = holder.itemView.context

        // The string URI is parsed again on every bind.
        Glide.with(context).load(Uri.parse(screenshot.uri))
            .centerCrop()
            .into(holder.imageView)
    }
}
