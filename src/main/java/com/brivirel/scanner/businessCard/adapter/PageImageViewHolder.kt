/*
 * Shows one scanned page image in a recycler row by loading the page file with Glide into a
 * center-cropped view with rounded corners. A full bind loads the file of the given
 * PreviewPageItem. A partial bind walks the update list and reloads the image only for a page
 * image update, so text changes leave the picture as it is.
 */
package com.brivirel.scanner.businessCard.adapter

import android.view.View
import android.widget.ImageView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder
import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem
import com.brivirel.scanner.preview.adapter.DocumentPageItemUpdate
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import timber.log.Timber
import java.io.File

class PageImageViewHolder(view: View) : BindingViewHolder(view) {

    val imageView: ImageView = itemView.findViewById(R.id.cardCropView)

    override fun prepareItem(item: DiffableItem) = item as PreviewPageItem

    /**
     * Only the first payload is read. It must be a list, and anything in it that is not a
     * DocumentPageItemUpdate is dropped; with no payloads the result is an empty list.
     */
    override fun extractPayloads(payloads: List<Any>): List<DocumentPageItemUpdate> {
        return payloads.getOrNull(0)?.let {
            (it as List<*>).filterIsInstance<DocumentPageItemUpdate>()
        } ?: listOf()
    }

    fun loadImage(file: File) {
        with(itemView) {
            val cornerRadius = resources.getDimensionPixelOffset(R.dimen.business_card_rounded_corners)

            Glide.with(context)
                .load(file)
                .signature(ObjectKey(file.path + file.lastModified()))
                .apply(
                    RequestOptions.placeholderOf(R.drawable.bgr_empty_back_side_round_rectangle)
                        .transform(
                            MultiTransformation(CenterCrop(), RoundedCorners(cornerRadius))
                        )
                )
                .into(imageView)
        }
    }

    override fun bind(position: Int, item: DiffableItem) {
        item as PreviewPageItem
        Timber.d("Bind ${item.id}")
        loadImage(item.file)
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindWithPayloads(item: DiffableItem, payloads: List<Any>, position: Int) {
        item as PreviewPageItem
        if (payloads.isEmpty()) {
            Timber.e("Payloads list should be not empty")
        }
        Timber.d("Bind payloads $payloads to id ${item.id}")

        (payloads as List<DocumentPageItemUpdate>).forEach { update ->
            when (update) {
                // Only image updates reload the file; any other update, such as a text update,
                // falls into the empty branch.
                DocumentPageItemUpdate.PageImageUpdate -> {
                    loadImage(item.file)
                }
                else -> {}
            }
        }
    }
}
