/*
 * Shows a reset-password form and mirrors its view model's email, loading and error state onto the
 * views. onCreateView inflates the binding. onActivityCreated then applies insets, attaches the
 * email field's focus and text listeners and the button listeners, and observes the view model
 * with viewLifecycleOwner so the observers stop with the view. updateFieldState restyles the email
 * box when its focus or text changes.
 */
package com.brivirel.scanner.auth.forgot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.brivirel.scanner.app.R
import com.brivirel.scanner.auth.NoNetworkException
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingTopMargins
import com.brivirel.scanner.databinding.FragmentResetPasswordBinding
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * [Fragment] which displays the form for request reset password.
 * */
class ResetPasswordFragment : Fragment() {

    /**
     * Koin creates it and keeps it across configuration changes of this fragment.
     */
    val viewModel: ResetPasswordViewModel by viewModel()
    var binding: FragmentResetPasswordBinding? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding?.closeView?.doOnApplyWindowInsetsForAddingTopMargins()
        binding?.emailInputLayout?.doOnApplyWindowInsetsForAddingBottomMargins()

        binding?.closeView?.setOnClickListener(ResetPasswordClickListener(this, 0))
        binding?.emailEdit?.also {
            it.onFocusChangeListener = PasswordFieldFocusListener(this, it, 0)
            it.addTextChangedListener(PasswordTextWatcher(this, it, 0))
        }

        binding?.getInstructionBtn?.setOnClickListener(ResetPasswordClickListener(this, 1))

        // One observer class handles both email and loading, told apart by the second argument.
        viewModel.email.observe(viewLifecycleOwner, ResetPasswordObserver(this, 0))
        viewModel.loading.observe(viewLifecycleOwner, ResetPasswordObserver(this, 1))
        // A null error hides the alert, a NoNetworkException shows the no-network text, and any
        // other RuntimeException shows the generic message.
        viewModel.error.observe(
            viewLifecycleOwner,
            Observer { exception: RuntimeException? ->
                if (exception == null) {
                    binding?.alertTitle?.visibility = View.GONE
                } else {
                    when (exception) {
                        is NoNetworkException -> {
                            binding?.alertTitle?.setText(R.string.alert_no_network)
                            binding?.alertTitle?.visibility = View.VISIBLE
                        }
                        else -> {
                            binding?.alertTitle?.setText(R.string.alert_something_wrong)
                            binding?.alertTitle?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResetPasswordBinding.inflate(inflater, container, false)

        return binding?.root
    }


    /**
     * Whatever field is passed, only the email box and hint change: the box is lighter while the
     * field is focused, and the hint shows only when the field is focused and holds non-blank
     * text, so a focused "ab" shows it while a focused "  " or an unfocused "ab" hides it.
     */
    fun updateFieldState(idField: TextInputEditText) {

        val background = if (idField.isFocused)
            R.color.white_10 else R.color.white_5

        binding?.emailInputLayout?.setBoxBackgroundColorResource(background)
        if (idField.isFocused && !idField.text.isNullOrBlank()) {
            binding?.emailHint?.visibility = View.VISIBLE
        } else {
            binding?.emailHint?.visibility = View.GONE
        }
    }
}
