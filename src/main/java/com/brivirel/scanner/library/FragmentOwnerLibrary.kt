/*
 * Returns the wrapped fragment unchanged, for use as the store owner of the library view model.
 */
package com.brivirel.scanner.library

import androidx.fragment.app.Fragment

class FragmentOwnerLibrary(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
