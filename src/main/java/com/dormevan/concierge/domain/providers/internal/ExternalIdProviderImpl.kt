/*
 * Computes external ids by calling the injected loader for the asked type on the IO dispatcher,
 * then wraps the result or any thrown exception in a Result. The loaders in ExternalIdLoaders
 * block on Play services, which is why the work goes to the IO dispatcher.
 */
package com.dormevan.concierge.domain.providers.internal

import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.providers.ExternalIdProvider
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Computes the external ids from Play services on the IO dispatcher (their clients block); a
 * failure of the platform call is an id-provider error.
 */
internal class ExternalIdProviderImpl(
    private val idCache: Map<*, *>,
    private val aaidLoader: () -> Id.Predefined.External.AAID,
    private val appSetIdLoader: () -> Id.Predefined.External.AppSetId,
) : ExternalIdProvider {

    override suspend fun getExternalId(type: Id.Predefined.External.Type): Result<ConciergeError, Id.Predefined.External> =
        withContext(Dispatchers.IO) {
            when (type) {
                Id.Predefined.External.Type.AAID -> compute(aaidLoader)
                Id.Predefined.External.Type.APP_SET_ID -> compute(appSetIdLoader)
            }
        }

    /**
     * Catches any Exception, such as the "No advertising id." error from the AAID loader. It
     * reports the exception with WARNING severity, the external-id category and the ID_PROVIDER
     * domain, and keeps its message and cause.
     */
    private fun compute(loader: () -> Id.Predefined.External): Result<ConciergeError, Id.Predefined.External> = try {
        EitherSuccess(loader())
    } catch (e: Exception) {
        EitherError(
            ConciergeError(
                ConciergeError.Severity.WARNING, ConciergeError.Category.EXTERNAL_ID,
                ConciergeError.Domain.ID_PROVIDER, e.message, e
            )
        )
    }
}
