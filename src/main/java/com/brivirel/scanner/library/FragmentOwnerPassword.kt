/*
 * Returns the wrapped fragment unchanged, for use as the store owner of the password-check view
 * model.
 */
package com.brivirel.scanner.library

import androidx.fragment.app.Fragment

class FragmentOwnerPassword(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
