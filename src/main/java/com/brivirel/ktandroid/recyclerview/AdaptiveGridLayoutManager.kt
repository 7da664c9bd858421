/*
 * Lays out a grid whose span count is reset to one at the start of every layout pass, so any span
 * count set elsewhere is overwritten.
 */
package com.brivirel.ktandroid.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AdaptiveGridLayoutManager protected constructor(context: android.content.Context) : GridLayoutManager(context, 1) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        spanCount = 1
        super.onLayoutChildren(recycler, state)
    }
}
