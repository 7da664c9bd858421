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
import com.brivirel.scanner.basescanner.utils.InsetsHelper
import com.brivirel.scanner.databinding.FragmentCreateDocPasswordBinding
import com.brivirel.scanner.documents.entities.Path
import com.google.android.material.textfield.TextInputEditText
import com.google.mlkit.vision.common.internal.c_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Screen for setting a document password. The document comes from navArgs.documentPath, and
 * opening, closing and success are each tracked with a Library or DocView source.
 */
class CreatePasswordFragment: Fragment(), BannerFragmentMarker {

    var binding: FragmentCreateDocPasswordBinding? = null
    val navArgs: CreatePasswordFragmentArgs by navArgs()
    var focusedField: EditText? = null
    /**
     * Lazily created, so navArgs is first read when the view model is first used, after arguments
     * are attached.
     */
    val viewModel: CreatePasswordViewModel by viewModel {
        parametersOf(Path(navArgs.documentPath))
    }
    private var originalSoftInputMode: Int? = null
    private val transitionListener = TransitionFocusListener(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remember the activity's mode so it can be restored in onDestroy
        originalSoftInputMode = activity?.window?.attributes?.softInputMode
        // ADJUST_RESIZE shrinks the window above the soft keyboard, so the fields and Save button
        // stay reachable instead of being covered.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreateDocPasswordBinding.inflate(
            inflater, container, false
        )
        binding?.contentLayout?.apply(c_2::k)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restoring here rather than in onDestroyView keeps the resize mode while the fragment is
        // on the back stack. If there was no activity in onCreate, this stays null and nothing is
        // restored.
        originalSoftInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
    }

    override fun onDestroyView() {
        // transitionListener lives as long as the fragment, so it is detached here to keep the old
        // layout's transition from holding it after the view is gone.
        binding?.contentLayout?.apply {
            c_2.d(this)
            layoutTransition?.removeTransitionListener(transitionListener)
        }
        // Any value other than exactly "Library" is reported as DocView.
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
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Insets margins keep the back button below the status bar and Save above the navigation
        // bar.
        binding?.backButton?.apply(InsetsHelper::addTopMargin)
        binding?.saveButton?.apply(InsetsHelper::addBottomMargin)
        binding?.apply {
            backButton?.setOnClickListener {
                activity?.onBackPressed()
            }
            passwordEdit?.apply {
                onFocusChangeListener = CreatePasswordFocusListener(this@CreatePasswordFragment, this, 0)
                addTextChangedListener(
                    CreatePasswordTextWatcher(this@CreatePasswordFragment, this, 0)
                )
            }
            confirmEdit?.apply {
                onFocusChangeListener = CreatePasswordFocusListener(this@CreatePasswordFragment, this, 1)
                addTextChangedListener(
                    CreatePasswordTextWatcher(this@CreatePasswordFragment, this, 1)
                )
            }
            saveButton?.setOnClickListener {
                // Only the first field's text is sent. The confirm field is not read on save.
                passwordEdit?.text?.toString()?.let {
                    viewModel.checkPassword(it)
                }
            }
            // LayoutTransition leaves CHANGING off by default. Enabling it also animates siblings
            // that move when the hint or error views appear or disappear.
            contentLayout?.layoutTransition?.apply {
                enableTransitionType(LayoutTransition.CHANGING)
                addTransitionListener(transitionListener)
            }
        }
        // Bound to viewLifecycleOwner so the observers are removed with the view and not added
        // twice when the view is recreated.
        viewModel.passwordInputAlias.observe(viewLifecycleOwner,
            CreatePasswordObserver(this, CreatePasswordObserver.ORIGINAL)
        )
        viewModel.confirmInputAlias.observe(viewLifecycleOwner,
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
     * leaves passwordHint visibility unchanged; the focus handlers manage it.
     */
    fun setErrorState(isError: Boolean) {
        if (isError) {
            binding?.passwordHint?.visibility = View.GONE
            binding?.errorView?.visibility = View.VISIBLE
            binding?.passwordLayout?.apply {
                isErrorEnabled = true
                setBoxStrokeWidth(kotlin.jvm.internal.i_2.this_(2))
                setBoxStrokeWidthFocused(kotlin.jvm.internal.i_2.this_(2))
            }
        } else {
            binding?.errorView?.visibility = View.GONE
            binding?.passwordLayout?.apply {
                isErrorEnabled = false
                setBoxStrokeWidth(kotlin.jvm.internal.i_2.this_(0))
                setBoxStrokeWidthFocused(kotlin.jvm.internal.i_2.this_(0))
            }
        }
    }

    /**
     * Every focus change clears the error state. focusedField is updated only when focus is
     * gained, so it keeps the last focused field after focus leaves.
     */
    fun onPasswordFocusChanged(input: TextInputEditText) {
        setErrorState(false)
        binding?.passwordLayout?.setBoxBackgroundColorResource(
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
        if (input.isFocused || binding?.passwordEdit?.isFocused == false) {
            val text = input.text
            if (text?.isBlank() == false) {
                binding?.passwordHint?.visibility = View.VISIBLE
                return
            }
        }
        binding?.passwordHint?.visibility = View.GONE
    }

    /**
     * Same rules as onPasswordFocusChanged, applied to the confirm field, its layout and its hint.
     */
    fun onConfirmFocusChanged(input: TextInputEditText) {
        setErrorState(false)
        binding?.confirmLayout?.setBoxBackgroundColorResource(
            if (input.isFocused) {
                R.color.white_10
            } else {
                R.color.white_5
            }
        )
        if (input.isFocused) {
            focusedField = input
        }
        if (input.isFocused || binding?.confirmEdit?.isFocused == false) {
            val text = input.text
            if (text?.isBlank() == false) {
                binding?.confirmHint?.visibility = View.VISIBLE
                return
            }
        }
        binding?.confirmHint?.visibility = View.GONE
    }

    companion object {
        /**
         * Save is enabled only while both fields hold non-blank text. Whitespace-only counts as
         * blank. With no binding, nothing changes.
         */
        fun updateButtonState(fragment: CreatePasswordFragment) {
            fragment.binding?.saveButton?.apply {
                fragment.binding?.let {
                    isEnabled = !it.passwordEdit?.text.isNullOrBlank()
                            && !it.confirmEdit?.text.isNullOrBlank()
                }
            }
        }
    }
}
