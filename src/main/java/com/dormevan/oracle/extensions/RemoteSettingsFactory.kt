/*
 * Builds a remote-settings provider fed by the stored setup. Each setup response passes through a
 * caching map flow that extracts the settings text from the response's raw body. The provider then
 * reads that text through the given serializer. A response without a raw body maps to a successful
 * null. A failed extraction becomes a failure carrying an Error.
 */
package com.dormevan.oracle.extensions

import android.content.Context
import com.dormevan.core.extensions.CachingMapFlow
import com.dormevan.core.functional.Either
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.catching
import com.dormevan.experiments.remote.RemoteSettingsProvider
import com.dormevan.experiments.remote.internal.RemoteSettingsProviderImpl
import com.dormevan.oracle.SettingsExtractor
import com.dormevan.oracle.impl.OracleDataStoreProvider
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.dormevan.spidersense.SpiderSense
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

/**
 * Builds the provider of the app's remote settings: the "settings" object of the stored Oracle
 * setup, read with [serializer]. The text is extracted once per stored setup.
 */
object RemoteSettingsFactory {
    /**
     * Each call builds a new flow and provider over the setup flow of the data-store provider's
     * instance.
     */
    fun create(serializer: MoshiJsonSerializer<*>, spiderSense: SpiderSense, context: Context): RemoteSettingsProvider {
        val setupFlow = OracleDataStoreProvider.INSTANCE.getInstance(context, spiderSense).setupResponseFlow()
        @Suppress("UNCHECKED_CAST")
        val settingsJson = CachingMapFlow(setupFlow, Ref.ObjectRef(), Ref.ObjectRef()) { response: OracleResponse? ->
            val rawBody = response?.rawBody
            // catching runs SettingsExtractor on the raw body. A failure is rewrapped in Error, so
            // every emitted failure has the error type the cast below names.
            if (rawBody == null) EitherSuccess(null) else catching(SettingsExtractor(rawBody)).let { result ->
                if (result is EitherSuccess) result else com.dormevan.core.functional.EitherError(Error((result as com.dormevan.core.functional.EitherError).error))
            }
        } as Flow<Either<Error, String?>>
        // The provider reads each settings text with the serializer held in OracleJsonHolder.
        return RemoteSettingsProviderImpl(settingsJson, OracleJsonHolder(serializer), spiderSense)
    }
}
