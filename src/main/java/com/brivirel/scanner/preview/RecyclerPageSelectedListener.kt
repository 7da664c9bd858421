/*
 * Opens the page at the given index through the host activity's navigator, and does nothing when
 * the activity isn't a NavigatorActivity.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.Navigator
import com.brivirel.scanner.NavigatorActivity
import kotlin.jvm.functions.Function1

class RecyclerPageSelectedListener(private val fragment: DocumentPreviewFragment) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        val navigator: Navigator? = fragment.activity as? NavigatorActivity
        navigator?.navigate(ActionOpenPage(i))
    }

}
