/*
 * Hosts the auth screens in a navigation host fragment, with the window resized for the keyboard
 * and ads always reported as disabled. onCreate inflates the layout, asks for insets on the host
 * container and attaches a global layout listener to the root once, and onDestroy removes that
 * listener. navigateSafely moves between screens only when the current destination owns the
 * requested action.
 */
package com.brivirel.scanner.auth

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.amazon.aps.ads.util.adview.a_2
import com.brivirel.scanner.ads.AdsEnabledCheck
import com.brivirel.scanner.app.R
import com.brivirel.scanner.auth.login.LoginFragment
import com.brivirel.scanner.databinding.ActivityAuthBinding
import androidx.core.view.ViewCompat
import org.koin.core.component.KoinComponent
import timber.log.Timber

class AuthActivity : AppCompatActivity(), AdsEnabledCheck, KoinComponent {
    var binding: ActivityAuthBinding? = null

    /**
     * Keeps the listener from being added twice and tells onDestroy whether there is one to
     * remove.
     */
    private var layoutListenerAttached: Boolean = false
    private val layoutListener = a_2(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding = ActivityAuthBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        binding?.let {
            it.navHostFragmentContainer?.let { container ->
                ViewCompat.requestApplyInsets(container)
            }
        }

        if (!layoutListenerAttached) {
            binding?.rootLayout?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
            layoutListenerAttached = true
        }
    }

    override fun isEnabled() = false

    /**
     * Returns the child whose class is exactly LoginFragment, so a subclass would not match, or
     * null if there is none; the cast throws if the container holds anything other than a
     * NavHostFragment.
     */
    fun findLoginFragment(): Fragment? {
        return (supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment)
            .childFragmentManager
            ?.fragments
            ?.find { it.javaClass == LoginFragment::class.java }
    }

    /**
     * Skips the call when the current destination lacks the action, which navigate would reject
     * with an exception, as happens with a repeated tap after the screen has already changed; any
     * failure while finding the controller is swallowed, and navigation is skipped the same way.
     */
    fun navigateSafely(directions: NavDirections) {
        var fragmentNavController: NavController? = null

        try {
            val navController =
                (supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment).findNavController()
            if (navController.currentDestination?.getAction(directions.actionId) == null) {
                if (Timber.treeCount > 0) {
                    Timber.w("Navigation currentDestination not match: ${directions.actionId}")
                }
            } else {
                fragmentNavController = navController
            }
        } catch (e: Exception) {
            // fragmentNavController is null
        }

        fragmentNavController?.navigate(directions.actionId, directions.arguments)
    }

    override fun onDestroy() {
        super.onDestroy()

        if (layoutListenerAttached) {
            binding?.rootLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
    }

}
