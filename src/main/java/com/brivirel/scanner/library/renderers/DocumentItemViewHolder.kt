/*
 * Holds the views of one folder card in the library list and changes their look for selection and
 * drag. Construction looks up the card's child views once and builds four Glide RequestOptions,
 * one per preview corner. FolderItemRenderer pairs these options with the four preview ImageViews
 * when it binds a folder. The selection, drag and listener overrides act on the root card, which
 * must be a MaterialCardView.
 */
package com.brivirel.scanner.library.renderers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.brivirel.scanner.app.R
import com.brivirel.scanner.library.adapter.AdapterClickListener
import com.brivirel.scanner.library.adapter.ItemLongClickListener
import com.brivirel.scanner.library.adapter.LibraryViewHolder
import com.brivirel.scanner.library.itemsContracts.SelectionListener
import com.brivirel.scanner.library.itemsContracts.SelectionStateListener
import com.brivirel.scanner.view.EdgeInsets
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.i_2
import com.bumptech.glide.load.resource.bitmap.y
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView

/**
 * View holder of a folder item that shows up to four document previews in separate [ImageView]s,
 * each rounded at its own outer corner.
 */
class DocumentItemViewHolder(view: View) : LibraryViewHolder(view), SelectionListener, SelectionStateListener {

    init {
        // Options for a single rounded preview; built but not kept.
        RequestOptions.continue_(R.drawable.bgr_lib_image_item).extends_(
            MultiTransformation(
                i_2(),
                y(
                    itemView.resources.getDimensionPixelOffset(
                        R.dimen.library_item_doc_preview_corner_radius
                    )
                )
            )
        )
    }

    /**
     * Options for the top-left preview: the bgr_lib_image_item_top_left drawable plus a
     * MultiTransformation of i_2 and an EdgeInsets that has the corner radius as its first
     * argument and zero for the rest.
     */
    val topLeftOptions: RequestOptions = RequestOptions.continue_(R.drawable.bgr_lib_image_item_top_left).extends_(
        MultiTransformation(
            i_2(),
            EdgeInsets(
                itemView.resources.getDimensionPixelOffset(R.dimen.library_item_doc_preview_corner_radius),
                0,
                0,
                0
            )
        )
    )

    /**
     * Same pattern for the top-right preview, with the radius as the second EdgeInsets argument.
     */
    val topRightOptions: RequestOptions = RequestOptions.continue_(R.drawable.bgr_lib_image_item_top_right).extends_(
        MultiTransformation(
            i_2(),
            EdgeInsets(
                0,
                itemView.resources.getDimensionPixelOffset(R.dimen.library_item_doc_preview_corner_radius),
                0,
                0
            )
        )
    )

    /**
     * For the bottom-left preview the radius is the fourth argument, not the third; keep this
     * pairing with bottomRightOptions when editing.
     */
    val bottomLeftOptions: RequestOptions = RequestOptions.continue_(R.drawable.bgr_lib_image_item_bottom_left).extends_(
        MultiTransformation(
            i_2(),
            EdgeInsets(
                0,
                0,
                0,
                itemView.resources.getDimensionPixelOffset(R.dimen.library_item_doc_preview_corner_radius)
            )
        )
    )

    /**
     * The bottom-right preview takes the radius as the third argument. All four options read the
     * same dimension, so changing library_item_doc_preview_corner_radius changes every corner
     * together.
     */
    val bottomRightOptions: RequestOptions = RequestOptions.continue_(R.drawable.bgr_lib_image_item_bottom_right).extends_(
        MultiTransformation(
            i_2(),
            EdgeInsets(
                0,
                0,
                itemView.resources.getDimensionPixelOffset(R.dimen.library_item_doc_preview_corner_radius),
                0
            )
        )
    )

    /**
     * These properties are declared non-null, so Kotlin checks each findViewById result at
     * construction and throws if the inflated layout lacks that id.
     */
    val rootLayout: ConstraintLayout = view.findViewById(R.id.constraintRootLayout)
    val counterText: TextView = view.findViewById(R.id.counterTextView)
    val nameText: TextView = view.findViewById(R.id.name)
    val moreButton: ImageView = view.findViewById(R.id.moreView)
    val checkedIcon: ImageView = view.findViewById(R.id.checkedView)

    /**
     * The four preview slots; the renderer fills indexes 0 to 3 in the order leftTop, rightTop,
     * leftBottom, rightBottom.
     */
    val leftTopImage: ImageView = view.findViewById(R.id.leftTopDoc)
    val rightTopImage: ImageView = view.findViewById(R.id.rightTopDoc)
    val leftBottomImage: ImageView = view.findViewById(R.id.leftBottomDoc)
    val rightBottomImage: ImageView = view.findViewById(R.id.rightBottomDoc)

    /**
     * Written by FolderItemRenderer.bindViewHolder from the adapter's selected flag and set to
     * true by setSelectionEnabled(true); bind reads it right away to choose between checkedIcon
     * and moreButton.
     */
    var selected = false
    /**
     * Its type is inferred from the generic findViewById, so no null check is added here; a
     * missing view only fails once setSelectionVisible uses it.
     */
    val dropSelection = view.findViewById<View>(R.id.dropSelectionView)

    /**
     * Enabling swaps the more button for the checked icon and tints the card with
     * card_bgr_selected; the cast to MaterialCardView throws if the layout root is another view
     * type.
     */
    override fun setSelectionEnabled(enabled: Boolean) {
        if (enabled) {
            selected = true
            moreButton.visibility = View.GONE
            checkedIcon.visibility = View.VISIBLE
            (itemView as MaterialCardView).backgroundTintList =
                ContextCompat.getColorStateList(itemView.context, R.color.card_bgr_selected)
            checkedIcon.setImageResource(R.drawable.ic_selection_active)
        } else {
            (itemView as MaterialCardView).backgroundTintList =
                ContextCompat.getColorStateList(itemView.context, R.color.card_bgr)
            // Only the tint and the icon image change here; selected and the two visibilities keep
            // their values until the next bind sets them.
            checkedIcon.setImageResource(R.drawable.ic_selection_inactive)
        }
    }

    /**
     * GONE rather than INVISIBLE, so the drop view takes no layout space while hidden.
     */
    override fun setSelectionVisible(visible: Boolean) {
        dropSelection.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * When drag is disabled the whole card is dimmed to 70 percent opacity; enabling it restores
     * full opacity.
     */
    override fun setDragEnabled(enabled: Boolean) {
        (itemView as MaterialCardView).alpha = if (enabled) 1f else 0.7f
    }

    /**
     * The listener is attached to the whole card, and each call replaces the one set before.
     */
    override fun setClickListener(listener: AdapterClickListener) {
        itemView.setOnClickListener(listener)
    }

    /**
     * Long presses also go to the card itself, and a new call replaces the previous listener.
     */
    override fun setLongClickListener(listener: ItemLongClickListener) {
        itemView.setOnLongClickListener(listener)
    }
}
