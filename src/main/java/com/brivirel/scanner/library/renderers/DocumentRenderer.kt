/*
 * Binds DocumentLibrary items into DocumentViewHolder rows in one of two looks, chosen by the
 * mutable variant. createViewHolder picks the layout from the variant at creation time. bind
 * reapplies text sizes, row height, constraints, the preview request and the description format on
 * every call, so a holder made under one variant can be rebound under the other. The caller's
 * callbacks are wired to the row's icons, and the selected flag decides which icons show.
 */
package com.brivirel.scanner.library.renderers

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.itemVariant.ItemVariant
import com.brivirel.scanner.library.adapter.AdapterViewHolder
import com.brivirel.scanner.library.itemsContracts.ItemDelegate
import com.bumptech.glide.Glide

class DocumentRenderer(
    val onClickAction: (DocumentLibrary) -> Unit,
    val onLongClickAction: (DocumentLibrary) -> Unit,
    var variant: ItemVariant
) : ItemDelegate {

    override fun getItemClass() = DocumentLibrary::class

    override fun bind(item: Any, holder: AdapterViewHolder, selected: Boolean) {
        (item as DocumentLibrary).let { document ->
            with(holder as DocumentViewHolder) {
                this.selected = selected
                when (this@DocumentRenderer.variant) {
                    ItemVariant.FULL -> {
                        // Row height is set in dp scaled by screen density: at density 2.0, FULL
                        // gives 136 × 2 = 272 px and COMPACT gives 56 × 2 = 112 px, with toInt
                        // dropping any fractional pixel.
                        nameView.textSize = 16f
                        nameView.typeface = Typeface.DEFAULT_BOLD
                        descriptionView.textSize = 12f
                        itemView.layoutParams = itemView.layoutParams.apply {
                            height = (136 * itemView.resources.displayMetrics.density).toInt()
                        }

                    }
                    ItemVariant.COMPACT -> {
                        nameView.textSize = 14f
                        nameView.typeface = Typeface.DEFAULT
                        descriptionView.textSize = 10f
                        itemView.layoutParams = itemView.layoutParams.apply {
                            height = (56 * itemView.resources.displayMetrics.density).toInt()
                        }
                    }
                }

                // The variant last applied is kept in the root layout's tag and compared with the
                // current one. When they differ, the old image request is cleared before the new
                // constraints are applied.
                if (rootLayout.tag != this@DocumentRenderer.variant) {
                    Glide.with(itemView).clear(imageView)
                    val updatedLayout = ConstraintSet()
                    updatedLayout.load(
                        itemView.context,
                        if (this@DocumentRenderer.variant == ItemVariant.FULL) R.layout.lib_item_full_document
                        else R.layout.lib_item_compact_document
                    )
                    updatedLayout.applyTo(rootLayout)
                    // Storing the variant in the tag makes later binds skip this block while the
                    // variant stays the same; a fresh holder's tag is null, so its first bind
                    // always runs it.
                    rootLayout.tag = this@DocumentRenderer.variant
                }

                // The load is posted to the image view's message queue, so it starts after this
                // bind returns and after the constraint change above. The lambda captures this
                // bind's document, and both request options come from the holder.
                imageView.post {
                    val requestBuiler = if (this@DocumentRenderer.variant == ItemVariant.FULL) {
                        Glide.with(itemView).load(document).apply(docPreviewRequest)
                    } else {
                        Glide.with(itemView).load(document).apply(previewRequest)
                    }
                    requestBuiler.into(imageView)
                }

                nameView.text = document.name
                // The date follows the context's locale through the medium date format. The page
                // count picks the plural form, for example 1 selects the singular string and 3 the
                // plural, and is also passed as the format argument.
                val dateString =
                    android.text.format.DateFormat.getMediumDateFormat(itemView.context).format(document.lastModified)
                val pagesCount = document.pages.count()
                val pageString = itemView.resources.getQuantityString(
                    R.plurals.scan_pages_plular,
                    pagesCount,
                    pagesCount
                )

                // FULL shows date and pages in separate views; COMPACT joins them into one
                // description string and leaves pagesView as it was.
                when (this@DocumentRenderer.variant) {
                    ItemVariant.FULL -> {
                        descriptionView.text = dateString
                        pagesView.text = pageString
                    }
                    ItemVariant.COMPACT -> {
                        descriptionView.text =
                            itemView.context.getString(
                                R.string.doc_compact_description,
                                dateString,
                                pageString
                            )
                    }
                }
                // Listeners are replaced on each bind, so a recycled holder reports the document
                // bound last; the more icon calls onLongClickAction and the share icon calls
                // onClickAction.
                moreView.setOnClickListener { onLongClickAction.invoke(document) }
                shareView.setOnClickListener { onClickAction.invoke(document) }
                // Both branches set all three icons, so rebinding a recycled row resets its icons
                // to match the selected argument.
                if (selected) {
                    moreView.visibility = View.GONE
                    shareView.visibility = View.GONE
                    checkedView.visibility = View.VISIBLE
                } else {
                    checkedView.visibility = View.GONE
                    moreView.visibility = View.VISIBLE
                    shareView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun createViewHolder(group: ViewGroup): AdapterViewHolder {
        val view = LayoutInflater.from(group.context).let {
            if (variant == ItemVariant.COMPACT) {
                it.inflate(R.layout.lib_item_document_sm, group, false)
            } else {
                it.inflate(R.layout.lib_item_document, group, false)
            }
        }
        return DocumentViewHolder(view)
    }
}
