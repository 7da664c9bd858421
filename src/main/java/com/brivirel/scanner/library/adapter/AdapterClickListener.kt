/*
 * Handles a click on a list row by either opening a library item or toggling a screenshot in a
 * shared selection. The kind value picks the path: 0 and 1 hand the item to the library adapter's
 * contract, and any other kind edits the selection list held in the presenter's state. After a
 * toggle it publishes the new count and a change event through live data and refreshes the row's
 * checked mark. For a grouped screenshot it then works out whether the whole group is selected and
 * refreshes that group's header row.
 */
package com.brivirel.scanner.library.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.screenshot.ScreenshotAdapter
import com.brivirel.scanner.screenshot.ScreenshotSelection
import com.brivirel.scanner.screenshot.ScreenshotViewHolder
import com.brivirel.scanner.screenshot.item.ScreenshotGroup
import com.brivirel.scanner.screenshot.item.SelectableItem
import com.brivirel.scanner.screenshot.item.Screenshot
import com.brivirel.scanner.screenshot.renderer.ScreenshotItemViewHolder
import com.brivirel.scanner.screenshot.renderer.ScreenshotGroupViewHolder

/**
 * Position, adapter, item, holder and kind are captured when the listener is built. A kind that
 * doesn't match the adapter and holder types makes the casts below throw ClassCastException on
 * click.
 */
class AdapterClickListener(
    private val position: Int,
    private val adapter: RecyclerView.Adapter<*>,
    private val item: Any,
    private val viewHolder: RecyclerView.ViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0, 1 -> {
                adapter as LibraryAdapter
                viewHolder as LibraryViewHolder
                // With a negative position the click does nothing.
                if (position >= 0) {
                    adapter.contract.openItem(item, viewHolder)
                }
            }

            else -> {
                adapter as ScreenshotAdapter
                viewHolder as ScreenshotViewHolder
                if (position >= 0) {

                    val presenter = adapter.presenter
                    val viewHolder = this@AdapterClickListener.viewHolder
                    if (viewHolder is SelectableItem) {
                        val selection = presenter.holder.state.selection
                        // This is a toggle: an item already in the list is removed, and any other
                        // item is appended.
                        selection.selectedItems.let { mutableList ->
                            if (mutableList.contains(item)) {
                                mutableList.remove(item)
                            } else {
                                mutableList.add(item)
                            }
                        }
                        val newSelectedItems = selection.selectedItems
                        // The count comes from ScreenshotSelection.selectedItemsOf over the
                        // updated list, not from the raw list size.
                        selection.countLiveData.value =
                            ScreenshotSelection.selectedItemsOf(newSelectedItems).size
                        // A non-empty selection posts a change that carries true and this row's
                        // adapter position, while an empty one posts a default SelectionChange.
                        if (newSelectedItems.size > 0) {
                            selection.changesLiveData.value =
                                SelectionChange(true, adapterPosition = viewHolder.adapterPosition)
                        } else {
                            selection.changesLiveData.value = SelectionChange()
                        }

                        val selectionAdapter = selection.adapter as ScreenshotAdapter
                        if (viewHolder is SelectableItem) {
                            // The checked mark is read back from selectionAdapter's selectionState
                            // after the toggle.
                            viewHolder.setChecked(selectionAdapter.selectionState.selectedItems.contains(item))
                            if (viewHolder is ScreenshotItemViewHolder) {
                                selectionAdapter.putItem(viewHolder.adapterPosition, item)
                            }
                            if (viewHolder is ScreenshotGroupViewHolder) {
                                item as Screenshot
                                val displayedGroupId = item.groupId
                                // all() counts items outside this group as true, so the result is
                                // false only if some screenshot with the same groupId is
                                // unselected; for example, a group of three with two selected
                                // gives false.
                                val isAllItemsSelected = selectionAdapter.pendingItems.all { displayedItem ->
                                    if (displayedItem is Screenshot && displayedItem.groupId == displayedGroupId) {
                                        selectionAdapter.selectionState.selectedItems.contains(displayedItem)
                                    } else {
                                        true
                                    }
                                }

                                // The header is the ScreenshotGroup whose result equals the
                                // screenshot's groupId; if none matches, nothing more is updated.
                                val changedItem =
                                    selectionAdapter.pendingItems.find { it is ScreenshotGroup && it.result == displayedGroupId }

                                if (changedItem != null) {
                                    selectionAdapter.selectionState.setSelectionEnabled(
                                        listOf(changedItem),
                                        isAllItemsSelected
                                    )
                                    val displayedGroup = changedItem as ScreenshotGroup
                                    // Position of the group header above this screenshot
                                    val animationPosition =
                                        (viewHolder.adapterPosition - displayedGroup.screenshots.indexOf(
                                            item
                                        )) - 1
                                    // For example, a holder at position 7 showing index 2 of its
                                    // group gives 7 - 2 - 1 = 4. Positions outside displayedItems
                                    // are skipped, so notifyItemChanged never gets an out-of-range
                                    // index.
                                    if (animationPosition in 0 until selectionAdapter.displayedItems.size) {
                                        selectionAdapter.notifyItemChanged(animationPosition)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
