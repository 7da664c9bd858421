/*
 * A singleton function object that returns a new SignatureManager on every call rather than a
 * shared one.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.documents.SignatureManager
import kotlin.jvm.internal.Lambda

internal object SignatureManagerLambda : Lambda<SignatureManager>(0), Function0<SignatureManager> {
    override fun invoke(): SignatureManager {
        return SignatureManager()
    }
}
