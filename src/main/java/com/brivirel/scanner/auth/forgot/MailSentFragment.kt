/*
 * Shows a confirmation screen whose description is filled in with the email passed as a navigation
 * argument. onCreateView inflates the binding, and onActivityCreated, which runs after it, applies
 * bottom insets, sets the text and wires the two buttons.
 */
package com.brivirel.scanner.auth.forgot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForBottomPaddings
import com.brivirel.scanner.databinding.FragmentMailSentBinding

/** [Fragment] which tells the user that the reset password mail was sent. */
class MailSentFragment : Fragment() {

    private val navArgs: MailSentFragmentArgs by navArgs()
    private var binding: FragmentMailSentBinding? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding?.changeEmailBtn?.doOnApplyWindowInsetsForBottomPaddings(false)

        // Reading navArgs here needs the email argument to have been supplied.
        binding?.descriptionView?.text = getString(
            R.string.check_your_inbox_description,
            navArgs.email
        )

        // Both buttons share one listener class, told apart only by the second argument, 0 or 1.
        binding?.continueBtn?.setOnClickListener(MailSentClickListener(this, 0))
        binding?.changeEmailBtn?.setOnClickListener(MailSentClickListener(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentMailSentBinding.inflate(inflater, container, false)

        return binding?.root
    }
}
