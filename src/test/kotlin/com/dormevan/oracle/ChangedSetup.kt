package com.dormevan.oracle

import android.os.Looper
import com.dormevan.oracle.impl.OracleDataStoreProvider
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.spidersense.SpiderSense
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.time.Duration.Companion.seconds

/**
 * Stores the local server's setup as [change] rewrites it (a device's setup that the stand-in server does not serve) in
 * the app's stored setup: downloaded by a service and a store built as the app's Koin module builds them, over the
 * app's libraries. [storeServerSetup] has the app's own store take the server's setup again.
 */
suspend fun storeChangedSetup(change: (String) -> String) {
    val koin = GlobalContext.get()
    val app = RuntimeEnvironment.getApplication()
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        val response = chain.proceed(chain.request())
        response.newBuilder().body(change(response.body!!.string()).toResponseBody(response.body!!.contentType())).build()
    }.build()
    val service = OracleServiceInitializer(
        app, OracleEndpointProviderImpl(OracleService.Environment.PRODUCTION, OracleBackendOverride(app)), koin.get(), koin.get(), koin.get(), client
    ).invoke()
    val spiderSense = koin.get<SpiderSense>()
    // The observers of the app's store and of this one start collecting the stored setup here, before the new one is
    // written, as the app's does at its start. Else both would start in the main-looper pass that runs the write, and in
    // androidx.datastore 1.1.1 a `data` collection whose first read overlaps a write keeps the old value until the next
    // write (the library's fault, on one DataStore per file; reported fixed in 1.3.0).
    koin.get<OracleResponseStore>()
    val store = OracleResponseStoreImpl(app, service, OracleDataStoreProvider.INSTANCE.getInstance(app, spiderSense), spiderSense, null)
    shadowOf(Looper.getMainLooper()).idle()
    store.tryRefresh(1, 1.seconds)
}

suspend fun storeServerSetup() {
    (GlobalContext.get().get<OracleResponseStore>() as OracleResponseStoreImpl).tryRefresh(1, 1.seconds)
}
