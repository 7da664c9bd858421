/*
 * Shows the export settings for one document: a horizontal strip of page previews, a file-name
 * field and the page-number controls. The view model is scoped to the parent fragment, so this
 * screen reads and writes the same export state as its parent, and the parent also serves as the
 * completion listener. onViewCreated builds the preview list, then hands each observed LiveData
 * and each click to small helper classes, each tagged with an integer code. Every view access goes
 * through the nullable binding because it is cleared in onDestroyView, and the listener is cleared
 * in onDetach.
 */
package com.brivirel.scanner.export.singleFile.settings

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutFactory
import com.brivirel.scanner.basescanner.recycler.adapter.ViewHolderFactory as ItemBinder
import com.brivirel.scanner.databinding.FragmentExportSettingsBinding
import com.brivirel.scanner.export.common.ExportCompletionListener
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.HorizontalBetweenSpaceItemDecoration as PageSpacingDecoration
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.PagesSelectionAdapter
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.counter.CounterAdapter as CounterViewType
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.pageImage.PageImageViewType
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.promoImage.PromoImageViewType
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExportDocSettingsFragment : Fragment() {

    /**
     * Created lazily on first access, so a parent fragment must exist by then; with no parent, the
     * non-null cast to ViewModelStoreOwner throws.
     */
    val viewModel: DocumentExportViewModel by viewModel(ownerProducer = { parentFragment as ViewModelStoreOwner })

    @JvmField
    var listener: ExportCompletionListener? = null

    @JvmField
    var binding: FragmentExportSettingsBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The nullable cast gives null when there is no parent fragment, but throws
        // ClassCastException if the parent does not implement ExportCompletionListener.
        listener = parentFragment as ExportCompletionListener?

        postponeEnterTransition()
        enterTransition = TransitionInflater.from(context).inflateTransition(R.transition.enter_settings_transitions)
        startPostponedEnterTransition()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.binding = FragmentExportSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding stops the fragment from holding views after its view is gone, which
        // is why every later access uses a safe call.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val requestManager = Glide.with(this)

        binding?.pagesRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // getDimension returns pixels as a float, and toInt truncates them.
            val startEndPadding = resources.getDimension(R.dimen.export_page_preview_start_end_padding).toInt()
            val betweenPadding = resources.getDimension(R.dimen.export_page_preview_between_padding).toInt()

            // The same padding goes before the first preview and after the last one, with a
            // separate gap between neighbours.
            addItemDecoration(
                PageSpacingDecoration(startEndPadding, betweenPadding, startEndPadding)
            )

            val cornerRadius = resources.getDimension(R.dimen.export_page_preview_corner_radius).toInt()
            // The colour is resolved with a null theme, so theme attributes are not applied.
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
            // Binders are keyed by layout id, so every binder must also be a LayoutFactory or the
            // cast throws. Binders sharing a layout id replace one another, and the last one wins.
            for (viewType in viewTypes) {
                viewTypeArray.put((viewType as LayoutFactory).layoutRes, viewType)
            }

            // The adapter gets the binders keyed by layout id and looks them up from that sparse
            // array.
            adapter = PagesSelectionAdapter(viewTypeArray)
        }

        // Each observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed, and its integer code picks which handler ExportStateObserver runs.
        viewModel.fileName.observe(viewLifecycleOwner, ExportStateObserver(this, 0))
        viewModel.isPageExportingWithNumbers.observe(viewLifecycleOwner, ExportStateObserver(this, 2))
        viewModel.settingsListLiveData.observe(viewLifecycleOwner, ExportStateObserver(this, 3))

        // One listener class serves the close button, the page-numbers switch and its placement.
        binding?.closeView?.setOnClickListener(ExportClickListener(this, 0))
        binding?.pageNumbersCheckedTextView?.setOnClickListener(ExportClickListener(this, 1))
        binding?.pageNumberTuneImageView?.setOnClickListener(ExportClickListener(this, 2))
        binding?.docNameEditText?.apply {
            // The listener receives both the fragment and the EditText it is attached to.
            setOnEditorActionListener(FileNameEditorListener(this@ExportDocSettingsFragment, this))
        }
    }
}
