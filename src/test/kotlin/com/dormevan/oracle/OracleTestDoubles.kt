/*
 * Shared fakes for SpiderSense, Concierge and InstallManager that let tests build an Oracle
 * service without the real libraries. Each of setLogger, logFailure, logSuccess and logDebug
 * appends its DebugEvent to the events list, which tests read afterwards. The concierge reports no
 * known ids and answers internal id requests with fixed ids. The two service functions build a
 * service for the production environment with the app's backend override: one goes through the
 * companion's fallback instance and the other through OracleServiceInitializer with a
 * caller-supplied client.
 */
package com.dormevan.oracle

import android.app.Application
import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.CreationType
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.install.InstallEventData
import com.dormevan.install.InstallInfo
import com.dormevan.install.InstallManager
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.extensions.failableOperation.FailableOperation
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.FailableOperationStorage
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.OperationHandle
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient

/** The test doubles that the Oracle and other in-house library tests hand to the factories. */
object OracleTestDoubles {
    /** Records what Oracle logs; the SpiderSense library is tested on its own. */
    val events = CopyOnWriteArrayList<DebugEvent>()
    /**
     * The setters other than setLogger do nothing, so callbacks, enabling and event lists handed
     * to this fake have no effect.
     */
    val spiderSense = object : SpiderSense {
        override fun setCallback(callback: Function1<*, *>?) = Unit
        override fun setEnabled(enabled: Boolean) = Unit
        override fun setEvents(events: java.util.ArrayList<*>?) = Unit
        // events is a CopyOnWriteArrayList, so appends made on library threads and reads made on
        // the test thread need no extra locking.
        override fun setLogger(logEvent: DebugEvent) { events += logEvent }
        // operations is declared below spiderSense, but it is read only when this function is
        // called, which happens after the object has finished initialising.
        override fun getOperationHandler(): FailableOperation = operations
    }
    private val operations = object : FailableOperation {
        // The storage keeps nothing and reports success for every store and remove, so no
        // operation state carries over between tests.
        override fun getDelegate(): FailableOperationStorage = object : FailableOperationStorage {
            override fun store(operationId: String?, keyFragments: List<String>?) = EitherSuccess(Unit)
            override fun remove(operationId: String?, keyFragments: List<String>?) = EitherSuccess(Unit)
        }
        // begin records nothing itself, and only the three log methods below append to events.
        override fun begin(event: DebugEvent, operationId: String?) = OperationHandle(event, operationId, this)
        override fun logFailure(event: DebugEvent, operationId: String?) { events += event }
        override fun logSuccess(event: DebugEvent, operationId: String?) { events += event }
        override fun logDebug(event: DebugEvent, operationId: String?) { events += event }
    }
    val concierge = object : Concierge {
        // The fake reports no ids as already known.
        override suspend fun getAllIds(): Set<Id> = emptySet()
        override suspend fun getExternalId(type: Id.Predefined.External.Type): Result<ConciergeError, Id> = TODO()
        override suspend fun getCustomId(key: String): Result<ConciergeError, Id> = TODO()
        // The when covers all three internal id types, each with a fixed value, and both
        // persistent ids are marked JUST_GENERATED.
        override suspend fun getInternalId(type: Id.Predefined.Internal.Type): Result<ConciergeError, Id> =
            EitherSuccess(
            when (type) {
                Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID -> Id.Predefined.Internal.BackupPersistentId("user-1", CreationType.JUST_GENERATED)
                Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID -> Id.Predefined.Internal.NonBackupPersistentId("device-1", CreationType.JUST_GENERATED)
                Id.Predefined.Internal.Type.ANDROID_ID -> Id.Predefined.Internal.AndroidId("android-1")
            }
        )
        // Reset changes nothing, so getInternalId returns the same ids afterwards.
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

    /** A service of its own, built as the factory builds one, whose calls go through the given HTTP client. */
    fun service(app: Application, client: OkHttpClient): OracleService = OracleServiceInitializer(
        app, OracleEndpointProviderImpl(OracleService.Environment.PRODUCTION, OracleBackendOverride(app)), concierge, install, spiderSense, client
    ).invoke()
}
