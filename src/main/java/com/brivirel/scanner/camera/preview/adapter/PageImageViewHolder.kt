/*
 * Shows one page image in a zoomable PhotoView, with a close button that appears only for the item
 * at closePosition while closeVisible is set. A full bind loads the image file and sets close
 * visibility from the given position. A partial bind applies each PageImageItemUpdate in the
 * payload list, either reloading the image or resetting zoom and close visibility. closeVisible,
 * closePosition and editorMode are read only at bind time, so they must hold current values before
 * a rebind.
 */
package com.brivirel.scanner.camera.preview.adapter

import android.view.View
import android.widget.ImageView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder
import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.preview.ocr.zoom.PhotoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.j_2
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import timber.log.Timber
import java.io.File

class PageImageViewHolder(view: View, val onItemClick: (Int) -> Unit) :
    BindingViewHolder(view) {

    override fun prepareItem(item: DiffableItem) = item as PageImageItem
    /**
     * Reads only the first payload, which must be a List, and keeps its PageImageItemUpdate
     * entries; with no payload it returns an empty list.
     */
    override fun extractPayloads(payloads: List<Any>) =
        payloads.getOrNull(0)?.let { (it as List<*>).filterIsInstance(PageImageItemUpdate::class.java) }
            ?: listOf()

    val cropView = itemView.findViewById<PhotoView>(R.id.cropView)
    val closeView = itemView.findViewById<ImageView>(R.id.closeView)
    var editorMode = EditorMode.None

    var item: PageImageItem? = null
    /**
     * -1 matches no adapter position, so the close button stays hidden until a real position is
     * set.
     */
    var closePosition = -1

    /**
     * Should or not be visible Close View
     */
    var closeVisible = false
    var initialScale: Float = 1f

    fun loadImage(file: File) {
        Glide.with(itemView)
            .load(file)
            .signature(ObjectKey(file.path + file.lastModified()))
            .apply(glideRequest)
            .into(cropView)
    }

    override fun bind(item: DiffableItem, position: Int) {
        item as PageImageItem
        this.item = item
        Timber.do_("Bind " + item.id)

        loadImage(item.imageFile)

        // With closePosition 2, only the holder bound at position 2 shows the button, and only
        // while closeVisible is true.
        if (closeVisible && position == closePosition) {
            closeView.visibility = View.VISIBLE
        } else closeView.visibility = View.GONE

        // The listener reports the position passed to this bind, not the holder's current adapter
        // position.
        closeView.setOnClickListener { onItemClick(position) }
    }

    override fun bindWithPayloads(item: DiffableItem, payloads: List<Any?>, position: Int) {
        item as PageImageItem
        if (payloads.isEmpty()) Timber.new_("Payloads list should be not empty")
        Timber.do_("Bind payloads " + payloads + " to id " + item.id)
        payloads.forEach {
            // Each entry is cast, so a payload of any other type throws ClassCastException.
            when (it as PageImageItemUpdate) {
                PageImageItemUpdate.ImageUpdate -> loadImage(item.imageFile)
                PageImageItemUpdate.CloseUpdate -> {
                    // reset the zoom to its initial scale around the image center
                    with(cropView.attacher.imageView) {
                        // Animates back to scale 1 with the focus at half the view's right and
                        // bottom coordinates.
                        cropView.attacher.setScale(1f, (right / 2).toFloat(), (bottom / 2).toFloat(), true)
                    }
                    // Outside EditorMode.None the button is always hidden; unlike bind, this check
                    // uses adapterPosition.
                    if (editorMode == EditorMode.None) {
                        if (closeVisible && adapterPosition == closePosition) {
                            closeView.visibility = View.VISIBLE
                        } else closeView.visibility = View.GONE
                    } else closeView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Built once per holder from the library preview drawable and a MultiTransformation of j_2
     * followed by RoundedCorners, sized by the camera_page_rounded_corners dimension.
     */
    val glideRequest =
        RequestOptions.continue_(R.drawable.img_library_document_preview)
            .extends_(
                MultiTransformation(
                    j_2(),
                    RoundedCorners(
                        itemView.resources.getDimensionPixelOffset(R.dimen.camera_page_rounded_corners)
                    )
                )
            )

    init {
        cropView.setOnScaleChangeListener { scaleFactor, focusX, focusY ->

        }
    }
}
