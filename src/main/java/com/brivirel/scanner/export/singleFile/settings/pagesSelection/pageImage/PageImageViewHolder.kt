/*
 * Draws one page preview: a rounded image loaded with Glide, a selection mark and an optional
 * page-number badge. bind draws all three parts. bindWithPayloads redraws only the parts named in
 * a list of PageImageItemUpdate values, and extractPayloads can produce that list from the
 * payloads RecyclerView passes in.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection.pageImage

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem as RecyclerItem
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder as RecyclerViewHolder
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberColor
import com.brivirel.scanner.export.singleFile.pageNumbering.position.PageNumberGravity
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class PageImageViewHolder(view: View, val requestManager: RequestManager, val cornerRadius: Int, val backgroundColor: Int) : RecyclerViewHolder(view) {
    companion object {
        /**
         * Marks the slot in the payload list where the change list produced by getChangePayload is
         * expected.
         */
        private const val DEFAULT_INDEX = 0
    }
    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val selectImageView: ImageView = view.findViewById(R.id.selectImageView)
    private val numberTextView: TextView = view.findViewById(R.id.numberTextView)

    override fun prepareItem(item: RecyclerItem): PageImageItem {
        return item as PageImageItem
    }

    override fun extractPayloads(payloads: List<Any?>): List<PageImageItemUpdate> {
        // Only the first payload is read, and anything in it that is not a PageImageItemUpdate is
        // dropped; for example, [[SelectionUpdate]] gives [SelectionUpdate], and an empty payload
        // list gives an empty result.
        val list = payloads.getOrNull(DEFAULT_INDEX) as List<*>?
        return list?.filterIsInstance<PageImageItemUpdate>() ?: emptyList()
    }

    override fun bind(position: Int, item: RecyclerItem) {
        prepareItem(item).run {
            requestManager.load(page.uri).transform(RoundedCorners(cornerRadius)).into(imageView)
            selectImageView.setImageResource(
                if (page.selected) {
                    R.drawable.ic_page_selector_active
                } else R.drawable.unselected_circle
            )

            // The click listener is set again on every bind, so the callback receives the position
            // this holder currently shows.
            imageView.setOnClickListener { onClick(position) }

            // The badge shows the adapter position it is given, not a number stored in the item.
            bindNumber(position, gravity, color)
        }
    }

    override fun bindWithPayloads(item: RecyclerItem, payloads: List<Any?>, position: Int) {
        item as PageImageItem
        // Every entry is cast to PageImageItemUpdate, so callers must pass a flattened update
        // list, such as the output of extractPayloads, or the cast throws.
        payloads.forEach { update ->
            update as PageImageItemUpdate
            when (update) {
                PageImageItemUpdate.ImageUpdate -> requestManager.load(item.page.uri).transform(RoundedCorners(cornerRadius)).into(imageView)
                PageImageItemUpdate.SelectionUpdate -> selectImageView.setImageResource(
                    if (item.page.selected) {
                        R.drawable.ic_page_selector_active
                    } else R.drawable.unselected_circle
                )
                PageImageItemUpdate.NumberUpdate -> bindNumber(position, item.gravity, item.color)
            }
        }

        // The click listener is rebound after any partial update because the position may have
        // changed.
        imageView.setOnClickListener { item.onClick(position) }
    }

    private fun bindNumber(index: Int, gravity: PageNumberGravity?, color: PageNumberColor) {
        numberTextView.run {
            // A null gravity sets the badge to GONE, but both colours below are applied in either
            // case.
            visibility = if (gravity != null) {
                // The cast requires the badge's parent to be a FrameLayout.
                val lp: FrameLayout.LayoutParams = layoutParams as FrameLayout.LayoutParams
                lp.gravity = gravity!!.gravityFlag
                layoutParams = lp

                text = index.toString()
                View.VISIBLE
            } else View.GONE
            // back and text are colour resource ids, resolved through the item view's context.
            setBackgroundColor(ContextCompat.getColor(itemView.context, color.back))
            setTextColor(ContextCompat.getColor(itemView.context, color.text))
        }
    }
}
