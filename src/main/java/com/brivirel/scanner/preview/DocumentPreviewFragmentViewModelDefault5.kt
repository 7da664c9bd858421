/*
 * Hands back the fragment it was constructed with whenever it is invoked.
 */
package com.brivirel.scanner.preview

import androidx.fragment.app.Fragment

internal class DocumentPreviewFragmentViewModelDefault5(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
