/*
 * Holds the views of one document row and the two Glide request options that DocumentRenderer
 * chooses between by variant. The selection, dimming, drop-highlight and click methods act on the
 * card view, which must be a MaterialCardView. Selecting a row also sends an analytics event.
 */
package com.brivirel.scanner.library.renderers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.analytics.event.enum_.LibraryViewItem
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropContract
import com.brivirel.scanner.documents.itemVariant.ItemVariant
import com.brivirel.scanner.library.adapter.AdapterViewHolder
import com.brivirel.scanner.library.itemsContracts.ItemMarker
import com.brivirel.scanner.library.itemsContracts.ItemViewContract
import com.brivirel.scanner.library.itemsContracts.SelectableItemContract
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView

class DocumentViewHolder(view: View, ) :
    AdapterViewHolder(view),
    ItemViewContract, DragAndDropContract, ItemMarker, SelectableItemContract {

    /**
     * Fields with an explicit type throw NullPointerException at construction if the layout lacks
     * their id; DocumentRenderer inflates either lib_item_document_sm or lib_item_document into
     * this holder, so both layouts must provide every one of them.
     */
    val rootLayout = view.findViewById<ConstraintLayout>(R.id.constraintRootLayout)
    val imageView: ImageView = view.findViewById(R.id.image)
    val nameView: TextView = view.findViewById(R.id.name)
    val checkedView: ImageView = view.findViewById(R.id.checkedView)
    val dropSelectionView: View = view.findViewById(R.id.dropSelectionView)
    val descriptionView: TextView = view.findViewById(R.id.descriptionView)
    val pagesView: TextView = view.findViewById(R.id.docPagesView)
    val moreView: ImageView = view.findViewById(R.id.moreView)
    val shareView: ImageView = view.findViewById(R.id.shareView)
    @JvmField
    var selected = false
    /**
     * This variant is fixed at COMPACT and is separate from the renderer's variant; only the
     * analytics event reads it.
     */
    val variant = ItemVariant.COMPACT

    /**
     * previewRequest fits the whole image inside the view and rounds it with
     * library_item_preview_corner_radius, and DocumentRenderer uses it for COMPACT rows;
     * docPreviewRequest crops to fill, uses the document-preview radius and serves FULL rows.
     */
    val previewRequest = RequestOptions.placeholderOf(R.drawable.img_library_document_preview)
        .transform(
            MultiTransformation(
                CenterInside(),
                RoundedCorners(itemView.resources.getDimensionPixelOffset(R.dimen.library_item_preview_corner_radius))
            )
        )

    val docPreviewRequest = RequestOptions.placeholderOf(R.drawable.bgr_lib_image_item)
        .transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(itemView.resources.getDimensionPixelOffset(R.dimen.library_item_doc_preview_corner_radius))
            )
        )

    /**
     * Selecting also hides the more and share icons and shows the check mark; deselecting only
     * restores the card_bgr tint and the inactive icon.
     */
    override fun setSelected(isSelected: Boolean) {
        if (isSelected) {
            selected = true
            moreView.visibility = View.GONE
            shareView.visibility = View.GONE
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
        // Each call with true sends one event; because variant is fixed at COMPACT, the Library
        // View property comes out as LibraryViewItem.Compact.
        if (isSelected) {
            val event = ScannerAnalyticsEvent(
                "Document in Library Selected",
                singletonMap(
                    "Library View",
                    variant.let {
                        when (it) {
                            ItemVariant.COMPACT -> LibraryViewItem.Compact
                            ItemVariant.FULL -> LibraryViewItem.Big
                        }
                    }
                )
            )
            AnalyticsManager.tracker.track(event)
        }
    }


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
     * Both listeners attach to the whole card and replace any earlier one.
     */
    override fun setClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }

    override fun setLongClickListener(listener: View.OnLongClickListener) {
        itemView.setOnLongClickListener(listener)
    }

}
