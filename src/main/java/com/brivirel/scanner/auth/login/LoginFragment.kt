/*
 * Builds the login screen. It wires the close, login and forgot-password buttons to
 * LoginClickListener and keeps the login button and field styling in step with the text. A single
 * alert line is driven by the view model's error stream. The binding is created in onCreateView
 * and used in onActivityCreated, so setup relies on that lifecycle order.
 */
package com.brivirel.scanner.auth.login

import android.animation.LayoutTransition
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.scanner.app.R
import com.brivirel.scanner.auth.NoNetworkException
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingTopMargins
import androidx.core.view.ViewCompat
import com.brivirel.scanner.databinding.FragmentLoginBinding
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : Fragment() {

    companion object {

        /**
         * This value serves as the close button's clickAction, as the email focus listener's index
         * and as the loginResult observer's index.
         */
        private const val INITIAL_INDEX = 0

        fun LoginFragment.updateLoginButton() {
            val email = binding?.emailEdit?.text?.toString()
            val isActive = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches() &&
                    !binding?.passwordEdit?.text.isNullOrBlank()
            binding?.logInBtn?.isEnabled = isActive
        }
    }

    /**
     * Koin supplies a view model scoped to this fragment, and the click listeners reach that same
     * instance through this property.
     */
    val viewModel: LoginVewModel by viewModel()

    /**
     * Stays null until onCreateView runs; every access goes through safe calls, so calls made
     * without a view do nothing.
     */
    var binding: FragmentLoginBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FragmentLoginBinding.inflate(inflater, container, false).also {
        binding = it
    }.root.also {
        ViewCompat.requestApplyInsets(it)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding?.closeView?.doOnApplyWindowInsetsForAddingTopMargins(true)
        binding?.termsLoginText?.doOnApplyWindowInsetsForAddingBottomMargins(false)

        binding?.closeView?.setOnClickListener(LoginClickListener(this, INITIAL_INDEX))
        binding?.emailEdit?.also { text ->
            text.onFocusChangeListener = LoginFocusListener(this, text, INITIAL_INDEX)
            // Each edit re-checks the login button using both fields, then restyles only this
            // field.
            text.doOnTextChanged { _, _, _, _ ->
                updateLoginButton()
                updateEmailFieldState(text)
            }
        }
        binding?.passwordEdit?.also { text ->
            text.onFocusChangeListener = LoginFocusListener(this, text, 1)
            text.doOnTextChanged { _, _, _, _ ->
                updateLoginButton()
                updatePasswordFieldState(text)
            }
        }

        binding?.termsLoginText?.also { view ->
            val eula = view.context.getString(R.string.eula)
            val privacyPolicy = view.context.getString(R.string.privacy_policy_ru)
            // Both link labels are placed inside the sentence, and each label is later found in it
            // by its first occurrence.
            val terms = view.context.getString(R.string.login_terms_str, eula, privacyPolicy)
            val links = listOf(
                eula to "https://www.vendor.example/terms_of_use.html",
                privacyPolicy to "https://www.vendor.example/privacy_policy.html"
            )
            val spanableString = SpannableString(terms)
            val linkColor = ContextCompat.getColor(view.context, R.color.white)
            // For example, a label found at index 20 with length 5 gets a span from 20 to 25; the
            // span is exclusive at both ends, so text typed at its edges is not linked.
            links.forEach { linkPair ->
                spanableString.setSpan(
                    LinkSpan(linkColor, view, linkPair),
                    terms.indexOf(linkPair.first),
                    terms.indexOf(linkPair.first) + linkPair.first.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Taps on the spans reach their handlers only through LinkMovementMethod.
            view.movementMethod = LinkMovementMethod.getInstance()
            view.text = spanableString
        }

        binding?.logInBtn?.setOnClickListener(LoginClickListener(this, 1))
        binding?.forgotPassword?.setOnClickListener(LoginClickListener(this, 2))
        // Animates size changes inside the root layout, such as the alert line or the hints
        // appearing.
        binding?.rootConstraintLayout?.layoutTransition?.enableTransitionType(
            LayoutTransition.CHANGING
        )
        // Both streams use LoginResultObserver, told apart by the index 0 or 1.
        viewModel.loginResult.observe(viewLifecycleOwner, LoginResultObserver(this, INITIAL_INDEX))
        viewModel.loading.observe(
            viewLifecycleOwner,
            LoginResultObserver(
                this,
                1
            )
        )
        // A null error hides the alert. Otherwise the first match wins: an AuthException with code
        // 401 shows the credentials message, and NoNetworkException shows the no-network message.
        // Anything else, including an AuthException with another code, shows the generic message.
        viewModel.error.observe(viewLifecycleOwner) {
            if (it == null) {
                binding?.alertTitle?.visibility = View.GONE
            } else {
                if (it is AuthException && it.errorResponse?.code == 401) {
                    binding?.alertTitle?.setText(R.string.alert_incorrect_credential)
                } else if (it is NoNetworkException) {
                    binding?.alertTitle?.setText(R.string.alert_no_network)
                } else {
                    binding?.alertTitle?.setText(R.string.alert_something_wrong)
                }
                binding?.alertTitle?.visibility = View.VISIBLE
            }
        }

    }

    /**
     * A focused field gets the white_10 box background and an unfocused one white_5. The hint
     * shows only while the field is focused and holds non-blank text.
     */
    fun updateEmailFieldState(text: TextInputEditText) {
        val inputBackgroundRes = if (text.isFocused) R.color.white_10 else R.color.white_5
        binding?.emailInputLayout?.setBoxBackgroundColorResource(inputBackgroundRes)
        if (text.isFocused && !text.text.isNullOrBlank()) {
            binding?.emailHint?.visibility = View.VISIBLE
        } else {
            binding?.emailHint?.visibility = View.GONE
        }
    }

    /**
     * Works like updateEmailFieldState, but for the password input layout and its hint.
     */
    fun updatePasswordFieldState(text: TextInputEditText) {
        val inputBackgroundRes = if (text.isFocused) R.color.white_10 else R.color.white_5
        binding?.passwordInputLayout?.setBoxBackgroundColorResource(inputBackgroundRes)
        if (text.isFocused && !text.text.isNullOrBlank()) {
            binding?.passwordHint?.visibility = View.VISIBLE
        } else {
            binding?.passwordHint?.visibility = View.GONE
        }
    }
}
