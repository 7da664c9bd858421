package com.brivirel.scanner.camera.preview.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerItem
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerViewHolder
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.preview.ocr.zoom.PhotoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.i_2
import com.bumptech.glide.load.resource.bitmap.x
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import timber.log.Timber
import java.io.File

class PageViewHolder(
    itemView: View,
    val onItemClick: (item: PageImageItem) -> Unit
) : RecyclerViewHolder(itemView) {

    private val cropView: PhotoView = itemView.findViewById(R.id.cropView)

    private val closeView: ImageView = itemView.findViewById(R.id.closeView)

    var editorMode: EditorMode = EditorMode.None

    var selected = false

    var selectedPosition: Int = RecyclerView.NO_POSITION

    /**
     * Built once per holder and reused for every load. The corner dimension is read from this
     * holder's resources.
     */
    private val imageOptions: RequestOptions = RequestOptions.continue_(R.drawable.img_library_document_preview).extends_(
        MultiTransformation(
            i_2(),
            x(
                itemView.resources.getDimensionPixelOffset(R.dimen.camera_page_rounded_corners)
            )
        )
    )

    /**
     * Lets the close listener report the item bound most recently rather than one captured
     * earlier.
     */
    private var boundItem: PageImageItem? = null

    /**
     * Follows the crop view's scale through the listener below. CloseUpdate animates it back to
     * 1f.
     */
    var zoom = 1f

    init {
        cropView.setOnScaleChangeListener { _, zoomLevel, _ ->
            zoom = zoomLevel
        }
    }

    override fun castItem(item: RecyclerItem): PageImageItem {
        return item as PageImageItem
    }

    override fun getPayloadUpdates(payloads: MutableList<Any>): List<PageImageItemUpdate> {
        // Reads only the first payload, which must be a List, or a ClassCastException follows.
        // With no payloads the result is empty.
        return payloads.getOrNull(0)?.let { (it as List<*>).filterIsInstance(PageImageItemUpdate::class.java) } ?: emptyList()
    }

    private fun loadImage(imageFile: File) {
        Glide.with(itemView)
            .load(imageFile)
            .signature(
                ObjectKey(
                    "${imageFile.path}${imageFile.lastModified()}"
                )
            )
            .apply(imageOptions)
            .into(cropView)
    }

    override fun bind(position: Int, item: RecyclerItem) {
        val recyclerItem = item as PageImageItem
        boundItem = recyclerItem

        Timber.if_("Bind ${recyclerItem.id}")
        loadImage(recyclerItem.imageFile)

        // The close button shows only when selected is set and this position equals
        // selectedPosition.
        if (selected && position == selectedPosition) {
            closeView.isVisible = true
        } else {
            closeView.isVisible = false
        }

        closeView.setOnClickListener {
            // bind sets boundItem before this listener can fire, so it is non-null here.
            onItemClick.invoke(boundItem!!)
        }
    }

    override fun bindPayloads(item: RecyclerItem, payloads: MutableList<*>, position: Int) {
        val recyclerItem = item as PageImageItem

        // An empty list is only logged. The loop below then does nothing.
        if (payloads.isEmpty()) {
            Timber.new_("Payloads list should be not empty")
        }
        Timber.if_("Bind payloads $payloads to id ${recyclerItem.id}")

        payloads.forEach { payload ->
            when (payload as PageImageItemUpdate) {
                PageImageItemUpdate.ImageUpdate -> {
                    loadImage(recyclerItem.imageFile)
                }
                PageImageItemUpdate.CloseUpdate -> {
                    // Animates the zoom back to 1x around the view's centre.
                    cropView.attacher.zoomTo(
                        1f,
                        cropView.attacher.view.right / 2,
                        cropView.attacher.view.bottom / 2,
                        true
                    )
                    // Outside EditorMode.None the close button is always hidden.
                    if (editorMode == EditorMode.None) {
                        if (selected && adapterPosition == selectedPosition) {
                            closeView.isVisible = true
                        } else {
                            closeView.isVisible = false
                        }
                    } else {
                        closeView.isVisible = false
                    }
                }
            }
        }
    }
}
