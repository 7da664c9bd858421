/*
 * Success listener that resumes the waiting coroutine with EitherSuccess holding the app instance
 * id, which may be null.
 */
package com.dormevan.theirs

import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class AppInstanceIdSuccessHandler(
    private val continuation: CancellableContinuation<Result<Throwable, String?>>
) : (String?) -> Unit {
    override fun invoke(appInstanceId: String?) = continuation.resume(EitherSuccess(appInstanceId))
}
