package com.dormevan.oracle.impl

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.install.InstallManager
import com.dormevan.oracle.OracleConfig
import okhttp3.Request

/**
 * Adds to each Oracle request the headers that tell the backend which app and user sends it.
 */
internal interface RequestAuthorizer {
    suspend fun authorize(builder: Request.Builder)
}

/**
 * Sends the app's package and version and the user's persistent ids (when Concierge has them).
 */
internal class RequestAuthorizerImpl(
    private val context: Context,
    private val heartbeatInfo: OracleConfig,
    private val concierge: Concierge,
    private val install: InstallManager,
    private val store: OracleResponseDataStore,
) : RequestAuthorizer {
    override suspend fun authorize(builder: Request.Builder) {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        builder.addHeader("App-Id", context.packageName)
        builder.addHeader("App-Version", PackageInfoCompat.getLongVersionCode(packageInfo).toString())
        RequestHeaders.addIdHeader(builder, "User-Id", concierge.getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID))
        RequestHeaders.addIdHeader(builder, "Device-Id", concierge.getInternalId(Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID))
    }
}
