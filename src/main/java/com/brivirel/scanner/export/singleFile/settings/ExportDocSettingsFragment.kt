package com.brivirel.scanner.export.singleFile.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.adapter.ItemBinder
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutItem
import com.brivirel.scanner.databinding.FragmentExportSettingsBinding
import com.brivirel.scanner.export.common.ExportCompletionListener
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel
import com.brivirel.scanner.export.singleFile.dto.ExportedPage
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.PageSpacingDecoration
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.PagesSelectionAdapter
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.counter.CounterViewType
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.pageImage.PageImageViewType
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.promoImage.PromoImageViewType
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ExportDocSettingsFragment : Fragment() {

    /**
     * The view model comes from the parent fragment's store, so this screen shares export state
     * with the parent. The cast throws if there is no parent fragment.
     */
    private val viewModel: DocumentExportViewModel by sharedViewModel(owner = { parentFragment as ViewModelStoreOwner })

    var listener: ExportCompletionListener? = null

    var binding: FragmentExportSettingsBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent that does not implement ExportCompletionListener throws ClassCastException
        // here. The reference is cleared in onDetach.
        listener = parentFragment as ExportCompletionListener?

        postponeEnterTransition()
        // Set during attach so the transition is in place before the view is added.
        enterTransition = TransitionInflater.from(context).inflateTransition(R.transition.enter_settings_transitions)
        startPostponedEnterTransition()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container because the fragment manager adds the root view itself.
        this.binding = FragmentExportSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val requestManager = Glide.with(this)

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Dimensions are truncated to whole pixels. The first and last items get the same
            // outer padding.
            val startEndPadding = resources.getDimension(R.dimen.export_page_preview_start_end_padding).toInt()
            val betweenPadding = resources.getDimension(R.dimen.export_page_preview_between_padding).toInt()

            addItemDecoration(
                PageSpacingDecoration(startEndPadding, betweenPadding, startEndPadding)
            )

            val cornerRadius = resources.getDimension(R.dimen.export_page_preview_corner_radius).toInt()
            val backgroundColor = ResourcesCompat.getColor(resources, R.color.black_10, null)
            val viewTypes = arrayOf<ItemBinder>(
                CounterViewType(
                    R.layout.page_export_counter_layout
                ),
                PageImageViewType(requestManager, cornerRadius, backgroundColor),
                PromoImageViewType(requestManager, cornerRadius, backgroundColor)
            )
            // Each binder is registered under its own layout id
            val viewTypeArray = SparseArray<ItemBinder>()
            // Binders are keyed by layout id, so every binder must also be a LayoutItem or the
            // cast throws. Binders sharing a layout id replace one another, and the last one wins.
            for (viewType in viewTypes) {
                viewTypeArray.put((viewType as LayoutItem).layoutId, viewType)
            }

            adapter = PagesSelectionAdapter(viewTypeArray)
        }

        // Observers are tied to the view lifecycle, so they stop with the view and are not stacked
        // when the view is recreated.
        viewModel.pagesLiveData.observe(viewLifecycleOwner, pagesObserver)
        viewModel.settingsListLiveData.observe(viewLifecycleOwner, settingsListObserver)
        viewModel.countLiveData.observe(viewLifecycleOwner, countObserver)
        viewModel.promoLiveData.observe(viewLifecycleOwner, promoObserver)

        // All three buttons share one handler, which tells them apart by view.
        binding?.exportButton?.setOnClickListener(this::onSettingsDocClicked)
        binding?.saveButton?.setOnClickListener(this::onSettingsDocClicked)
        binding?.shareButton?.setOnClickListener(this::onSettingsDocClicked)
        binding?.nameEditText?.apply {
            setOnEditorActionListener(ExportNameEditorListener(this@ExportDocSettingsFragment, this))
        }
    }

    /**
     * Shows selected pages over total pages, so 3 of 5 selected reads "3/5" and an empty list
     * reads "0/0".
     */
    private val pagesObserver: Observer<List<ExportedPage>> = Observer { pages ->
        pages.run { binding?.selectedPagesTextView?.text = "${pages.count { it.selected }}/${pages.size}" }
    }

    private val settingsListObserver: Observer<PageNumberingSettings> = Observer { pageSettings ->
        pageSettings?.run {
            // The enum ordinal indexes the string array, so the array order must follow the enum's
            // declaration order.
            binding?.numberingTextView?.text =
                resources.getStringArray(R.array.page_numbering_options)[pageSettings.position.ordinal]
        }
    }

    private val countObserver: Observer<Int> = Observer { count ->
        binding?.countIconImageView?.setImageResource(ExportedDocCount.getIcon(ExportedDocCount.get(count)))
    }

    private val promoObserver: Observer<String> = Observer { promoText ->
        binding?.promoTextView?.run {
            text = promoText
            // Empty promo text removes the view from layout instead of leaving a blank gap.
            visibility = if (promoText.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun onSettingsDocClicked(view: View) {
        listener?.run {
            // Views are matched by identity, and a click from any other view does nothing.
            when (view) {
                binding?.exportButton -> onExportRequested(null)
                binding?.saveButton -> onExportRequested(Intent.ACTION_SEND)
                binding?.shareButton -> onExportRequested(Intent.ACTION_VIEW)
            }
        }
    }
}
