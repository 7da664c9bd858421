/*
 * Applies a chosen filter to the preview's GPU image view, then calls do_ on the view. The tune
 * parameters it passes depend on whether the chosen filter matches the page's own filter.
 */
package com.brivirel.scanner.preview

import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.editor.BasePreviewFragment
import com.bumptech.glide.c_2
import com.bumptech.glide.d

private class ApplyPageFilter(
    private val fragment: DocumentPreviewFragment,
) : (Page2, Filter, TuneParams) -> Unit {
    override fun invoke(page: Page2, filter: Filter, tune: TuneParams) {
        val binding = fragment.binding
        // If the names match, the passed tune is used. Otherwise tune comes from
        // c_2.documentTuneParams on the current document, or is null when contentState holds null.
        if (d.filterName(page) == filter.name()) {
            binding?.gpuImageView?.apply { BasePreviewFragment.applyFilter(this, filter, tune) }
        } else {
            val document = fragment.viewModel.contentState.value as Document2?
            binding?.gpuImageView?.apply {
                BasePreviewFragment.applyFilter(this, filter, document?.let { c_2.documentTuneParams(it, filter) })
            }
        }
        binding?.gpuImageView?.do_()
    }
}
