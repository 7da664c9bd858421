/*
 * Inflates the login welcome screen and, once the activity is created, sends taps on its continue
 * button to a DispatchClickListener built with this fragment and 4.
 */
package com.brivirel.scanner.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.banner.ui.DispatchClickListener
import com.brivirel.scanner.databinding.FragmentLoginWelcomeBinding

class LoginWelcomeFragment : Fragment() {

    /**
     * Read lazily from the fragment's arguments bundle on first access.
     */
    val navArgs: LoginWelcomeFragmentArgs by navArgs()

    var binding: FragmentLoginWelcomeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginWelcomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.continueBtn?.setOnClickListener(DispatchClickListener(this, 4))

    }
}
