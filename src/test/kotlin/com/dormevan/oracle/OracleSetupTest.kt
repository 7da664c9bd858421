package com.dormevan.oracle

import android.app.Application
import android.os.Looper
import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.CreationType
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.install.InstallEventData
import com.dormevan.install.InstallInfo
import com.dormevan.install.InstallManager
import com.dormevan.experiments.remote.extensions.firstSettings
import com.dormevan.oracle.extensions.RemoteSettingsFactory
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.serialization.json.MoshiFactory
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.extensions.failableOperation.FailableOperation
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.FailableOperationStorage
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.OperationHandle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.LocalServer
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OracleSetupTest {
    companion object {
        /** Records what Oracle logs; the SpiderSense library is tested on its own. */
        val events = mutableListOf<DebugEvent>()
        val spiderSense = object : SpiderSense {
            override fun setCallback(callback: Function1<*, *>?) = Unit
            override fun setEnabled(enabled: Boolean) = Unit
            override fun setEvents(events: java.util.ArrayList<*>?) = Unit
            override fun setLogger(logEvent: DebugEvent) { events += logEvent }
            override fun getOperationHandler(): FailableOperation = operations
        }
        private val operations = object : FailableOperation {
            override fun getDelegate(): FailableOperationStorage = object : FailableOperationStorage {
                override fun store(operationId: String?, keyFragments: List<String>?) = EitherSuccess(Unit)
                override fun remove(operationId: String?, keyFragments: List<String>?) = EitherSuccess(Unit)
            }
            override fun begin(event: DebugEvent, operationId: String?) = OperationHandle(event, operationId, this)
            override fun logFailure(event: DebugEvent, operationId: String?) { events += event }
            override fun logSuccess(event: DebugEvent, operationId: String?) { events += event }
            override fun logDebug(event: DebugEvent, operationId: String?) { events += event }
        }
        val concierge = object : Concierge {
            override suspend fun getAllIds(): Set<Id> = emptySet()
            override suspend fun getExternalId(type: Id.Predefined.External.Type): Result<ConciergeError, Id> = TODO()
            override suspend fun getCustomId(key: String): Result<ConciergeError, Id> = TODO()
            override suspend fun getInternalId(type: Id.Predefined.Internal.Type): Result<ConciergeError, Id> =
                EitherSuccess(
                when (type) {
                    Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID -> Id.Predefined.Internal.BackupPersistentId("user-1", CreationType.JUST_GENERATED)
                    Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID -> Id.Predefined.Internal.NonBackupPersistentId("device-1", CreationType.JUST_GENERATED)
                    Id.Predefined.Internal.Type.ANDROID_ID -> Id.Predefined.Internal.AndroidId("android-1")
                }
            )
            override suspend fun resetUserIds(): Result<ConciergeError, Unit> = EitherSuccess(Unit)
        }
        private val install = object : InstallManager {
            override suspend fun getInfo(): InstallInfo = TODO()
            override suspend fun getInstallEvent(): Result<Throwable, InstallEventData> = TODO()
        }

        /** The Oracle service as its factory builds it, against the local server. */
        fun service(app: Application): OracleService = OracleStoreCompanion.FALLBACK_INSTANCE.createService(
            app, OracleEndpointProviderImpl(OracleService.Environment.PRODUCTION, OracleBackendOverride(app)), concierge, install, spiderSense, OkHttpClient()
        )
    }


    @Test
    fun setupIsDownloadedFromTheServerAndStored() = runBlocking {
        val server = LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val service = service(app)
        val store = OracleStoreCompanion.getInstance(app, service, spiderSense, null) as OracleResponseStoreImpl
        val earlier = server.received("/v2/users/setup").size

        val result = store.tryRefresh(retry = 1, delay = 1.seconds)

        assertTrue(result is EitherSuccess)
        assertEquals("local-user", (result as EitherSuccess).value.me.id)
        val request = server.received("/v2/users/setup").drop(earlier).single()
        assertEquals("GET", request.method)
        // The stored setup reaches the listener once the main thread has run the store's write.
        val stored = withTimeout(10_000) {
            var response = store.stateFlow.first()
            while (response == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                response = store.stateFlow.first()
            }
            response
        }
        assertEquals("local-1", stored.settingsHash)
        assertTrue(stored.me.activeSubscriptionsIds.isEmpty())
        assertTrue(events.any { "downloadSetup" in it.category })

        // The app's own settings are read from the stored setup's "settings" with the app's serializer.
        val remote = RemoteSettingsFactory.create(
            MoshiJsonSerializer(lazy { MoshiFactory.moshi.adapter(Map::class.java) }), spiderSense, app
        )
        val settings = remote.firstSettings<Map<String, Any?>>()
        assertEquals("privacy@example.invalid", settings?.get("privacy_request_email"))
    }
}
