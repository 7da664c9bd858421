/*
 * Opens the delete-signature dialog for the given id through the host navigator, and returns true
 * even when no navigator is available.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.Navigator
import com.brivirel.scanner.NavigatorActivity
import kotlin.jvm.functions.Function1

class SignatureDeleteCallback(private val fragment: DocumentPreviewFragment) : Function1<Long, Boolean> {
    override fun invoke(p1: Long): Boolean {
        val navigator: Navigator? = fragment.activity as? NavigatorActivity
        navigator?.navigate(ActionDeleteSignatureDialogFragment(p1))
        return true
    }

}
