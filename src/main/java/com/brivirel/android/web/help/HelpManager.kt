package com.brivirel.android.web.help

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import androidx.core.hardware.display.DisplayManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.HelpWebConfig
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.web.WebStorage
import com.google.android.gms.ads.identifier.AdvertisingIdClient
//GAP import com.google.common.reflect.q_2
import com.google.firebase.heartbeatinfo.ConsentHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Help manger to control Help WebView instance.
 *
 * Needs to proper init constants.
 */
internal object HelpManager {

    /**
     * State for current help screen pages. Depends what is shown.
     */
    enum class HelpPageState {

        /**
         * Help page not loaded.
         */
        NOT_LOADED,

        /**
         * Help page loaded.
         */
        LOADED,

        ;

    }

    var gdprConsentGiven = false
    lateinit var helpWebConfig: HelpWebConfig
    /**
     * Any configuration other than FREE counts as premium. It is read again on every access.
     */
    val isPremium: Boolean get() = PlatformsSdk.getInfraConfigProvider().premiumConfiguration != PremiumConfiguration.FREE
    var helpConfig: HelpConfig? = null
        set(value) {
            field = value
            if (value != null) {
                configured = true
            }
        }

    /**
     * Status initialized.
     */
    var initialized = false
        private set

    /**
     * Status configured.
     */
    var configured = false
        private set

    /**
     * WebView.
     */
    var webView: WebView? = null
        private set

    /**
     * Application instance.
     */
    lateinit var app: Application
        private set

    /**
     * Last called url.
     */
    private var lastHelpUrl: String? = null

    /**
     * Flag true if manager is launched after app start.
     */
    private var sessionStarted = false

    /**
     * SupervisorJob keeps one failing child from cancelling the scope. cancelChildren in
     * updateHelpContentInfo cancels every running child of this job, including the advertising id
     * lookup.
     */
    private val job: Job = SupervisorJob()

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)

    /**
     * Lazy because app is only assigned in init. Resolving it earlier throws
     * UninitializedPropertyAccessException.
     */
    private val pathBuilder: Lazy<HelpPathBuilder> = lazy {
        HelpPathBuilder.Companion().create(app)
    }

    lateinit var lastHelpContentInfo: HelpContentInfo

    /** The advertising id, once the lookup at init has returned it (the support mail shows it). */
    var advertisingId: String? = null

    val heartbeatInfo = ConsentHelper()

    internal val pageStateMutable = MutableLiveData(HelpPageState.NOT_LOADED)

    /**
     * The status of the open page. If the help screen is display.
     */
    val pageState: LiveData<HelpPageState> = pageStateMutable

    internal var assetsDir: String? = null

    //GAP @VisibleForTesting
    //GAP val webViewFactory = q_2()

    /**
     * Init module, needs to call when app start.
     */
    fun init(app: Application, config: HelpWebConfig) {
        this.app = app
        this.helpWebConfig = config
        SessionTracker.getInstance().sessionEvents.subscribe {
            // session events mark the session as started and refresh the help content
            sessionStarted = true
            updateHelpContent()
        }
        WebStorage.listeners.add(HelpPlaceholder())

        initGpsAdid()

        initialized = true
        log("help manager initialized")
    }

    /**
     * Update help web content.
     */
    fun updateHelpContent() {
        if (!sessionStarted) {
            log("skip update help, session not started")
        }
        val actualUrl = buildHelpUrl()
        // The cache is keyed by the full URL, so a change of language, premium state or theme
        // requests a different archive.
        WebStorage.updateCache(actualUrl, helpWebConfig.version)
    }

    /**
     * Update help content info.
     */
    fun updateHelpContentInfo() {
        job.cancelChildren()
        scope.launch {
            val cacheDir = app.cacheDir
            // The template never yields null: a null cacheDir becomes the text "null".
            val actualCachePath = "${cacheDir?.path}"
            // The bundled page of the user's language, price label and theme.
            val page = pathBuilder.value.buildLocalPath(isPremium)
            lastHelpContentInfo = HelpContentInfo("file:///android_asset/$page", actualCachePath)
            log("update content info: $lastHelpContentInfo")
            withContext(Dispatchers.Main) {
                webView?.loadUrl(lastHelpContentInfo.assetsPath)
            }
        }
    }

    /**
     * Configure web view.
     *
     * Must be called in UI Thread.
     */
    @Synchronized // don't call in different threads
    fun setupWebView() {
        log("start setup WebView")

        try {
            val displaySize = getScreenBounds()
            val context = app
            webView = WebView(context).apply {
                // Measuring and laying out at full screen size gives the WebView real dimensions
                // before it is attached to any container.
                measure(
                    View.MeasureSpec.makeMeasureSpec(displaySize.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(displaySize.height(), View.MeasureSpec.EXACTLY)
                )
                layout(0, 0, measuredWidth, measuredHeight)
                settings.javaScriptEnabled = true
                settings.allowFileAccess = true
            }
        } catch (e: Throwable) {
            Timber.tag("WebHelp").e(e)
            log("error setup WebView")
            return
        }

        // The script interface is registered only if helpConfig was set before setup. The local
        // copy allows the smart cast of helpScriptInterface.
        val s = helpConfig
        if (s != null && s.helpScriptInterface != null) {
            webView?.addJavascriptInterface(s.helpScriptInterface, s.helpScriptInterface.interfaceName)
        }

        webView?.webViewClient = HelpWebViewClient(app, heartbeatInfo, emptyList())
        log("finish setup WebView")
    }

    /**
     * Get screen bounds for all Android versions.
     * Falls back to the default display size on previous versions.
     */
    fun getScreenBounds(): Rect {
        val context = app
        return (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).run {
            // API 30 and above use the current window bounds. Older versions use the display size,
            // or 1080x1920 when no display is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                currentWindowMetrics.bounds
            } else {
                DisplayManagerCompat.getInstance(context).getDisplay(Display.DEFAULT_DISPLAY)?.let {
                    val displaySize = Point()
                    it.getSize(displaySize)
                    Rect(0, 0, displaySize.x, displaySize.y)
                } ?: Rect(0, 0, 1080, 1920)
            }
        }
    }

    /**
     * Building help url.
     */
    @VisibleForTesting
    fun buildHelpUrl(): String = pathBuilder.value.let {
        val webContentHost = helpWebConfig.webContentHost
        val appCodeName = helpWebConfig.appId
        val storageVersion = helpWebConfig.version
        val language = it.detectLanguage()
        val priceLabel = it.resolveLicense(isPremium)
        val theme = it.resolveThemeName(it.application)
        "${System.getProperty("app.server.url") ?: "https://$webContentHost/"}containers/$appCodeName/$storageVersion/optimized/android/src/separate/help_${language}_${priceLabel}_$theme.zip"
    }

    @VisibleForTesting
    @JvmStatic
    fun log(message: String) {
        Timber.tag("WebHelp").d(message)
    }

    @SuppressLint("MissingPermission")
    private fun initGpsAdid() {
        scope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(app)
                    // the id itself is not written to the log
                    advertisingId = advertisingIdInfo.id
                    log("GPS_ADID received: ${advertisingIdInfo.id != null}")
                } catch (e: Exception) {
                    log("GPS_ADID exception: $e")
                }
            }
        }
    }

}
