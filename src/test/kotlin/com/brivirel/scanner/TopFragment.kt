package com.brivirel.scanner

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.app.R

/** The nav host's last added fragment: an open dialog destination, else the current screen. */
val BaseNavHostActivity.topFragment: Fragment?
    get() = (supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment)
        .childFragmentManager.fragments.lastOrNull()
