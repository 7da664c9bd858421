/*
 * Shows a business-card page image in a RecyclerView row. bind always loads the item's image,
 * while bindWithPayloads reloads it only when the payload list holds PageImageUpdate, the entry
 * CardPageItem.getChangePayload adds for a changed file. extractPayloads turns the raw payloads
 * into that list. Every path goes through prepareItem, whose cast throws ClassCastException for
 * any item that is not a CardPageItem.
 */
package com.brivirel.scanner.businessCard.adapter

import android.view.View
import android.widget.ImageView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder
import com.brivirel.scanner.preview.adapter.DocumentPageItemUpdate
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import timber.log.Timber
import java.io.File

class CardPageViewHolder(
    view: View
) : BindingViewHolder(view) {

    private val cropImageView = itemView.findViewById<ImageView>(R.id.cardCropView)

    /**
     * Only the first payload is read, and it is treated as a list. Entries that are not
     * DocumentPageItemUpdate are dropped. A missing or null first payload gives an empty list.
     */
    override fun extractPayloads(payloads: List<*>): List<DocumentPageItemUpdate> {
        val payloadUpdatesList = payloads.getOrNull(0)
        // If the first payload is present but is not a List, the cast throws ClassCastException
        // instead of giving an empty list.
        return (payloadUpdatesList as List<*>?)?.filterIsInstance<DocumentPageItemUpdate>() ?: emptyList()
    }

    private fun loadImage(file: File) {
        // The corner radius is read in pixels from a dimension resource.
        val radius = itemView.resources.getDimensionPixelOffset(R.dimen.business_card_rounded_corners)
        // CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
        // image. The placeholder stays in view until the load finishes.
        val requestOption = RequestOptions()
            .placeholder(R.drawable.bgr_empty_back_side_round_rectangle)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(radius)
                )
            )
        // The cache signature joins the path with the last-modified time. A file rewritten at the
        // same path, for example with time 1000 and then 2000, gets a new key, so Glide does not
        // reuse the old cached image.
        Glide.with(itemView.context)
            .load(file)
            .signature(ObjectKey(file.path + file.lastModified()))
            .apply(requestOption)
            .into(cropImageView)
    }

    override fun bind(position: Int, item: DiffableItem) {
        val cardPageItem = item.toItem()
        Timber.d("Bind ${cardPageItem.id}")
        loadImage(cardPageItem.imageFile)
    }

    /**
     * Only PageImageUpdate reloads the image and other entries are ignored. An empty list is only
     * logged and triggers no reload.
     */
    override fun bindWithPayloads(item: DiffableItem, payloads: List<*>, position: Int) {
        val cardPageItem = item.toItem()
        if (payloads.isEmpty()) {
            Timber.e("Payloads list should be not empty")
        }
        Timber.d("Bind payloads $payloads to id ${cardPageItem.id}")
        (payloads as? List<DocumentPageItemUpdate>)?.forEach { change ->
            when (change) {
                DocumentPageItemUpdate.PageImageUpdate -> loadImage(cardPageItem.imageFile)
                else -> {}
            }
        }
    }

    /**
     * This is an unchecked cast that throws for any DiffableItem other than CardPageItem.
     */
    override fun prepareItem(item: DiffableItem): CardPageItem = item as CardPageItem
    private fun DiffableItem.toItem() = prepareItem(this)
}
