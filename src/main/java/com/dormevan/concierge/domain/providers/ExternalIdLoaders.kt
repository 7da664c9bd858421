package com.dormevan.concierge.domain.providers

import android.content.Context
import com.dormevan.concierge.domain.entities.Id
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit

/**
 * Reads the external ids from Play services (blocking calls). Each id is kept for a day before it
 * is read again.
 */
internal object ExternalIdLoaders {
    private val lifetimeMillis = TimeUnit.DAYS.toMillis(1)

    @JvmStatic
    fun aaid(context: Context): Id.Predefined.External.AAID {
        val id = AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: error("No advertising id.")
        return Id.Predefined.External.AAID(id, System.currentTimeMillis() + lifetimeMillis)
    }

    @JvmStatic
    fun appSetId(context: Context): Id.Predefined.External.AppSetId {
        val info = Tasks.await(AppSet.getClient(context).appSetIdInfo, 10, TimeUnit.SECONDS)
        return Id.Predefined.External.AppSetId(info.id, System.currentTimeMillis() + lifetimeMillis, info.scope)
    }
}
