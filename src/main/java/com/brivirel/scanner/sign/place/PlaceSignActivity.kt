/*
 * Screen for placing signatures on one document page. The view model is built from the page id and
 * an optional library signature id taken from the intent. Its observers push the page bitmap into
 * EditPageSignImageView, share the signature list through a SignaturesController, and drive the
 * progress bar and finishing. The toolbar's Done action saves through the view's display-to-real
 * matrix. Its add action opens the signature library, and the returned signature is placed inside
 * the page's drawable borders. The colour radio group and the controller's colour are kept in step
 * without the two feeding back into each other.
 */
package com.brivirel.scanner.sign.place

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioGroup

import androidx.appcompat.widget.Toolbar

import com.brivirel.scanner.ads.banner.BannerController
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.sign.SignColor
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.rewarded.BaseRewardedActivity
import com.brivirel.scanner.rewarded.RewardedPremiumSource
import com.brivirel.scanner.sign.library.LibrarySignActivity
import com.brivirel.scanner.sign.place.view.EditPageSignImageView

import java.util.LinkedList

import unnamed.Logger
import unnamed.SignaturesController
import unnamed.ValueObserver
import unnamed.get
import unnamed.parametersOf
import unnamed.viewModel

class PlaceSignActivity : BaseRewardedActivity(), Toolbar.OnMenuItemClickListener {

    companion object {

        private const val PARAM_PAGE_ID = "PARAM_PAGE_ID"
        private const val PARAM_ADD_LIBRARY_SIGN_ID = "PARAM_ADD_LIBRARY_SIGN_ID"
        private const val SIGNATURE_ID_RESULT_BUNDLE_KEY = "SIGNATURE_ID_RESULT_BUNDLE_KEY"
        private const val REQUEST_CODE_SIGNATURE = 3

        /**
         * A null signatureId is read back by the view model parameters with a default of 0L.
         */
        fun createIntent(context: Context, pageId: String, signatureId: Long?): Intent {
            val intent = Intent(context, PlaceSignActivity::class.java)
            intent.putExtra(PARAM_PAGE_ID, pageId)
            intent.putExtra(PARAM_ADD_LIBRARY_SIGN_ID, signatureId)
            return intent
        }
    }

    private val premiumStartHelper = GetPremiumStartHelper(premiumStartHost())

    /**
     * This lambda runs when viewModel is first used, which is in onCreate. A missing page id
     * throws IllegalArgumentException instead of building the view model, and a missing signature
     * id becomes 0L.
     */
    private val viewModel: PlaceSignViewModel by viewModel(parameters = {
        val pageIdParam: String? = intent.getStringExtra(PARAM_PAGE_ID)
        val signatureIdParam: Long = intent.getLongExtra(PARAM_ADD_LIBRARY_SIGN_ID, 0L)
        val pageId = pageIdParam ?: throw IllegalArgumentException("Page ID should be provided")
        parametersOf(pageId, signatureIdParam)
    })

    /**
     * This is lazy because findViewById only works after setContentView, which onCreate calls
     * before attach.
     */
    private val bannerController: BannerController by lazy {
        BannerController(findViewById(R.id.bannerFrameLayout), get())
    }
    /**
     * The signature observer, EditPageSignImageView and the count and colour callbacks all share
     * this one controller.
     */
    private val signatureSubject = SignaturesController()
    /**
     * Set only by the rewarded offer's reward callback, and then it stays true for this activity
     * instance. After that, Done saves even without premium. It is a plain field, so it is not
     * kept across recreation.
     */
    private var rewardGranted: Boolean = false

    private fun checkColorRadioSilently(id: Int) {
        // Remove listener to prevent callback and check
        findViewById<RadioGroup>(R.id.colorRadioGroup).setOnCheckedChangeListener(null)
        findViewById<RadioGroup>(R.id.colorRadioGroup).check(id)
        // The listener is re-attached so that later user taps still reach onColorRadioChanged.
        setupColorRadioListener()
    }

    private fun checkColorRadioButtonWithoutListenerNotifying(color: SignColor) {
        val newId = when (color) {
            SignColor.Black -> R.id.blackRadioButton
            SignColor.Red -> R.id.redRadioButton
            SignColor.Blue -> R.id.blueRadioButton
        }
        // Skipping an unchanged selection avoids removing and re-adding the listener for nothing.
        if (findViewById<RadioGroup>(R.id.colorRadioGroup).checkedRadioButtonId != newId) {
            checkColorRadioSilently(newId)
        }
    }

    private fun updateDisplayMatrix() {
        val displayToRealImageTransformMatrix = findViewById<EditPageSignImageView>(R.id.editSignImageView).displayToRealImageTransformMatrix
        // When the view has no matrix yet, Done saves nothing.
        if (displayToRealImageTransformMatrix != null) {
            viewModel.saveSignatures(displayToRealImageTransformMatrix)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold. A cancelled picker or a missing result Intent is
        // ignored.
        if (requestCode == REQUEST_CODE_SIGNATURE && resultCode == RESULT_OK && data != null) {
            val id = data.getLongExtra(SIGNATURE_ID_RESULT_BUNDLE_KEY, 0)
            // 0 is both the default for a missing extra and the value treated as no signature.
            if (id > 0L) {
                // The new signature is placed within the current drawable borders. If the view has
                // no borders yet, it is dropped.
                val rectF = findViewById<EditPageSignImageView>(R.id.editSignImageView).drawableBorders
                if (rectF != null) {
                    viewModel.addLibrarySignature(id, rectF)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_sign)
        // This first access creates bannerController, which is after setContentView.
        bannerController.attach(this, bannerPlacement())
        setupToolbar()
        observeViewModel(viewModel)
        // These callbacks keep the add button and the radio group in step with the shared
        // controller.
        signatureSubject.setOnSignaturesCountChanged(::handleSignaturesLimit)
        signatureSubject.setOnColorChanged(::checkColorRadioButtonWithoutListenerNotifying)
        setupColorRadioListener()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done -> {
                // A null premium value counts as not premium.
                val isPro = viewModel.isPremium().currentValue() == true
                if (isPro || viewModel.canSaveWithoutPremium() || rewardGranted) {
                    updateDisplayMatrix()
                } else {
                    // The reward callback only sets the flag, so the user has to tap Done again to
                    // save. The third argument opens the subscription flow.
                    showRewardedOffer(RewardedPremiumSource.Signature, { rewardGranted = true }, ::startSubscription)
                }
                true
            }
            R.id.add -> {
                val intent = LibrarySignActivity.createIntent(this@PlaceSignActivity)
                startActivityForResult(intent, REQUEST_CODE_SIGNATURE)
                true
            }
            else -> false
        }
    }

    private fun handleSignaturesLimit(size: Int) {
        // The item is null until setupToolbar inflates the menu, and then nothing changes.
        val item = findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.add)
        item?.let { menuItem ->
            val signaturesLimitExceed = size > 4
            menuItem.isEnabled = !signaturesLimitExceed
            menuItem.icon = if (signaturesLimitExceed) {
                resources.getDrawable(R.drawable.ic_add_disable_24dp, null)
            } else {
                resources.getDrawable(R.drawable.ic_add_white_24dp, null)
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { navigateBack(it) }
        toolbar.setOnMenuItemClickListener(this)
        // The menu exists only after this line, so the add-button and progress-group updates need
        // setupToolbar to have run first.
        toolbar.inflateMenu(R.menu.place_sign)
    }

    private fun navigateBack(view: View) {
        onBackPressed()
    }

    private fun observeViewModel(viewModel: PlaceSignViewModel) {
        viewModel.pageBitmap().observe(this, object : ValueObserver<Bitmap> {
            override fun onChanged(it: Bitmap?) {
                it?.let {
                    Logger.TREE.d("Page bitmap come")
                    findViewById<EditPageSignImageView>(R.id.editSignImageView).setImageBitmap(it)
                    // Borders are sent after the bitmap is set, so the view model gets the
                    // rectangle and matrix for this image.
                    sendEditorBorders()
                }
            }
        })

        viewModel.signatures().observe(this, object : ValueObserver<LinkedList<Signature>> {
            override fun onChanged(it: LinkedList<Signature>?) {
                it?.let {
                    // On each emission the controller's list is replaced, the view is rebound, and
                    // the add-button limit is checked again.
                    signatureSubject.setSignatures(it)
                    val signatureList = findViewById<EditPageSignImageView>(R.id.editSignImageView)
                    signatureList.bindSignatures(signatureSubject)
                    handleSignaturesLimit(it.size)
                }
            }
        })

        viewModel.finishEvent().observe(this, object : ValueObserver<Boolean> {
            override fun onChanged(it: Boolean?) {
                // Only true finishes the activity; false and null are ignored.
                it?.let { done ->
                    if (done) {
                        finish()
                    }
                }
            }
        })

        viewModel.processing().observe(this, object : ValueObserver<Boolean> {
            override fun onChanged(it: Boolean?) {
                it?.let { processing ->
                    val menu = findViewById<Toolbar>(R.id.toolbar).menu
                    if (processing) {
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                        // Hiding progress_invisible_group keeps its menu items out of reach while
                        // processing runs.
                        menu?.setGroupVisible(R.id.progress_invisible_group, false)
                    } else {
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        menu?.setGroupVisible(R.id.progress_invisible_group, true)
                    }
                }
            }
        })
    }

    private fun setupColorRadioListener() {
        findViewById<RadioGroup>(R.id.colorRadioGroup).setOnCheckedChangeListener { group, checkedId ->
            onColorRadioChanged(group, checkedId)
        }
    }

    private fun onColorRadioChanged(group: RadioGroup?, checkedId: Int) {
        val signColor: SignColor = when (checkedId) {
            R.id.redRadioButton -> SignColor.Red
            R.id.blueRadioButton -> SignColor.Blue
            R.id.blackRadioButton -> SignColor.Black
            else -> SignColor.Black
        }
        findViewById<EditPageSignImageView>(R.id.editSignImageView).setSignColor(signColor)
    }

    private fun startSubscription() {
        premiumStartHelper.start(PremiumSource.Signature)
    }

    private fun sendEditorBorders() {
        // Both values come from the same view, and nothing is sent unless both are known.
        val displayRectF = findViewById<EditPageSignImageView>(R.id.editSignImageView).drawableBorders
        val displayMatrix = findViewById<EditPageSignImageView>(R.id.editSignImageView).displayToRealImageTransformMatrix
        if (displayRectF != null && displayMatrix != null) {
            viewModel.setEditorBorders(displayRectF, displayMatrix)
        }
    }
}
