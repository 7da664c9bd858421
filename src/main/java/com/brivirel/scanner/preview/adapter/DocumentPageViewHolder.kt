/*
 * Shows one scanned page in a RecyclerView: it loads the page image into an OCR-aware crop view,
 * overlays the recognized text and shows a close button on the selected page. Taps, text-element
 * selection and end of selection from the crop view, plus close taps, are all reported through the
 * single clickListener. A full bind redraws everything, while bindPayloads applies only the listed
 * DocumentPageItemUpdate changes. The owner must set editorMode, selectedPosition and closeEnabled
 * before binding, because the close button's visibility is computed from them at bind time.
 */
package com.brivirel.scanner.preview.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerItem
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerViewHolder
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.preview.ocr.selection.OcrDrawImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.t
import com.bumptech.glide.load.resource.bitmap.x
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import timber.log.Timber
import java.io.File

class DocumentPageViewHolder(
    view: View,
    private val clickListener: ViewClickEventListener<Any>
) : RecyclerViewHolder<DocumentPageDataItem>(view) {

    private val cropView = view.findViewById<OcrDrawImageView>(R.id.cropView)
    private val closeView = view.findViewById<ImageView>(R.id.closeView)

    /**
     * Set by the owner; with the defaults, closeEnabled false and NO_POSITION, the close button
     * stays hidden.
     */
    var editorMode: EditorMode = EditorMode.None
    var selectedPosition: Int = RecyclerView.NO_POSITION
    var closeEnabled: Boolean = false

    private var currentItem: DocumentPageDataItem? = null
    /**
     * Last scale reported by the crop view.
     */
    private var scale: Float = 1.0f

    init {
        cropView.setOnClick {
            clickListener.invoke(DocumentPageItemClick)
        }
        cropView.setOnElementSelected { _, position ->
            clickListener.invoke(DocumentPageItemSelectTextAtPosition(position))
        }
        cropView.setOnEndSelection {
            clickListener.invoke(DocumentPageItemSelectionUpdate)
        }
        cropView.setOnScaleChangeListener {
            scale = it
        }
    }

    /**
     * Built once per holder and applied to every image load; the rounded-corner dimension is read
     * from this item view's resources.
     */
    private val imageOptions: RequestOptions = RequestOptions.continue_(R.drawable.img_library_document_preview)
        .extends_(
            MultiTransformation(
                t(),
                x(itemView.resources.getDimensionPixelOffset(R.dimen.camera_page_rounded_corners))
            )
        )

    override fun asItem(item: RecyclerItem): DocumentPageDataItem {
        return item as DocumentPageDataItem
    }

    /**
     * Expects the first update to be a list and keeps only its DocumentPageItemUpdate entries; any
     * other element type is dropped, and no first update gives an empty list.
     */
    override fun filterUpdates(updates: List<Any>): List<*> {
        return (updates.getOrNull(0) as List<*>?)
            ?.filterIsInstance<DocumentPageItemUpdate>()
            ?: emptyList<Any>()
    }

    private fun loadImage(file: File) {
        Glide.with(itemView)
            .load(file)
            .signature(ObjectKey(file.path + file.lastModified()))
            .apply(imageOptions)
            .into(cropView)
    }

    override fun bind(position: Int, item: DocumentPageDataItem) {
        currentItem = item
        Timber.if_("Bind ${item.id}")
        cropView.setRecognizedTextOverlayData(item.ocrResult)
        loadImage(item.imageFile)
        // Visible only when closing is enabled and this row is the selected one.
        closeView.isVisible = closeEnabled && selectedPosition == position
        // The listener captures the position of this bind, so it reports the position the row had
        // when last fully bound.
        closeView.setOnClickListener {
            clickListener.invoke(DocumentPageItemClose(position))
        }
    }

    override fun bindPayloads(item: DocumentPageDataItem, payloads: List<Any>, position: Int) {
        // An empty list is only logged; the loop below then does nothing.
        if (payloads.isEmpty()) {
            Timber.new_("Payloads list should be not empty")
        }
        Timber.if_("Bind payloads $payloads to id ${item.id}")
        payloads.forEach { payload ->
            when (payload as DocumentPageItemUpdate) {
                DocumentPageItemUpdate.DocumentPageItemScaleChange -> {
                    // Resets zoom to 1x around the middle of the zoom view.
                    cropView.zoomAttacher.zoomTo(
                        1.0f,
                        cropView.zoomAttacher.view.right / 2,
                        cropView.zoomAttacher.view.bottom / 2,
                        true
                    )
                    // Unlike bind, this also requires EditorMode.None and compares against
                    // adapterPosition rather than a bound position.
                    closeView.isVisible = editorMode == EditorMode.None &&
                            closeEnabled &&
                            adapterPosition == selectedPosition
                }
                DocumentPageItemUpdate.DocumentPageItemOCRUpdate -> cropView.setRecognizedTextOverlayData(item.ocrResult)
                DocumentPageItemUpdate.DocumentPageItemOrderChanged -> loadImage(item.imageFile)
                else -> Unit
            }
        }
    }
}
