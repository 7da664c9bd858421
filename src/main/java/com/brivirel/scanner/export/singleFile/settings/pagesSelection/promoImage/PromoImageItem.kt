/*
 * Wraps a promo image URI and its click callback as a recycler item whose identity and content
 * both depend on the URI alone.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection.promoImage

import android.net.Uri
import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem as RecyclerItem

class PromoImageItem(val imageUri: Uri, val onClick: () -> Unit) : RecyclerItem {

    override fun isSameItem(other: RecyclerItem) =
        other is PromoImageItem && imageUri == other.imageUri

    /**
     * onClick is not compared, so an item with a new callback but the same URI counts as
     * unchanged.
     */
    override fun areContentsTheSame(other: RecyclerItem) =
        other is PromoImageItem && imageUri == other.imageUri

    /**
     * Every change reports the same one-element payload.
     */
    override fun getChangePayload(other: RecyclerItem) = listOf<Any>(Unit)
}
