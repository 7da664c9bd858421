/*
 * Collects a new password and its confirmation for the document whose path arrives in the
 * navigation arguments, and passes both texts to CreatePasswordViewModel when Done is tapped. Each
 * field gets a focus listener and a text watcher built with the fragment, the field and an index,
 * 0 for the new password and 1 for the verify field. Two CreatePasswordObserver instances react to
 * the view model's passwordInput and confirmInput. The screen reports opened and closed analytics
 * events tagged Library or DocView. It switches the window to resize for the keyboard while the
 * fragment lives, and restores the previous mode in onDestroy.
 */
package com.brivirel.scanner.password

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.ads.banner.BannerFragmentMarker
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.analytics.event.password.CreatePasswordScreenClosedEvent
import com.brivirel.scanner.analytics.event.password.CreatePasswordScreenOpenedEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingTopMargins
import com.brivirel.scanner.databinding.FragmentCreateDocPasswordBinding
import com.brivirel.scanner.documents.entities.Path
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreatePasswordFragment: Fragment(), BannerFragmentMarker {

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses safe calls, so calls
     * outside that span do nothing.
     */
    @JvmField
    var binding: FragmentCreateDocPasswordBinding? = null
    val navArgs: CreatePasswordFragmentArgs by navArgs()
    /**
     * Set in the focus handlers to the last field that gained focus; losing focus never clears it.
     */
    @JvmField
    var focusedField: EditText? = null
    /**
     * Built lazily from navArgs.documentPath, so the first access needs the fragment's arguments
     * to be present.
     */
    val viewModel: CreatePasswordViewModel by viewModel {
        parametersOf(Path(navArgs.documentPath))
    }
    /**
     * Stays null if no activity window was reachable in onCreate, and then onDestroy restores
     * nothing.
     */
    private var originalSoftInputMode: Int? = null
    /**
     * Kept as a field so onDestroyView removes the same instance that onViewCreated added.
     */
    private val transitionListener = TransitionFocusListener(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remember the activity's mode so it can be restored in onDestroy
        originalSoftInputMode = activity?.window?.attributes?.softInputMode
        // Adjust-resize lets the layout shrink when the keyboard opens instead of the keyboard
        // covering it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here because the fragment manager adds the returned root
        // itself.
        binding = FragmentCreateDocPasswordBinding.inflate(
            inflater, container, false
        )
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        originalSoftInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
    }

    override fun onDestroyView() {
        binding?.rootLayout?.apply {
            // Runs before binding is cleared, while rootLayout is still reachable.
            layoutTransition?.removeTransitionListener(transitionListener)
        }
        // Any source other than exactly "Library", including an empty one, is reported as DocView.
        val source = if (navArgs.source == "Library") {
            CreatePasswordScreenClosedEvent.Source.Library
        } else {
            CreatePasswordScreenClosedEvent.Source.DocView
        }.value
        val event = OcrAnalyticsEvent(
            "Create Password Screen Closed",
            mapOf("Source" to source)
        )
        AnalyticsManager.tracker.track(event)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Window insets are added as a top margin on the back view and a bottom margin on the Done
        // button.
        binding?.backView?.doOnApplyWindowInsetsForAddingTopMargins()
        binding?.doneButton?.doOnApplyWindowInsetsForAddingBottomMargins()
        binding?.apply {
            backView?.setOnClickListener {
                activity?.onBackPressed()
            }
            newPasswordEdit?.apply {
                onFocusChangeListener = CreatePasswordFocusListener(this@CreatePasswordFragment, this, 0)
                addTextChangedListener(
                    CreatePasswordTextWatcher(this@CreatePasswordFragment, this, 0)
                )
            }
            verifyEdit?.apply {
                onFocusChangeListener = CreatePasswordFocusListener(this@CreatePasswordFragment, this, 1)
                addTextChangedListener(
                    CreatePasswordTextWatcher(this@CreatePasswordFragment, this, 1)
                )
            }
            doneButton?.setOnClickListener {
                // The comparison happens in the view model; either text may be passed as null.
                viewModel.checkPasswordsSame(newPasswordEdit.text?.toString(), verifyEdit.text?.toString())
            }
            rootLayout?.layoutTransition?.apply {
                // CHANGING animates size changes inside rootLayout, such as hints and the error
                // text switching visibility.
                enableTransitionType(LayoutTransition.CHANGING)
                addTransitionListener(transitionListener)
            }
        }
        // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed and never
        // see a null binding while active.
        viewModel.passwordInput.observe(viewLifecycleOwner,
            CreatePasswordObserver(this, CreatePasswordObserver.ORIGINAL)
        )
        viewModel.confirmInput.observe(viewLifecycleOwner,
            CreatePasswordObserver(this, CreatePasswordObserver.CONFIRM)
        )
        val source = if (navArgs.source == "Library") {
            CreatePasswordScreenOpenedEvent.Source.Library
        } else {
            CreatePasswordScreenOpenedEvent.Source.DocView
        }.value
        val event = OcrAnalyticsEvent(
            "Create Password Screen Opened",
            mapOf("Source" to source)
        )
        AnalyticsManager.tracker.track(event)
    }

    /**
     * The same stroke width is applied to both focused and unfocused states. Clearing the error
     * leaves newPasswordHint visibility unchanged; the focus handlers manage it.
     */
    fun setErrorState(isError: Boolean) {
        if (isError) {
            binding?.newPasswordHint?.visibility = View.GONE
            binding?.matchPasswordError?.visibility = View.VISIBLE
            binding?.newPasswordInputLayout?.apply {
                isErrorEnabled = true
                // Converts 2 dp to pixels and truncates, for example density 2.75 gives 5.5,
                // stored as 5.
                setBoxStrokeWidth((2 * resources.displayMetrics.density).toInt())
                setBoxStrokeWidthFocused((2 * resources.displayMetrics.density).toInt())
            }
        } else {
            binding?.matchPasswordError?.visibility = View.GONE
            binding?.newPasswordInputLayout?.apply {
                isErrorEnabled = false
                // A width of 0 draws no box stroke once the error is cleared.
                setBoxStrokeWidth(0)
                setBoxStrokeWidthFocused(0)
            }
        }
    }

    fun onPasswordFocusChanged(input: TextInputEditText) {
        // Any focus change on the password field clears a shown mismatch error.
        setErrorState(false)
        // A focused field gets the white_10 background and an unfocused one gets white_5.
        binding?.newPasswordInputLayout?.setBoxBackgroundColorResource(
            if (input.isFocused) {
                R.color.white_10
            } else {
                R.color.white_5
            }
        )
        if (input.isFocused) {
            focusedField = input
        }
        // The hint is shown for non-blank text unless the password field itself holds focus while the input does not
        if (input.isFocused || binding?.newPasswordEdit?.isFocused == false) {
            // For example, if focus moves from the password field to the verify field while it
            // holds "abc", the field is unfocused and so is newPasswordEdit, so the hint is shown.
            // With a null binding the comparison is false and the hint goes.
            val text = input.text
            if (text?.isBlank() == false) {
                binding?.newPasswordHint?.visibility = View.VISIBLE
                return
            }
        }
        binding?.newPasswordHint?.visibility = View.GONE
    }

    fun onConfirmFocusChanged(input: TextInputEditText) {
        setErrorState(false)
        binding?.verifyInputLayout?.setBoxBackgroundColorResource(
            if (input.isFocused) {
                R.color.white_10
            } else {
                R.color.white_5
            }
        )
        if (input.isFocused) {
            focusedField = input
        }
        // Same rule as the password field, applied to the verify field and its hint.
        if (input.isFocused || binding?.verifyEdit?.isFocused == false) {
            val text = input.text
            if (text?.isBlank() == false) {
                binding?.verifyHint?.visibility = View.VISIBLE
                return
            }
        }
        binding?.verifyHint?.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun updateButtonState(fragment: CreatePasswordFragment) {
            fragment.binding?.doneButton?.apply {
                fragment.binding?.let {
                    isEnabled = !it.newPasswordEdit?.text.isNullOrBlank()
                            && !it.verifyEdit?.text.isNullOrBlank()
                }
            }
        }
    }
}
