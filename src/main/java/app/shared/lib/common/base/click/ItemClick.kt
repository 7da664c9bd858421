package app.shared.lib.common.base.click

import android.view.View
import com.brivirel.scanner.screenshot.ScreenshotHolder
import com.brivirel.scanner.screenshot.ScreenshotsAdapter
import com.brivirel.scanner.screenshot.item.GroupDate

/**
 * A tap on an item of the screenshots list toggles its selection; a day heading toggles its
 * screenshots with it.
 */
class ItemClick(
    private val position: Int,
    private val adapter: ScreenshotsAdapter,
    private val model: Any,
    private val holder: ScreenshotHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selected = adapter.selectionTracker.selectedItems.contains(model)
        adapter.selectionTracker.setSelected(listOf(model), !selected)
        adapter.notifyItemChanged(position)
        if (model is GroupDate) adapter.refreshGroup(position, model)
    }
}
