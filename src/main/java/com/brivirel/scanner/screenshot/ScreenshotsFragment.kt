/*
 * A full-screen dialog that shows screenshots in a three-column grid, grouped under one date
 * header per calendar day, and lets the user pick some to import. onCreate registers the adapter's
 * renderers and records where the dialog was opened from. onViewCreated wires the grid and
 * toolbar, observes the selection count to drive the title and import button, and rebuilds the
 * flattened header-then-screenshots list whenever the view model emits. When the first header is
 * today, it preselects that day's screenshots created since the given time, or else the header.
 * Choosing import collects the selected screenshot URIs, closes the dialog and hands them to a
 * view model shared with LibraryFragment.
 */
package com.brivirel.scanner.screenshot

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.ktandroid.analytics.AnalyticsEvent
import com.brivirel.scanner.analytics.event.ImportDone
import com.brivirel.scanner.analytics.event.ScreenshotLibraryShownEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingTopMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForBottomPaddings
import com.brivirel.scanner.databinding.FragmentScreenshotsBinding
import com.brivirel.scanner.export.singleFile.root.FullScreenDialogFragment
import com.brivirel.scanner.library.ImagesImportViewModel
import com.brivirel.scanner.library.LibraryFragment
import com.brivirel.scanner.library.LibraryViewModel
import com.brivirel.scanner.screenshot.item.GroupDate
import com.brivirel.scanner.screenshot.item.Screenshot
import com.brivirel.scanner.screenshot.item.ScreenshotItemBase
import com.brivirel.scanner.screenshot.renderer.GroupDateRenderer
import com.brivirel.scanner.screenshot.renderer.ScreenshotRenderer
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScreenshotsFragment : FullScreenDialogFragment(),
    Toolbar.OnMenuItemClickListener {

    /**
     * Supplies source, used both for the analytics mapping and for ImportDone.Source.valueOf, and
     * lastShowedTime, the cutoff for preselection.
     */
    private val navArgs by navArgs<ScreenshotsFragmentArgs>()
    private val viewModel by viewModel<ScreenshotsViewModel>()
    /**
     * Scoped to the NavigatorActivity's LibraryFragment, not this dialog, so that screen shares
     * this state; throws if there is no LibraryFragment.
     */
    private val libraryViewModel: LibraryViewModel by sharedViewModel(null, { requireNotNull((activity as NavigatorActivity).findFragmentByClass(LibraryFragment::class.java)) })
    /**
     * Uses the same LibraryFragment scope as libraryViewModel, so screenshotFlag set here is seen
     * by that screen.
     */
    private val importViewModel: ImagesImportViewModel by sharedViewModel(null, { requireNotNull((activity as NavigatorActivity).findFragmentByClass(LibraryFragment::class.java)) })
    /**
     * Null until onCreateView inflates it.
     */
    private var binding: FragmentScreenshotsBinding? = null
    /**
     * Created once per fragment instance; renderers are added in onCreate and items are replaced
     * on every screenshot emission.
     */
    private val adapter: ScreenshotsAdapter =
        ScreenshotsAdapter(ScreenshotsFragmentRef(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Renderers are added before onViewCreated attaches the adapter to the RecyclerView.
        adapter.also {
            it.renderers.add(ScreenshotRenderer())
            it.renderers.add(GroupDateRenderer())
        }
        // Any other source string maps to null, and then no shown event is tracked.
        val source =
            when (navArgs.source) {
                "ScreenshotImportSuggest" -> ScreenshotLibraryShownEvent.Source.ScreenshotImportSuggest
                "ScreenshotImportInFab" -> ScreenshotLibraryShownEvent.Source.Fab
                else -> null
            }
        source?.let {
            AnalyticsManager.tracker.track(ScreenshotLibraryShownEvent(source))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScreenshotsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menuImport) {
            // Only Screenshot entries give URIs, so selected date headers contribute nothing.
            val uriList: ArrayList<String> = getSelectedUris()
            if (uriList.isNotEmpty()) {
                // The flag is set on the shared view model before navigating up and starting the
                // import.
                importViewModel.screenshotFlag = true

                (activity as? NavigatorActivity)?.navigateUp()
                // valueOf throws IllegalArgumentException if navArgs.source does not match an
                // ImportDone.Source constant name exactly.
                libraryViewModel.importScreenshots(
                    source = ImportDone.Source.valueOf(navArgs.source),
                    uris = uriList.map(Uri::parse)
                )
                // The click is consumed only for the import item with at least one screenshot
                // selected; otherwise false is returned.
                return true
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        if (binding != null) {
            binding.appBarLayout.doOnApplyWindowInsetsForAddingTopMargins()
            binding.coordinatorLayout.doOnApplyWindowInsetsForBottomPaddings(false)
        }
        val adapter = this.adapter
        binding?.recyclerView?.let { recyclerView ->
            val manager = GridLayoutManager(recyclerView.context, 3)
            manager.spanSizeLookup = ScreenshotSpanSizeLookup(recyclerView)
            recyclerView.layoutManager = manager
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerView.adapter = adapter
        }
        binding?.toolbar?.apply {
            setNavigationOnClickListener { dismiss() }
            inflateMenu(R.menu.screenshot_collection)
            setOnMenuItemClickListener(this@ScreenshotsFragment)
            // A null count counts as 0, so import starts disabled until something is selected.
            updateImportButton(
                this,
                ((adapter.selectionTracker.countData.value ?: 0) as Int) > 0
            )
        }
        // For example, a count of 3 gives the file_selected plural for 3 and enables import, while
        // 0 restores select_screenshots and disables it.
        adapter.selectionTracker.countData.observe(viewLifecycleOwner, { count ->
            val selectionCount = count as Int
            binding?.toolbar?.apply {
                val isEnabled = selectionCount > 0
                title = if (isEnabled) {
                    resources.getQuantityString(
                        R.plurals.file_selected,
                        selectionCount,
                        selectionCount
                    )
                } else {
                    getString(R.string.select_screenshots)
                }
                updateImportButton(this, isEnabled)
            }
        })
        viewModel.screenshotsLiveData.observe(viewLifecycleOwner, { value ->
            val it = value as List<Screenshot>
            val recyclerView = binding?.recyclerView
            // An empty list only sets the empty view and leaves the adapter's previous items in
            // place.
            if (it.isEmpty()) {
                recyclerView?.emptyView = binding?.emptyScreenshots?.root
            } else {
                binding?.toolbar?.title = getString(R.string.select_screenshots)
                // Same-day screenshots are grouped only when they are adjacent. For days d1, d1,
                // d2, s0 and s1 go into a d1 group, the change of day before s2 closes it, and s2
                // starts a d2 group.
                val groups = mutableListOf<GroupDate>()
                var group = GroupDate(it[0].dateOfCreate, ArrayList())
                it.forEachIndexed { index, screenshot ->
                    (group.screenshots as ArrayList<Screenshot>).add(screenshot)
                    // Start a new group whenever the next screenshot falls on another day
                    if (index + 1 < it.size
                        && !sameDay(it[index].dateOfCreate, it[index + 1].dateOfCreate)
                    ) {
                        groups.add(group)
                        group = GroupDate(it[index + 1].dateOfCreate, ArrayList())
                    }
                }
                // The loop closes a group only when a day change follows, so the last group is
                // added here.
                groups.add(group)

                // The list is flattened with each header before its screenshots, e.g. [G(d1), s0,
                // s1, G(d2), s2].
                val resultList = mutableListOf<ScreenshotItemBase>()
                groups.forEach {
                    resultList.add(it)
                    resultList.addAll(it.screenshots)
                }
                adapter.let { adapter ->
                    adapter.items.apply {
                        clear()
                        addAll(resultList)
                    }
                    // sourceItems is reset to match items after each reload.
                    adapter.sourceItems.apply {
                        clear()
                        addAll(adapter.items)
                    }
                    adapter.notifyDataSetChanged()
                }
                // Preselection runs only when the first header's date is today.
                val firstItem = resultList.getOrNull(0)
                if (firstItem is GroupDate && DateUtils.isToday(firstItem.date)) {
                    // Keeps today's screenshots created at or after navArgs.lastShowedTime.
                    val todayScreenshots = resultList.filterIsInstance<Screenshot>()
                        .filter { screenshot -> DateUtils.isToday(screenshot.dateOfCreate) }
                        .filter { screenshot -> screenshot.dateOfCreate >= navArgs.lastShowedTime }
                    // With no new screenshots, only the today header is selected, and position 0
                    // is refreshed through refreshGroup.
                    if (todayScreenshots.isEmpty()) {
                        adapter.selectionTracker.setSelected(listOf(firstItem), true)
                        adapter.refreshGroup(0, firstItem)
                    } else {
                        adapter.selectionTracker.setSelected(todayScreenshots.toList(), true)
                        // The last new screenshot is from today, so finalDate picks today's group.
                        todayScreenshots.lastOrNull()?.let {
                            val finalDate = it.dateOfCreate
                            var selected = true

                            // The day's group is selected only if all of its screenshots are
                            adapter.items.forEach {
                                if (it is Screenshot && sameDay(it.dateOfCreate, finalDate)
                                    && !adapter.selectionTracker.selectedItems.contains(it)
                                ) {
                                    selected = false
                                }
                            }

                            // Marks the first header for that day selected or unselected to match
                            // the loop's result.
                            val groupDate = adapter.items.firstOrNull {
                                (it is GroupDate) && sameDay(it.date, finalDate)
                            }
                            if (groupDate != null) {
                                adapter.selectionTracker.setSelected(
                                    listOf(groupDate),
                                    selected
                                )
                            }
                        }
                    }
                    // A full refresh so the selection changes show up.
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Assumes the import action is menu item 0 from screenshot_collection. The whole title is
     * tinted accent when enabled or white_30 when disabled, and the enabled state is set to match.
     */
    private fun updateImportButton(toolbar: MaterialToolbar, isEnabled: Boolean) {
        val menuItem = toolbar.menu.getItem(0)
        val color = if (isEnabled) {
            ContextCompat.getColor(toolbar.context, R.color.accent)
        } else {
            ContextCompat.getColor(toolbar.context, R.color.white_30)
        }
        val text = getString(R.string.import_button_title)
        val spannableString = SpannableString(text)

        spannableString.setSpan(
            ForegroundColorSpan(color),
            0,
            spannableString.length,
            0
        )
        menuItem.isEnabled = isEnabled
        menuItem.title = spannableString
    }

    private fun getSelectedUris(): ArrayList<String> {
        // Iterates over a copy of the selection.
        val selection = ArrayList(adapter.selectionTracker.selectedItems)
        val selectedScreenshot = mutableListOf<Screenshot>()
        selection.forEach {
            if (it is Screenshot) {
                selectedScreenshot.add(it)
            }
        }
        // URIs are kept as strings and parsed back to Uri in onMenuItemClick.
        return ArrayList(selectedScreenshot.map { it.uri })
    }

    /** Whether both times fall on the same calendar day. */
    private fun sameDay(first: Long, second: Long): Boolean {
        // Calendar.getInstance uses the default time zone, so days are compared in device local
        // time by matching year and day of year.
        val a = java.util.Calendar.getInstance().apply { timeInMillis = first }
        val b = java.util.Calendar.getInstance().apply { timeInMillis = second }
        return a.get(java.util.Calendar.YEAR) == b.get(java.util.Calendar.YEAR) &&
            a.get(java.util.Calendar.DAY_OF_YEAR) == b.get(java.util.Calendar.DAY_OF_YEAR)
    }

    /**
     * Applies the ScreenshotDialogFragment style to this dialog.
     */
    override fun getTheme(): Int {
        return R.style.ScreenshotDialogFragment
    }
}
