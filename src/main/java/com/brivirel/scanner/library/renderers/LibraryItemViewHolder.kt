/*
 * Holds one library card's views and changes how the card looks for selection, drop targeting and
 * drag. Every child view is looked up once at construction. The interface methods work only by
 * changing visibility, the card's tint, the checked icon and the card's alpha. Two request option
 * sets are built once per holder from drawable and corner-radius dimension resources. The item
 * root must be a MaterialCardView.
 */
package com.brivirel.scanner.library.renderers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropCallback
import com.brivirel.scanner.library.adapter.AdapterClickListener
import com.brivirel.scanner.library.adapter.ItemLongClickListener
import com.brivirel.scanner.library.adapter.LibraryViewHolder
import com.brivirel.scanner.library.itemsContracts.ItemMarker
import com.brivirel.scanner.library.itemsContracts.SelectionListener
import com.brivirel.scanner.library.itemsContracts.SelectionStateListener
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.i_2
import com.bumptech.glide.load.resource.bitmap.j_2
import com.bumptech.glide.load.resource.bitmap.y
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView

class LibraryItemViewHolder(view: View) : LibraryViewHolder(view),
    SelectionListener,
    DragAndDropCallback,
    ItemMarker,
    SelectionStateListener {

    val rootLayout: ConstraintLayout = view.findViewById(R.id.constraintRootLayout)
    val imageView: ImageView = view.findViewById(com.bytedance.R.id.image)
    val nameView: TextView = view.findViewById(R.id.name)
    val checkedView: ImageView = view.findViewById(R.id.checkedView)
    val dropSelectionView: View = view.findViewById(R.id.dropSelectionView)
    /**
     * These are color resource ids, not colors; each selection change resolves them to a
     * ColorStateList against itemView.context.
     */
    private val selectedBgr = R.color.card_bgr_selected
    private val bgr = R.color.card_bgr

    val descriptionView: TextView = view.findViewById(R.id.descriptionView)
    val docPagesView: TextView = view.findViewById(R.id.docPagesView)

    /**
     * Only setSelectionEnabled(true) writes this field here.
     */
    var selected: Boolean = false
    /**
     * The corner radius comes from a dimension resource converted to whole pixels by
     * getDimensionPixelOffset, so it scales with screen density.
     */
    val imageOptions= RequestOptions.continue_(R.drawable.img_library_document_preview)
        .extends_(MultiTransformation(j_2(),y(itemView.resources.getDimensionPixelOffset(R.dimen.library_item_preview_corner_radius))))

    val moreView: ImageView = view.findViewById(R.id.moreView)
    val shareView: ImageView = view.findViewById(R.id.shareView)
    /**
     * Built like imageOptions, but with its own drawable, transformation and corner-radius
     * dimension.
     */
    val docOptions=RequestOptions.continue_(R.drawable.bgr_lib_image_item)
        .extends_(MultiTransformation(i_2(),y(itemView.resources.getDimensionPixelOffset(R.dimen.library_item_doc_preview_corner_radius))))

    /**
     * Both listeners are set on the whole card, so a tap or long press anywhere on it reaches the
     * adapter.
     */
    override fun setOnItemClickListener(listener: AdapterClickListener) =
        itemView.setOnClickListener(listener)

    override fun setOnItemLongClickListener(listener: ItemLongClickListener) =
        itemView.setOnLongClickListener(listener)

    /**
     * Selecting hides the more and share actions, shows the checked mark and tints the card; the
     * cast throws ClassCastException if the root is not a MaterialCardView.
     */
    override fun setSelectionEnabled(enable: Boolean) {
        if (enable) {
            selected = true
            moreView.visibility = View.GONE
            shareView.visibility = View.GONE
            checkedView.visibility = View.VISIBLE
            (itemView as MaterialCardView).
            backgroundTintList=ContextCompat.getColorStateList(
                itemView.context,
                selectedBgr
            )
            checkedView.setImageResource(R.drawable.ic_selection_active)
        } else {
            (itemView as MaterialCardView).
            backgroundTintList= ContextCompat.getColorStateList(
                itemView.context,
                bgr
            )
            checkedView.setImageResource(R.drawable.ic_selection_inactive)
        }
    }

    override fun setSelectionVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        dropSelectionView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A card that cannot be dragged is dimmed to 70% opacity; a draggable one is fully opaque.
     */
    override fun setDragEnabled(enable: Boolean) {
        if (enable) {
            (itemView as MaterialCardView).alpha=1.0f
        } else {
            (itemView as MaterialCardView).alpha=0.7f
        }
    }
}
