/*
 * Hosts a screen where the user highlights an image in colors or erases marks, then saves them.
 * View-model LiveData drives the DrawView: each new bitmap triggers overlay loading with the
 * view's display proportion, highlight and overlay values are pushed into the view, and a close
 * signal records an analytics event and closes the screen. The done item saves directly for
 * premium or transient sessions, or after a reward unlock; otherwise it launches a rewarded spot
 * whose other callback opens the subscription screen.
 */
package com.brivirel.scanner.highlight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.applyBottomInsets
import com.brivirel.scanner.basescanner.utils.applyTopInsets
import com.brivirel.scanner.documents.entities.highlight.HighlightType
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.rewarded.BaseRewardedActivity
import com.brivirel.scanner.rewarded.RewardedPremiumSource
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.AnalyticsTracker
import unnamed.HighlightFragmentArgs
import unnamed.HighlightsSavedEvent

class HighlightFragment : Fragment(), Toolbar.OnMenuItemClickListener {

    private val navArgs: HighlightFragmentArgs by navArgs()
    private val viewModel: HighlightViewModel by viewModel {
        parametersOf(navArgs.params)
    }
    /**
     * Built when the fragment is constructed; used only by startSubscriptionScreen.
     */
    private val premiumStartHelper = GetPremiumStartHelper(if__2())
    /**
     * Set by the rewarded-spot callback and cleared in z0; while true, done saves without showing
     * another spot.
     */
    private var rewardUnlocked = false
    /**
     * Kept so the progress observer can disable done while work runs; setupToolbar assigns it
     * before any observer is registered.
     */
    private var doneItem: MenuItem? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        setupToolbar()

        viewModel.bitmapLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<DrawView>(R.id.drawView).setImageBitmap(it)

            val proportion = drawView.realToDisplayImageSizeProportion

            // With a null proportion, overlays are not loaded for this bitmap.
            if (proportion != null) {
                viewModel.loadOverlays(proportion)
            }
        }

        viewModel.progressLiveData.observe(viewLifecycleOwner) {
            // Comparing with true treats a null value as not in progress, hiding the bar and
            // enabling done.
            if (it == true) {
                requireView().findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
                doneItem?.isEnabled = false
            } else {
                requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
                doneItem?.isEnabled = true
            }
        }

        viewModel.highlights.observe(viewLifecycleOwner) {
            if (it != null) {
                drawView.setHighlights(it)
            }
        }

        viewModel.closeLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                AnalyticsTracker.instance.track(HighlightsSavedEvent())
                closeScreen()
            }
        }

        viewModel.bitmap.observe(viewLifecycleOwner) {
            if (it != null) {
                drawView.setOverlayBitmap(it)
            }
        }

        // Any unrecognized checked id, including -1 when the group is cleared, falls back to
        // Yellow.
        requireView().findViewById<RadioGroup>(R.id.paintModeRadioGroup).setOnCheckedChangeListener { _, checkedId ->
            val paintMode = when (checkedId) {
                R.id.greenRadioButton -> HighlightType.Green
                R.id.redRadioButton -> HighlightType.Red
                R.id.yellowRadioButton -> HighlightType.Yellow
                R.id.eraseRadioButton -> HighlightType.Erase
                else -> HighlightType.Yellow
            }

            drawView.setMode(paintMode)
        }

        requireView().findViewById<ImageView>(R.id.undoImageView).setOnClickListener {
            drawView.undo()
        }
    }

    private fun closeScreen() {
        (activity as? NavigatorActivity)?.close()
    }

    /**
     * Passes the drawn path actions and brush with the current proportion; if the proportion is
     * null, the tap does nothing.
     */
    private fun saveHighlights() {
        val view = drawView
        val proportion = view.realToDisplayImageSizeProportion

        if (proportion != null) {
            viewModel.onFinishHighlightDrawing(
                imageViewToRealProportion = proportion,
                actions = view.highlightPathActions,
                brush = view.highlightPaint
            )
        }
    }

    /**
     * Looked up on every access, so it is valid only while the view exists; requireView throws
     * otherwise.
     */
    private val drawView: DrawView
        get() = requireView().findViewById(R.id.drawView)

    private fun setupInsets() {
        requireView().findViewById<View>(R.id.toolbar).applyTopInsets()
        requireView().findViewById<View>(R.id.toolboxLinearLayout).applyBottomInsets()
    }

    private fun setupToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).also {
            it.inflateMenu(R.menu.highlight_toolbar)
            doneItem = it.menu.findItem(R.id.doneItem)
            it.setOnMenuItemClickListener(this)
            it.setNavigationOnClickListener {
                closeScreen()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_highlight, container, false)

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.doneItem) {
            // Premium must be exactly true, so a null premium value counts as not premium and
            // leads to the rewarded spot.
            if (viewModel.premium.value != true && !viewModel.isTransient && !rewardUnlocked) {
                launchHighlightRewardedSpot()
            } else {
                saveHighlights()
            }

            return true
        }

        return false
    }

    private fun launchHighlightRewardedSpot() {
        // If the host activity is not a BaseRewardedActivity, done neither saves nor shows a
        // prompt.
        val activity = activity as? BaseRewardedActivity ?: return
        activity.launchRewardedSpot(
            RewardedPremiumSource.Highlight,
            { rewardUnlocked = true },
            ::startSubscriptionScreen
        )
    }

    private fun startSubscriptionScreen() {
        premiumStartHelper.start(PremiumSource.Highlight)
    }

    /**
     * Clears the unlock after the superclass call, so the next done tap asks for a reward again.
     */
    override fun z0() {
        super.z0()
        rewardUnlocked = false
    }

    companion object
}
