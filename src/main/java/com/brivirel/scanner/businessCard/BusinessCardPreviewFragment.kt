/*
 * Shows a business card preview as a horizontally snapping list of card pages, with a list of
 * contact fields below it. A BusinessCardViewModel built from the navigation arguments owns the
 * state. The fragment links each of its LiveData streams to a BusinessCardPreviewObserver and each
 * button to a BusinessCardPreviewClickListener, and tags every one of them with an integer code.
 * When the save-to-contacts screen returns RESULT_OK, the fragment raises the daily saved-contact
 * counter, tells the view model, shows a custom toast and logs a BusinessCardSaved event.
 */
package com.brivirel.scanner.businessCard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brivirel.scanner.BackPressListener
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.BusinessCardSaved
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.adapter.ViewHolderFactory
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutFactory
import com.brivirel.scanner.basescanner.recycler.decoration.HorizontalSpaceItemDecoration
import com.brivirel.scanner.basescanner.recycler.snap.FirstItemSnapHelper
//GAP import com.brivirel.scanner.businessCard.adapter.BusinessCardHolderFactory
import com.brivirel.scanner.businessCard.adapter.BusinessCardWidthAdapter
import com.brivirel.scanner.businessCard.adapter.PageWidthLayoutListener
import com.brivirel.scanner.businessCard.adapter.PlainCardHolderFactory
import com.brivirel.scanner.businessCard.contact.ContactFieldAdapter
import com.brivirel.scanner.databinding.FragmentBusinessCardPrevewBinding
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.settings.AppSettings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BusinessCardPreviewFragment : Fragment(), BackPressListener {

    val abTest: SegmentConfig by inject()

    /**
     * Lazy, so the arguments are read on first use, after the fragment is attached.
     * requireArguments() throws IllegalStateException if the fragment has no argument bundle.
     */
    private val navArgs by lazy { BusinessCardPreviewFragmentArgs.fromBundle(requireArguments()) }

    /**
     * Renames the JVM getter of this delegated property so that it doesn't share a signature with
     * the public getViewModel() function below.
     */
    @get:JvmName("cardViewModel")
    private val viewModel: BusinessCardViewModel by viewModel {
        // The first access to the view model reads navArgs and passes, in this order, the document
        // path wrapped in Path, the source screen, the page index and libView.
        parametersOf(
            Path(navArgs.documentPath),
            navArgs.fromScreen,
            navArgs.pageIndex,
            navArgs.libView
        )
    }
    /**
     * Set in onCreateView. Every use goes through ?., so a call made while it is null does
     * nothing.
     */
    var binding: FragmentBusinessCardPrevewBinding? = null

    @SuppressLint("WrongConstant")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 77 is the request code of the save-to-contacts screen
        if (requestCode == 77 && resultCode == Activity.RESULT_OK) {
            (getViewModel().limitManager.limits.settings as AppSettings).let {
                // Raises the counter by one and resets it to 0 if the sum is negative. For
                // example, Int.MAX_VALUE + 1 wraps to Int.MIN_VALUE, which is stored as 0. The
                // cast throws if the value is not an Int.
                it.savedContactCountDaily = ((it.savedContactCountDaily as Int) + 1).run { if (this < 0) 0 else this }
            }
            getViewModel().notifyScreenOpened()
            val window = LayoutInflater.from(context).inflate(R.layout.save_contact_toast, null)
            val bottomPadding = resources.getDimension(R.dimen.toast_save_contact_bottom_padding)
                .toInt()

            @Suppress("DEPRECATION")
            val toast = Toast(context).apply {
                // defaultFlags is 0, the value of Toast.LENGTH_SHORT, so the custom view stays for
                // the short duration.
                duration = defaultFlags
                setGravity(Gravity.BOTTOM, 0, bottomPadding)
                view = window
            }
            toast.show()

            // Null when scanItems has no value yet, in which case the event reports 0.
            val numbersSavedCount = getViewModel().scanItems.value?.size
            AnalyticsManager.track(
                BusinessCardSaved(
                    BusinessCardSaved.Source.SaveToContactList,
                    numbersSavedCount ?: 0
                )
            )
        }
    }

    /**
     * Always returns true after it asks the view model to close the preview.
     */
    override fun onBackPressed(): Boolean {
        getViewModel().onRequestCloseCardPreview()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBusinessCardPrevewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button shares one listener class with a different code, and the listener handles
        // each code against this fragment.
        binding?.closeView?.setOnClickListener(BusinessCardPreviewClickListener(this, 0))
        binding?.doneView?.setOnClickListener(BusinessCardPreviewClickListener(this, 1))
        binding?.actionMenu?.setOnClickListener(BusinessCardPreviewClickListener(this, 2))

        val list = binding?.contactRecyclerView
        if (list != null) {
            // Gets an adapter with an empty list so the contact list has one before any data
            // arrives.
            val adapter = ContactFieldAdapter()
            adapter.items = arrayListOf()
            list.adapter = adapter
        }

        // getDimension returns pixels and toInt() truncates them. The layout listener and the item
        // decoration get the same start and end values, so page width and spacing are worked out
        // from matching paddings.
        val startPadding = resources.getDimension(R.dimen.start_business_card_padding).toInt()
        val innerPadding =
            resources.getDimension(R.dimen.between_business_card_preview_padding).toInt()
        val endPadding = resources.getDimension(R.dimen.end_business_card_padding).toInt()
        binding?.cardRecyclerView?.apply {
            addOnLayoutChangeListener(PageWidthLayoutListener(startPadding, endPadding))
            addItemDecoration(HorizontalSpaceItemDecoration(startPadding, innerPadding, endPadding))
            adapter = BusinessCardWidthAdapter(
                SparseArray<ViewHolderFactory>().apply {
                    arrayOf<ViewHolderFactory>(
                        PlainCardHolderFactory(R.layout.card_image_item),
                        //GAP BusinessCardHolderFactory(R.layout.card_empty_item)
                    ).forEach {
                        // Binders are keyed by layout resource. A factory that isn't a
                        // LayoutFactory throws ClassCastException. Two factories with the same
                        // layout would overwrite each other.
                        put((it as LayoutFactory).layoutRes, it)
                    }
                }
            )

            // With change animations off, an item that is changed rebinds in place instead of
            // crossfading between its old and new views.
            val anim = itemAnimator
            if (anim is SimpleItemAnimator) anim.supportsChangeAnimations = false
            FirstItemSnapHelper().attachToRecyclerView(this)
        }
        // Every observer is bound to viewLifecycleOwner, so it detaches when the view is
        // destroyed. Each receives this fragment and a code from 0 to 10, with every code used
        // once.
        with(viewModel) {
            scanItems.observe(
                viewLifecycleOwner,
                BusinessCardPreviewObserver(this@BusinessCardPreviewFragment, 2)
            )
            contacts.observe(
                viewLifecycleOwner,
                BusinessCardPreviewObserver(this@BusinessCardPreviewFragment, 3)
            )
            documentNameLiveData.observe(
                viewLifecycleOwner,
                BusinessCardPreviewObserver(this@BusinessCardPreviewFragment, 4)
            )
            shareEvent.observe(
                viewLifecycleOwner,
                BusinessCardPreviewObserver(this@BusinessCardPreviewFragment, 5)
            )
            showLimitEvent.observe(
                viewLifecycleOwner,
                BusinessCardPreviewObserver(this@BusinessCardPreviewFragment, 1)
            )
            closeEvent.observe(
                viewLifecycleOwner,
                BusinessCardPreviewObserver(this@BusinessCardPreviewFragment, 7)
            )
            libraryPagesEvent.observe(
                viewLifecycleOwner,
                BusinessCardPreviewObserver(this@BusinessCardPreviewFragment, 8)
            )
            rescanEvent.observe(
                viewLifecycleOwner,
                BusinessCardPreviewObserver(this@BusinessCardPreviewFragment, 9)
            )
            cameraPagesEvent.observe(
                viewLifecycleOwner,
                BusinessCardPreviewObserver(this@BusinessCardPreviewFragment, 10)
            )
            progressEvent.observe(
                viewLifecycleOwner,
                BusinessCardPreviewObserver(this@BusinessCardPreviewFragment, 0)
            )
            nameEvent.observe(
                viewLifecycleOwner,
                BusinessCardPreviewObserver(this@BusinessCardPreviewFragment, 6)
            )
        }
    }

    fun getViewModel(): BusinessCardViewModel {
        return viewModel
    }

    companion object {
        private const val defaultFlags = 0
    }
}
