/*
 * Feeds a RecyclerView with a flat list of date headers and screenshots. For each item it picks a
 * renderer by matching the item's runtime class against each renderer's model class. The
 * renderer's index in renderers doubles as the view type, so creating and binding rows both depend
 * on the same renderer order. Selection state lives in selectionTracker and is reapplied to
 * selectable holders on every bind.
 */
package com.brivirel.scanner.screenshot

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shared.lib.common.base.click.ItemClick
import com.brivirel.scanner.screenshot.item.GroupDate
import com.brivirel.scanner.screenshot.item.ScreenshotRenderer as ItemRenderer
import com.brivirel.scanner.screenshot.item.ScreenshotItemBase
import com.brivirel.scanner.screenshot.item.SelectableItem as Selectable

class ScreenshotsAdapter(
    val listener: ScreenshotsFragmentRef
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ScreenshotListItem {

    /**
     * Order defines view types: an item's type is the index of the first renderer whose model
     * class equals its class.
     */
    val renderers = ArrayList<ItemRenderer>()
    val items = ArrayList<ScreenshotItemBase>()
    val sourceItems = ArrayList<ScreenshotItemBase>()
    val selectionTracker = ScreenshotSelection(this)

    /**
     * Marks the group's screenshots selected or unselected to match the group, then redraws the
     * rows right after the header. This assumes those screenshots directly follow the group in
     * items.
     */
    fun refreshGroup(groupPos: Int, group: Any) {
        group as GroupDate
        val itemsNew = ArrayList(group.screenshots)
        selectionTracker.setSelected(itemsNew, selectionTracker.selectedItems.contains(group))
        notifyItemRangeChanged(groupPos + 1, group.screenshots.size)
    }

    override fun getItemCount() = items.size

    /**
     * Matching is exact class equality, so an item whose class has no renderer throws instead of
     * falling back.
     */
    override fun getItemViewType(position: Int): Int {
        val vClass = items[position]::class
        renderers.forEachIndexed { index, renderer ->
            if (renderer.modelClass == vClass) return index
        }
        throw RuntimeException("Not supported item Class: $vClass")
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ScreenshotHolder

        val vClass = items[position]::class
        val v =
            renderers.first {
                it.modelClass == vClass
            }
        val model = items[position]
        v.bindViewHolder(model, holder)
        if (holder is Selectable) {
            holder.setChecked(selectionTracker.selectedItems.contains(model))
        }

        // A new click wrapper is set on every bind, so a recycled holder reports its current
        // position and model.
        holder.setClickListener(ItemClick(position, this, model, holder))
    }

    /**
     * The second parameter receives the view type from getItemViewType, which is a renderer index,
     * not an adapter position.
     */
    override fun onCreateViewHolder(group: ViewGroup, position: Int) =
        renderers[position].createViewHolder(group)
}
