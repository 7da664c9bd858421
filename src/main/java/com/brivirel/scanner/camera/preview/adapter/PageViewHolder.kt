/*
 * Shows one page image in a zoomable view with a close button, and reports the bound item when
 * that button is tapped. A full bind loads the image and sets close-button visibility from the
 * selected flag and selectedPosition. A payload bind applies only the listed updates: an image
 * reload, or a zoom reset plus a visibility check that also depends on editorMode. Callers set
 * selected, selectedPosition and editorMode before binding, because visibility is decided from
 * their values at bind time.
 */
package com.brivirel.scanner.camera.preview.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder
import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.preview.ocr.zoom.PhotoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import timber.log.Timber
import java.io.File

class PageViewHolder(
    itemView: View,
    val onItemClick: (item: PageImageItem) -> Unit
) : BindingViewHolder(itemView) {

    private val cropView: PhotoView = itemView.findViewById(R.id.cropView)

    private val closeView: ImageView = itemView.findViewById(R.id.closeView)

    var editorMode: EditorMode = EditorMode.None

    var selected = false

    var selectedPosition: Int = RecyclerView.NO_POSITION

    /**
     * Placeholder first, then the image is center-cropped before its corners are rounded by the
     * dimension's pixel offset.
     */
    private val imageOptions: RequestOptions = RequestOptions.placeholderOf(R.drawable.img_library_document_preview).transform(
        MultiTransformation(
            CenterCrop(),
            RoundedCorners(
                itemView.resources.getDimensionPixelOffset(R.dimen.camera_page_rounded_corners)
            )
        )
    )

    /**
     * Holds the latest item from either bind path so the close listener reports what is currently
     * shown.
     */
    private var boundItem: PageImageItem? = null

    /**
     * Follows the scale listener, so it holds the last zoom level the user reached and stays at
     * that value after a programmatic reset.
     */
    var zoom = 1f

    init {
        cropView.setOnScaleChangeListener { _, zoomLevel, _ ->
            zoom = zoomLevel
        }
    }

    override fun prepareItem(item: DiffableItem): PageImageItem {
        return item as PageImageItem
    }

    /**
     * Reads only the first payload entry and expects it to be a list. Anything in it that is not a
     * PageImageItemUpdate is dropped, and no payloads gives an empty list.
     */
    override fun extractPayloads(payloads: MutableList<Any?>): List<PageImageItemUpdate> {
        return payloads.getOrNull(0)?.let { (it as List<*>).filterIsInstance(PageImageItemUpdate::class.java) } ?: emptyList()
    }

    /**
     * The cache signature joins path and lastModified, so a file rewritten at the same path gets a
     * new key and is reloaded instead of served from cache.
     */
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

    override fun bind(position: Int, item: DiffableItem) {
        val recyclerItem = item as PageImageItem
        boundItem = recyclerItem

        Timber.d("Bind ${recyclerItem.id}")
        loadImage(recyclerItem.imageFile)

        // Both conditions must hold. A selected holder at another position hides the button.
        if (selected && position == selectedPosition) {
            closeView.isVisible = true
        } else {
            closeView.isVisible = false
        }

        // boundItem is read at click time, not captured, so a later bindWithPayloads changes which
        // item is reported.
        closeView.setOnClickListener {
            onItemClick.invoke(boundItem!!)
        }
    }

    /**
     * Each payload is cast directly to PageImageItemUpdate, so this expects the already extracted
     * list, not the raw adapter payloads.
     */
    override fun bindWithPayloads(item: DiffableItem, payloads: MutableList<Any?>, position: Int) {
        val recyclerItem = item as PageImageItem
        boundItem = recyclerItem

        if (payloads.isEmpty()) {
            Timber.w("Payloads list should be not empty")
        }
        Timber.d("Bind payloads $payloads to id ${recyclerItem.id}")

        payloads.forEach { payload ->
            when (payload as PageImageItemUpdate) {
                PageImageItemUpdate.ImageUpdate -> {
                    loadImage(recyclerItem.imageFile)
                }
                PageImageItemUpdate.CloseUpdate -> {
                    // Animates the zoom back to 1 around a point half of right and bottom.
                    cropView.attacher.setScale(
                        1f,
                        cropView.right / 2f,
                        cropView.bottom / 2f,
                        true
                    )
                    // Outside EditorMode.None the button is always hidden. Otherwise the rule
                    // matches bind, but it uses adapterPosition instead of the bind position.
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
