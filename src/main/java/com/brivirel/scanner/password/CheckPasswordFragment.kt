/*
 * Shows a full-screen password prompt before a document action and reports whether the password
 * was accepted. onCreate records a "Password Requested" analytics event for the action held in the
 * view model's requestActionLiveData, and onViewCreated picks the subtitle from that same action.
 * The done button passes the typed text to the view model, and observeResult closes the dialog
 * when passwordResultLiveData emits. It then publishes that value as a fragment result under
 * navArgs.resultKey. The activity's soft input mode is read in onCreate and written back in
 * onDestroy, because onCreateView switches the dialog window to adjust-resize.
 */
package com.brivirel.scanner.password

import android.animation.LayoutTransition
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.brivirel.ktandroid.paramsOf
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.analytics.event.password.PasswordRequestedEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins as addBottomMargin
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingTopMargins as addTopMargin
import com.brivirel.scanner.databinding.FragmentCheckPasswordBinding
import com.brivirel.scanner.export.singleFile.root.FullScreenDialogFragment
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@StabilityInferred(parameters = 0)
class CheckPasswordFragment : FullScreenDialogFragment() {

    /**
     * Set in onCreateView; every use goes through safe calls, so calls made before inflation do
     * nothing.
     */
    var binding: FragmentCheckPasswordBinding? = null

    // Shared with the fragment currently hosted by the navigator activity
    private val viewModel by sharedViewModel<CheckPasswordViewModel>(
        owner = { requireNotNull(parentFragmentManager.fragments.lastOrNull { it !== this }) }
    )

    private val navArgs by navArgs<CheckPasswordFragmentArgs>()
    /**
     * Read before onCreateView changes the input mode; if there is no activity or window at that
     * point it stays null and onDestroy restores nothing.
     */
    private var savedSoftInputMode: Int? = null
    @JvmField var passwordField: EditText? = null

    /**
     * Hides the done button from the start to the end of each root layout transition;
     * onViewCreated adds it and onDismiss removes it.
     */
    private val transitionListener = object : LayoutTransition.TransitionListener {
        override fun startTransition(
            transition: LayoutTransition?,
            container: ViewGroup?,
            view: View?,
            transitionType: Int,
        ) {
            binding?.doneButton?.visibility = View.GONE
        }

        override fun endTransition(
            transition: LayoutTransition?,
            container: ViewGroup?,
            view: View?,
            transitionType: Int,
        ) {
            binding?.doneButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on every focus change and text change of the password field, so editing after a submit
     * clears the loading state and the stroke set by setLoading(true).
     */
    fun updateInputState(passwordInput: TextInputEditText) {
        setLoading(false)
        binding?.passwordInputLayout?.setBoxBackgroundColorResource(
            if (passwordInput.isFocused) {
                R.color.white_10
            } else {
                R.color.white_5
            }
        )
        if (passwordInput.isFocused) {
            passwordField = passwordInput
        }
        // The layout has no clear button; the match error stays hidden either way.
        if (passwordInput.text.isNullOrBlank()) {
            binding?.matchPasswordError?.visibility = View.GONE
        } else {
            binding?.matchPasswordError?.visibility = View.GONE
        }
    }

    override fun getTheme(): Int {
        return R.style.FullScreenPasswordNewDialogFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedSoftInputMode = activity?.window?.attributes?.softInputMode
        // The action is read once here; a null value or an action not listed below sends no event.
        val action = viewModel.requestActionLiveData.value
        val eventAction = when (action) {
            PasswordAction.OPEN -> PasswordRequestedEvent.Action.OpenDocumentView
            PasswordAction.DELETE -> PasswordRequestedEvent.Action.DeleteDocument
            PasswordAction.EXPORT -> PasswordRequestedEvent.Action.ShareDocument
            PasswordAction.UNBLOCK -> PasswordRequestedEvent.Action.RemovePassword
            else -> null
        }
        if (eventAction != null) {
            AnalyticsManager.tracker.track(
                OcrAnalyticsEvent(
                    "Password Requested",
                    paramsOf("Action", eventAction.value),
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentCheckPasswordBinding.inflate(inflater, container, false)
        // Adjust-resize makes the dialog window shrink when the keyboard opens, so the
        // bottom-margined done button stays above it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        savedSoftInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
    }

    /**
     * The keyboard is hidden through the root layout's window token before super.onDismiss runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        binding?.rootLayout?.run {
            hideKeyboard(this)
            layoutTransition?.removeTransitionListener(transitionListener)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.backView?.addTopMargin()
        binding?.doneButton?.addBottomMargin()
        // Leaving through the back view sets no fragment result.
        binding?.backView?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding?.passwordEdit?.apply {
            onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
                updateInputState(this)
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    updateInputState(this@apply)
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
        }
        binding?.doneButton?.setOnClickListener {
            // Clicking done does not disable further clicks; a new text change resets the loading
            // state through updateInputState.
            setLoading(true)
            val password = binding?.passwordEdit?.text?.toString()
            // UNBLOCK sends the text to removePassword and any other action to checkPasswords;
            // password is null if the field or its text is missing.
            if (viewModel.requestActionLiveData.value == PasswordAction.UNBLOCK) viewModel.removePassword(password) else viewModel.checkPasswords(password)
        }
        // EXPORT also shows the hint view; UNBLOCK, null or any other value falls to the
        // remove-password subtitle.
        binding?.subtitleView?.setText(
            when (viewModel.requestActionLiveData.value) {
                PasswordAction.OPEN -> R.string.check_password_open_doc_subtitle
                PasswordAction.DELETE -> R.string.check_password_remove_doc_subtitle
                PasswordAction.EXPORT -> {
                    binding?.hintView?.visibility = View.VISIBLE
                    R.string.check_password_share_doc_subtitle
                }
                else -> R.string.check_password_remove_password_subtitle
            }
        )
        binding?.rootLayout?.layoutTransition?.run {
            // LayoutTransition does not animate CHANGING by default, so without this the size
            // changes inside rootLayout are not animated.
            enableTransitionType(LayoutTransition.CHANGING)
            addTransitionListener(transitionListener)
        }
        // Focusing the field fires the focus listener, so the focused background is applied on
        // first display.
        binding?.passwordEdit?.requestFocus()
        observeResult()
    }

    private fun observeResult() {
        // Bound to viewLifecycleOwner, so the observer goes away with the view; the dialog is
        // dismissed before the result is published.
        viewModel.passwordResultLiveData.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
            // The bundle uses the request key as its own key, so a caller with key "k" reads a
            // Boolean under "k".
            setFragmentResult(navArgs.resultKey, bundleOf(navArgs.resultKey to it))
            // A right password hands the requested action back to the screen that asked for it.
            if (it == true) viewModel.sendResultAction()
        }
    }

    /**
     * Loading shows the progress layout, hides the match error and draws a 2dp box stroke; leaving
     * it hides the progress and sets both stroke widths to 0.
     */
    fun setLoading(isLoading: Boolean) {
        val input = binding?.passwordInputLayout
        if (isLoading) {
            binding?.matchPasswordError?.visibility = View.GONE
            binding?.progressLayout?.visibility = View.VISIBLE
            // Converts 2dp to pixels and truncates, e.g. density 2.75 gives 5.5, stored as 5.
            input?.setBoxStrokeWidth((2 * resources.displayMetrics.density).toInt())
            input?.setBoxStrokeWidthFocused((2 * resources.displayMetrics.density).toInt())
        } else {
            binding?.progressLayout?.visibility = View.GONE
            input?.setBoxStrokeWidth(0)
            input?.setBoxStrokeWidthFocused(0)
        }
    }

    /**
     * Uses the view's window token, so it only has an effect while that view is attached to a
     * window.
     */
    private fun hideKeyboard(view: View) {
        (view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
