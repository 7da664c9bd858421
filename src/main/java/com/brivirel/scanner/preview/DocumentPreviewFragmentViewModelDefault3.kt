/*
 * Returns the same fragment instance it was given, each time it is invoked.
 */
package com.brivirel.scanner.preview

import androidx.fragment.app.Fragment

internal class DocumentPreviewFragmentViewModelDefault3(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
