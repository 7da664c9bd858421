/*
 * Holds the views of a document-stack card: a name, a counter, four corner thumbnail slots and
 * selection and drop indicators, plus one Glide request option per corner slot. The selection,
 * dimming, drop-highlight and click methods of the item contracts act directly on the card view,
 * so the inflated root must be a MaterialCardView or those casts throw ClassCastException.
 */
package com.brivirel.scanner.library.renderers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.brivirel.scanner.app.R
import com.brivirel.scanner.library.adapter.AdapterViewHolder
import com.brivirel.scanner.library.itemsContracts.ItemViewContract
import com.brivirel.scanner.library.itemsContracts.SelectableItemContract
import com.brivirel.scanner.view.RoundedCornersFull
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView

class DocumentStackViewHolder(view: View, ) :
    AdapterViewHolder(view),
    ItemViewContract, SelectableItemContract {

    /**
     * Fields with an explicit type are null-checked at construction, so a layout missing one of
     * those ids throws NullPointerException; rootLayout keeps the platform type and gets no such
     * check.
     */
    val rootLayout = view.findViewById<ConstraintLayout>(R.id.constraintRootLayout)
    val counterView: TextView = view.findViewById(R.id.counterTextView)
    val nameView: TextView = view.findViewById(R.id.name)
    val moreView: ImageView = view.findViewById(R.id.moreView)
    val checkedView: ImageView = view.findViewById(R.id.checkedView)
    val leftTopView: ImageView = view.findViewById(R.id.leftTopDoc)
    val rightTopView: ImageView = view.findViewById(R.id.rightTopDoc)
    val leftBottomView: ImageView = view.findViewById(R.id.leftBottomDoc)
    val rightBottomView: ImageView = view.findViewById(R.id.rightBottomDoc)
    val dropSelectionView: View = view.findViewById(R.id.dropSelectionView)

    init {
        val defaultRequest = RequestOptions.placeholderOf(R.drawable.bgr_lib_image_item)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(itemView.resources.getDimensionPixelOffset(R.dimen.library_item_doc_preview_corner_radius))
                )
            )
    }

    /**
     * Each corner request centre-crops, then applies RoundedCornersFull with the shared corner
     * radius in one argument position and 0 in the other three; the four requests differ only in
     * that position and in their placeholder drawable. All are built once per holder, when it is
     * constructed.
     */
    val topRightRequest = RequestOptions.placeholderOf(R.drawable.bgr_lib_image_item_top_right)
        .transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCornersFull(
                    0,
                    itemView.resources.getDimensionPixelOffset(R.dimen.library_item_doc_preview_corner_radius),
                    0,
                    0
                )
            )
        )

    val topLeftRequest = RequestOptions.placeholderOf(R.drawable.bgr_lib_image_item_top_left)
        .transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCornersFull(
                    itemView.resources.getDimensionPixelOffset(R.dimen.library_item_doc_preview_corner_radius),
                    0,
                    0,
                    0
                )
            )
        )

    val bottomLeftRequest = RequestOptions.placeholderOf(R.drawable.bgr_lib_image_item_bottom_left)
        .transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCornersFull(
                    0,
                    0,
                    0,
                    itemView.resources.getDimensionPixelOffset(R.dimen.library_item_doc_preview_corner_radius)
                )
            )
        )

    val bottomRightRequest = RequestOptions.placeholderOf(R.drawable.bgr_lib_image_item_bottom_right)
        .transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCornersFull(
                    0,
                    0,
                    itemView.resources.getDimensionPixelOffset(R.dimen.library_item_doc_preview_corner_radius),
                    0
                )
            )
        )

    @JvmField
    var selected = false
    /**
     * Selecting sets the flag, swaps the more icon for the check mark and tints the card with
     * card_bgr_selected; the false branch only restores the card_bgr tint and the inactive check
     * icon.
     */
    override fun setSelected(isSelected: Boolean) {
        if (isSelected) {
            selected = true
            moreView.visibility = View.GONE
            checkedView.visibility = View.VISIBLE
            (itemView as MaterialCardView).backgroundTintList =
                ContextCompat.getColorStateList(
                    itemView.context,
                    R.color.card_bgr_selected
                )
            checkedView.setImageResource(R.drawable.ic_selection_active)

        } else {
            (itemView as MaterialCardView).backgroundTintList =
                ContextCompat.getColorStateList(
                    itemView.context,
                    R.color.card_bgr
                )
            checkedView.setImageResource(R.drawable.ic_selection_inactive)
        }
    }

    /**
     * Shows or hides the dropSelectionView overlay without touching the selection state.
     */
    override fun setDropSelectionVisible(visible: Boolean) {
        dropSelectionView.isVisible = visible
    }

    /**
     * enabled = true gives full opacity and false gives 0.7 alpha.
     */
    override fun setDimmed(enabled: Boolean) {
        if (enabled) {
            (itemView as MaterialCardView).alpha = 1f
        } else {
            (itemView as MaterialCardView).alpha = 0.7f
        }
    }

    /**
     * Listeners go on the whole card and replace any earlier one.
     */
    override fun setClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }

    override fun setLongClickListener(listener: View.OnLongClickListener) {
        itemView.setOnLongClickListener(listener)
    }

}
