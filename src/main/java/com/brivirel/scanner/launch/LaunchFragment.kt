/*
 * Declares a Fragment subclass that overrides nothing and adds no state.
 */
package com.brivirel.scanner.launch

import androidx.fragment.app.Fragment

class LaunchFragment : Fragment()
