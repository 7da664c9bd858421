/*
 * Supplies a nullable IntroFeatureCounter each time it is invoked, obtained through the held
 * ComponentCallbacks.
 */
package com.brivirel.scanner.preview

import android.content.ComponentCallbacks
import com.brivirel.scanner.library.intro.IntroFeatureCounter

internal class DocumentPreviewFragmentInjectDefault2(
    private val callbacks: ComponentCallbacks,
) : Function0<IntroFeatureCounter?> {

    override fun invoke(): IntroFeatureCounter? {
        // Only the class argument is non-null; both other arguments stay null.
        return org.chromium.support_lib_boundary.util.a_2.finally_(callbacks).if_(
            null,
            IntroFeatureCounter::class,
            null
        )
    }
}
