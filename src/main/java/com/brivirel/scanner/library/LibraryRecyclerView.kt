/*
 * Keeps a separate empty view visible only while an attached adapter reports zero items, and hides
 * it otherwise, including when no adapter is set. Swapping adapters moves the data observer from
 * the old adapter to the new one, and the empty view is refreshed on adapter change, window attach
 * and empty-view assignment.
 */
package com.brivirel.scanner.library

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LibraryRecyclerView : RecyclerView {
    private val dataObserver = LibraryRecyclerObserver(this)

    var emptyView: View? = null
        set(emptyView) {
            // Assigning the same view again returns early, so visibility is not recomputed.
            if (field == emptyView) {
                return
            }
            field = emptyView
            updateEmptyView()
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun updateEmptyView() {
        val adapter = adapter
        emptyView?.let {
            with(it) {
                // A null adapter counts as not empty, so the empty view stays GONE until an
                // adapter exists.
                visibility = if (adapter != null && adapter.itemCount == 0) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        val oldAdapter = this.adapter
        if (oldAdapter != adapter) {
            oldAdapter?.unregisterAdapterDataObserver(dataObserver)
            super.setAdapter(adapter)
            adapter?.registerAdapterDataObserver(dataObserver)
            updateEmptyView()
        } else {
            super.setAdapter(adapter)
        }
    }

}
