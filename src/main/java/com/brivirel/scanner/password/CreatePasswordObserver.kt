/*
 * Handles values from the create-password view model, and the type fixed at construction picks the
 * branch. On the ORIGINAL branch a Boolean true protects the document with the new password text,
 * and false records a wrong-password event and shows the mismatch error. On the other branch any
 * non-null value records that the password was set and then leaves the screen.
 */
package com.brivirel.scanner.password

import androidx.lifecycle.Observer
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.analytics.event.password.DocumentPasswordIsSetEvent
import com.brivirel.scanner.analytics.event.password.WrongPasswordProvidedEvent

/**
 * Every type other than ORIGINAL, not only CONFIRM, takes the else branch.
 */
class CreatePasswordObserver(private val fragment: CreatePasswordFragment, private val type: Int) : Observer<Any?> {

    companion object {
        const val ORIGINAL = 0
        const val CONFIRM = 1
    }

    override fun onChanged(value: Any?) {
        when (type) {
            ORIGINAL -> {
                // A null value is ignored in both branches.
                if (value == null) return
                // A non-Boolean value here throws ClassCastException.
                val isPasswordCorrect = value as Boolean
                if (isPasswordCorrect) {
                    fragment.binding?.newPasswordEdit?.text?.toString()?.let {
                        // Empty text skips protectDocument, so nothing is protected.
                        if (it.isNotEmpty()) {
                            fragment.viewModel.protectDocument(it)
                        }
                    }
                } else {
                    AnalyticsManager.tracker.track(
                        WrongPasswordProvidedEvent(
                            WrongPasswordProvidedEvent.State.SetPassword
                        )
                    )
                    fragment.setErrorState(true)
                }
            }
            else -> {
                // The value's content is not read; being non-null is enough to count as success.
                if (value == null) return
                AnalyticsManager.tracker.track(
                    OcrAnalyticsEvent(
                        "Document Password Is Set",
                        mapOf("Source" to if (fragment.navArgs.source == "Library") {
                            DocumentPasswordIsSetEvent.Source.Library
                        } else {
                            DocumentPasswordIsSetEvent.Source.DocView
                        }.value)
                    )
                )
                (fragment.activity as? NavigatorActivity)?.onBackPressed()
            }
        }
    }
}
