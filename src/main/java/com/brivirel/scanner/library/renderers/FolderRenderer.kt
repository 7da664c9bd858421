/*
 * Binds a FolderLibrary into a DocumentStackViewHolder. Each bind first styles the row for the
 * current itemVariant: text size, letter spacing, padding of the more button and a ConstraintSet
 * from the full or compact layout. It then fills in the name, a plural document count and four
 * preview slots loaded with Glide. Last, it shows either the more button or the checked mark.
 * itemVariant is mutable and read only inside bind, so a change shows on a row the next time that
 * row is bound. onClick receives the folder when its more button is tapped.
 */
package com.brivirel.scanner.library.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.brivirel.scanner.documents.itemVariant.ItemVariant
import com.brivirel.scanner.library.adapter.AdapterViewHolder
import com.brivirel.scanner.library.itemsContracts.ItemDelegate
import com.bumptech.glide.Glide

/**
 * Renders a folder item of the library.
 */
class FolderRenderer(
    val onClick: (FolderLibrary) -> Unit,
    var itemVariant: ItemVariant
) : ItemDelegate {

    override fun getItemClass() = FolderLibrary::class

    override fun createViewHolder(parent: ViewGroup) =
        DocumentStackViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lib_item_folder, parent, false)
        )

    override fun bind(item: Any, holder: AdapterViewHolder, selected: Boolean) {
        item as FolderLibrary
        holder as DocumentStackViewHolder

        holder.selected = selected

        // Snapshot of the row's current constraints, compared below with the variant's constraints
        // so they are applied only on a change.
        val currentSet = ConstraintSet()
        currentSet.clone(holder.rootLayout)
        val newSet = ConstraintSet()
        when (itemVariant) {
            ItemVariant.FULL -> {
                holder.nameView.setTextSize(14f)
                holder.nameView.setLetterSpacing(0.01f)
                holder.counterView.setTextSize(12f)
                holder.counterView.setLetterSpacing(0.02f)
                // Sixteen dp per side converted to pixels by hand, e.g. density 2.0 gives 32 px,
                // truncated by toInt.
                holder.moreView.setPadding(
                    (16 * holder.itemView.resources.displayMetrics.density).toInt(),
                    (16 * holder.itemView.resources.displayMetrics.density).toInt(),
                    (16 * holder.itemView.resources.displayMetrics.density).toInt(),
                    (16 * holder.itemView.resources.displayMetrics.density).toInt()
                )
                newSet.load(holder.itemView.context, R.layout.lib_item_folder_full)
            }
            ItemVariant.COMPACT -> {
                holder.nameView.setTextSize(11f)
                holder.nameView.setLetterSpacing(0.02f)
                holder.counterView.setTextSize(10f)
                holder.counterView.setLetterSpacing(0.01f)
                // Eight dp per side, e.g. density 3.0 gives 24 px; the compact variant halves the
                // full variant's touch padding.
                holder.moreView.setPadding(
                    (8 * holder.itemView.resources.displayMetrics.density).toInt(),
                    (8 * holder.itemView.resources.displayMetrics.density).toInt(),
                    (8 * holder.itemView.resources.displayMetrics.density).toInt(),
                    (8 * holder.itemView.resources.displayMetrics.density).toInt()
                )
                newSet.load(
                    holder.itemView.context,
                    R.layout.lib_item_folder_compact
                )
            }
        }
        // Constraints are reapplied only when the variant layout differs from the current one
        val canTransit = currentSet != newSet
        if (canTransit) {
            newSet.applyTo(holder.rootLayout)
        }
        val docs = item.docs
        val size = docs.size
        // Zero documents hides the counter with GONE so it takes no space; for 3 documents
        // getQuantityString picks the plural form for 3 and formats 3 into it.
        if (size > 0) {
            val counterText = holder.counterView.resources.getQuantityString(R.plurals.folderFilesCount, size, size)
            holder.counterView.setText(counterText)
            holder.counterView.setVisibility(View.VISIBLE)
        } else {
            holder.counterView.setVisibility(View.GONE)
        }
        holder.nameView.setText(item.name)
        // Index i picks a fixed slot: 0 top left, 1 top right, 2 bottom left, 3 bottom right, each
        // with its own request options; the else branch cannot be reached for 0..3.
        for (i in 0..3) {
            val (view, request) = when (i) {
                0 -> holder.leftTopView to holder.topLeftRequest
                1 -> holder.rightTopView to holder.topRightRequest
                2 -> holder.leftBottomView to holder.bottomLeftRequest
                3 -> holder.rightBottomView to holder.bottomRightRequest
                else -> null
            } ?: continue
            // getOrNull gives null past the end, e.g. a folder with 2 documents gives null for
            // slots 2 and 3, and those slots are still loaded into rather than skipped, so a
            // recycled row's old previews are replaced.
            val doc = docs.getOrNull(i)
            val model: Any?
            if ((doc as? DocumentLibrary)?.isSecured == true) {
                model = R.drawable.locked_scan
            } else {
                model = doc
            }

            // Each slot is decoded as a bitmap with its own request options applied on top.
            Glide.with(holder.itemView)
                        .asBitmap()
                        .load(model)
                        .apply(request)
                        .into(view)
        }
        // The listener is set again on each bind, so a recycled row always reports the folder it
        // shows now.
        holder.moreView.setOnClickListener { onClick(item) }
        // When selected, the more button is removed and the check shown; otherwise the check is
        // only INVISIBLE, so it keeps its space while the more button shows.
        if (selected) {
            holder.moreView.setVisibility(View.GONE)
            holder.checkedView.setVisibility(View.VISIBLE)
        } else {
            holder.checkedView.setVisibility(View.INVISIBLE)
            holder.moreView.setVisibility(View.VISIBLE)
        }
    }
}
