/*
 * Binds DocFolder entries to DocumentItemViewHolder cards in the library list. Each bind first
 * applies the current ItemVariant: text sizes, letter spacing, the more button's padding and a
 * ConstraintSet taken from the compact or full layout. It then fills the file counter, the name
 * and up to four previews, which Glide loads with the holder's per-corner options. It ends by
 * wiring the more button to onItemClick and showing either the checked icon or the more button
 * from the selected flag. The holder must come from createViewHolder, because bind casts it to
 * DocumentItemViewHolder.
 */
package com.brivirel.scanner.library.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import com.brivirel.scanner.AppRequestManager
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.lib.DocFolder
import com.brivirel.scanner.documents.entities.lib.DocumentItem
import com.brivirel.scanner.documents.itemVariant.ItemVariant
import com.brivirel.scanner.library.adapter.LibraryViewHolder
import com.brivirel.scanner.library.itemsContracts.ItemRenderer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlin.reflect.KClass

/**
 * variant is mutable; a new value only shows on cards bound after the change, because nothing here
 * rebinds existing holders.
 */
class FolderItemRenderer(
    val onItemClick: (item: DocFolder) -> Unit,
    var variant: ItemVariant
) : ItemRenderer {
    /**
     * Declares DocFolder as the handled type; bindViewHolder casts to it, so any other item passed
     * in throws ClassCastException.
     */
    override val itemClass: KClass<*> = DocFolder::class

    override fun createViewHolder(parent: ViewGroup): LibraryViewHolder {
        // parent only supplies layout parameters here and the view is not attached to it. The
        // layout's ids must match the lookups in DocumentItemViewHolder.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lib_item_folder, parent, false)
        return DocumentItemViewHolder(view)
    }

    override fun bindViewHolder(item: Any, holder: LibraryViewHolder, selected: Boolean) {
        val docFolder = item as DocFolder
        val viewHolder = (holder as DocumentItemViewHolder)
        viewHolder.selected = selected
        // Adjust views according to [ItemVariant].
        val initialConstraintSet = ConstraintSet()
        // else_ is called on the first set with rootLayout, and case_ on the second with the
        // variant's layout resource; the second set goes to for_ with rootLayout only when the two
        // sets compare unequal.
        initialConstraintSet.else_(viewHolder.rootLayout)
        val mutatedVariantConstraintSet = ConstraintSet()
        // Only COMPACT and FULL change anything; any other variant leaves the text, the padding
        // and the second ConstraintSet as they are.
        when (variant) {
            ItemVariant.COMPACT -> {
                // setTextSize with a bare float uses sp, so COMPACT gives 11 sp names and 10 sp
                // counters, against 14 and 12 in FULL.
                viewHolder.nameText.setTextSize(11f)
                viewHolder.nameText.letterSpacing = 0.02f
                viewHolder.counterText.setTextSize(10f)
                viewHolder.counterText.letterSpacing = 0.01f
                viewHolder.moreButton.setPadding(
                    kotlin.jvm.internal.i_2.break_(8),
                    kotlin.jvm.internal.i_2.break_(8),
                    kotlin.jvm.internal.i_2.break_(8),
                    kotlin.jvm.internal.i_2.break_(8)
                )
                mutatedVariantConstraintSet.case_(
                    viewHolder.itemView.context,
                    R.layout.lib_item_folder_compact
                )
            }
            ItemVariant.FULL -> {
                viewHolder.nameText.setTextSize(14f)
                viewHolder.nameText.letterSpacing = 0.01f
                viewHolder.counterText.setTextSize(12f)
                viewHolder.counterText.letterSpacing = 0.02f
                viewHolder.moreButton.setPadding(
                    kotlin.jvm.internal.i_2.break_(16),
                    kotlin.jvm.internal.i_2.break_(16),
                    kotlin.jvm.internal.i_2.break_(16),
                    kotlin.jvm.internal.i_2.break_(16)
                )
                mutatedVariantConstraintSet.case_(
                    viewHolder.itemView.context,
                    R.layout.lib_item_folder_full
                )
            }
            else -> Unit
        }
        if (initialConstraintSet != mutatedVariantConstraintSet) {
            mutatedVariantConstraintSet.for_(viewHolder.rootLayout)
        }
        // Update items counter.
        val docCount = docFolder.items.size

        // A folder with no items hides the counter. Otherwise the count is both the plural
        // quantity and the format argument: for example, 3 items selects the plural form for 3 and
        // fills it in with 3.
        if (docCount > 0) {
            viewHolder.counterText.text = viewHolder.counterText.resources.getQuantityString(
                R.plurals.folderFilesCount,
                docCount, docCount
            )
            viewHolder.counterText.visibility = View.VISIBLE
        } else {
            viewHolder.counterText.visibility = View.GONE
        }
        // Title
        viewHolder.nameText.text = docFolder.name
        // Items previews
        for (idx in 0..3) {
            // Each index from 0 to 3 maps to one corner view and its options, so the null branch
            // is never taken for this range.
            val boundPreviewView: Pair<ImageView, RequestOptions>? = when (idx) {
                0 -> Pair(viewHolder.leftTopImage, viewHolder.topLeftOptions)
                1 -> Pair(viewHolder.rightTopImage, viewHolder.topRightOptions)
                2 -> Pair(viewHolder.leftBottomImage, viewHolder.bottomLeftOptions)
                3 -> Pair(viewHolder.rightBottomImage, viewHolder.bottomRightOptions)
                else -> null
            }
            if (boundPreviewView != null) {
                val (imageView, options) = boundPreviewView
                // getOrNull gives null for slots past the end, so a folder with 2 items loads a
                // null source into the two bottom views; a non-null entry that is not a
                // DocumentItem throws on the cast.
                val docItem = docFolder.items.getOrNull(idx) as DocumentItem?
                var imgSource: Any? = docItem
                if (docItem != null && docItem.isPreviewHidden) {
                    // Show a fixed drawable instead of the document preview.
                    imgSource = 2131231509
                }
                (Glide.with(viewHolder.itemView) as AppRequestManager)
                    .asBitmap().load(imgSource)
                    .apply(options).into(imageView)
            }
        }
        // Set on every bind, so a recycled card reports the folder it currently shows.
        viewHolder.moreButton.setOnClickListener { onItemClick(docFolder) }
        // Selection
        if(viewHolder.selected) {
            // selected was just copied from the bind argument, so this follows the adapter's state
            // rather than an earlier setSelectionEnabled call.
            viewHolder.moreButton.visibility = View.GONE
            viewHolder.checkedIcon.visibility = View.VISIBLE
        } else {
            // The check is made INVISIBLE, not GONE, so it keeps its layout space while the more
            // button comes back.
            viewHolder.checkedIcon.visibility = View.INVISIBLE
            viewHolder.moreButton.visibility = View.VISIBLE
        }
    }
}
