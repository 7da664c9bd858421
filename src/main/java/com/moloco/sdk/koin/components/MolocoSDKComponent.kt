/*
 * Builds the SDK's dependency graph on construction and exposes services resolved from it. The
 * constructor starts the SDK's own Koin context with the Android context, then passes that same
 * Koin instance to the Xenoss context so both share one graph. Services resolve lazily on first
 * access, while the ad factory is resolved per call with the init response as a parameter. The
 * companion holds a single instance, with a check for whether it has been set.
 */
package com.moloco.sdk.koin.components

import android.content.Context
import com.moloco.sdk.Init
import com.moloco.sdk.internal.AdFactory
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitTrackingApi
import com.moloco.sdk.internal.services.usertracker.UserTrackerService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.koin.XenossKoinContext
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventConfigService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class MolocoSDKComponent(context: Context) : KoinComponent {

    /**
     * Order matters: getKoin reads MolocoSDKKoinContext.koin, so that context must be started
     * before its Koin is handed to XenossKoinContext.
     */
    init {
        MolocoSDKKoinContext.init(context)
        XenossKoinContext.init(getKoin())
    }

    /**
     * Each inject() delegate is lazy, so lookup in the graph happens on first read of the
     * property, not during construction.
     */
    val appInfoService: AppInfoService by inject()

    val deviceInfoService: DeviceInfoService by inject()

    val audioService: AudioService by inject()

    val userTrackerService: UserTrackerService by inject()

    val initTrackingApi: InitTrackingApi by inject()

    val initService: InitService by inject()

    val userEventConfigService: CustomUserEventConfigService by inject()

    val customUserEventBuilderService: CustomUserEventBuilderService by inject()

    val appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker by inject()

    /**
     * Reads the value at once, so every call performs a fresh lookup with the given response.
     */
    fun adFactory(initResponse: Init.SDKInitResponse): AdFactory = inject<AdFactory> { parametersOf(initResponse) }.value

    /**
     * Routes all resolution in this component to the SDK's own Koin instead of Koin's global
     * context.
     */
    override fun getKoin(): Koin = MolocoSDKKoinContext.koin

    /**
     * Created directly on each call rather than resolved from the graph.
     */
    fun persistentHttpRequest(): PersistentHttpRequest = PersistentHttpRequest()

    companion object {
        // Reading this before assignment throws UninitializedPropertyAccessException.
        lateinit var component: MolocoSDKComponent

        fun isSDKComponentInitialized() = ::component.isInitialized
    }
}
