/*
 * Runs the native side of an MRAID ad. It pushes device and layout state into the ad's web view as
 * "mraidService" script calls, moves the ad container into a full-screen activity on expand and
 * puts the web view back on close, and reports interaction, click, volume and exposure events. Two
 * bridges are held: defaultBridge is fixed at construction, while bridge is the one currently
 * receiving scripts, and closeToDefault makes them the same again. The listener is cast to
 * MraidRenderer wherever its renderer listener, viewability tracker or back-press tracker is
 * needed.
 */
package com.pubmatic.sdk.webrendering.mraid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pubmatic.sdk.common.InstanceProvider;
import com.pubmatic.sdk.common.base.AdRendererListener;
import com.pubmatic.sdk.common.cache.RendererEntry;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.models.LocationData;
import com.pubmatic.sdk.common.models.POBLocation;
import com.pubmatic.sdk.common.network.NetworkHandler;
import com.pubmatic.sdk.common.network.TagRequestFilter;
import com.pubmatic.sdk.common.utility.LocationProvider;
import com.pubmatic.sdk.common.utility.ThreadUtils;
import com.pubmatic.sdk.common.utility.UtilityHelper;
import com.pubmatic.sdk.common.viewability.POBObstructionUpdateListener;
import com.pubmatic.sdk.common.viewability.ViewabilityTracker;
import com.pubmatic.sdk.webrendering.ui.AdContainerLayout;
import com.pubmatic.sdk.webrendering.ui.AdViewCallback;
import com.pubmatic.sdk.webrendering.ui.BackPressTracker;
import com.pubmatic.sdk.webrendering.ui.FullScreenContainer;
import com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class MraidControllerImpl implements MraidController, AdViewCallback {
    private static final String TAG = "POBMraidController";
    /**
     * Lives in the shared ConsentCheckListener singleton's listener list; removeVolumeObserver
     * detaches it and sets this field to null.
     */
    public VolumeChangeListener volumeObserver;
    public boolean inlineVideoEnabled;
    public boolean isInterstitial;
    public ScrollChangeListener viewState;
    /**
     * Container width before expansion. It is captured only while 0, so a repeated expand keeps
     * the first value; restoreWebView uses it and resets it to 0.
     */
    public int originalWidth;
    public ViewGroup originalParent;
    public NetworkHandler networkHolder;
    public NetworkImageListener requestBinding;
    /**
     * Consulted by consumeBackPress only while bridge differs from defaultBridge.
     */
    public BackPressState backPressState;
    public int originalHeight;
    /**
     * Non-null only while a full-screen container is held; restoreWebView releases it and clears
     * this field.
     */
    public CloseableContainer fullScreenRenderer;
    /**
     * Last exposure percentage sent to the ad; updateExposure compares new readings against it.
     */
    public float visiblePercentage;
    public MraidListener listener;
    /**
     * Bridge that receives scripts and whose state handleClose checks; it may differ from
     * defaultBridge until closeToDefault resets it.
     */
    public MraidBridge bridge;
    public final MraidBridge defaultBridge;
    public final int rendererId;
    public final String placementType;
    public boolean isVisible;
    public final Context context;
    public LocationProvider locationProvider;
    /**
     * String values keyed by MRAID property names; expand reads "forceOrientation" and
     * "allowOrientationChange" from it.
     */
    public HashMap mraidProperties;

    /**
     * Links the bridge back to this controller and starts with bridge and defaultBridge being the
     * same object. isVisible is true when the web view's visibility equals 0. The application
     * context is stored in place of the given one, so this long-lived reference does not tie the
     * controller to a shorter-lived context.
     */
    public MraidControllerImpl(Context context, MraidBridge placementState, String placementType, int rendererId) {
        this.bridge = placementState;
        this.defaultBridge = placementState;
        this.rendererId = rendererId;
        this.placementType = placementType;
        placementState.controller = this;
        this.isVisible = placementState.webView.getVisibility() == 0;
        this.context = context.getApplicationContext();
        this.locationProvider = InstanceProvider.getLocationProvider(this.context);
        this.mraidProperties = new HashMap();
    }

    /**
     * Adds eight command executors to every bridge and two more only for non-interstitial
     * placements; the integer selects the command. closeToDefault passes false, so the default
     * bridge gets all ten.
     */
    public static void registerCommands(MraidBridge placementState, boolean isInterstitial) {
        placementState.addCommand(new MraidCommandExecutor(4));
        placementState.addCommand(new MraidCommandExecutor(2));
        placementState.addCommand(new MraidCommandExecutor(6));
        placementState.addCommand(new MraidCommandExecutor(9));
        placementState.addCommand(new MraidCommandExecutor(7));
        placementState.addCommand(new MraidCommandExecutor(1));
        placementState.addCommand(new MraidCommandExecutor(8));
        placementState.addCommand(new MraidCommandExecutor(0));
        if (!isInterstitial) {
            placementState.addCommand(new MraidCommandExecutor(3));
            placementState.addCommand(new MraidCommandExecutor(5));
        }
    }

    /**
     * Sets the chrome client first, so if the autoplay setter throws NoSuchMethodError the client
     * is still installed and only an error is logged.
     */
    public static void enableInlineVideo(WebView webView) {
        webView.setWebChromeClient(new InlineVideoChromeClient());
        try {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        } catch (NoSuchMethodError e) {
            POBLog.error(TAG, "Not able to add inline video support to WebView, %s", e.getLocalizedMessage());
        }
    }

    /**
     * Releases the full-screen container and, when a parent was recorded, re-adds defaultBridge's
     * web view at its original size, focuses it, zeroes the stored size, removes friendly
     * obstructions (null is passed) and points viewability tracking back at the web view.
     * fullScreenRenderer is cleared even without a recorded parent, so a second call does nothing.
     */
    public final void restoreWebView() {
        if (this.fullScreenRenderer != null) {
            CloseableContainer closeableContainer = this.fullScreenRenderer;
            closeableContainer.release();
            if (this.originalParent != null) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(this.originalWidth, this.originalHeight);
                this.originalParent.addView(this.defaultBridge.webView, lp);
                this.originalParent = null;
                View mraidUI = this.defaultBridge.webView;
                mraidUI.requestFocus();
                this.originalWidth = 0;
                this.originalHeight = 0;
                MraidListener mraidListener = this.listener;
                if (mraidListener != null) {
                    mraidListener.removeFriendlyObstructions(null);
                    ViewabilityTracker bannerViewabilityTracker = ((MraidRenderer) this.listener).viewabilityTracker;
                    if (bannerViewabilityTracker != null) {
                        bannerViewabilityTracker.setTrackView(mraidUI);
                    }
                }
            }
            this.fullScreenRenderer = null;
        }
    }

    /**
     * Restores the web view before anything else, then clears the properties and sets the default
     * state. If another bridge was active, defaultBridge gets a non-initial state injection, its
     * controller link and a fresh command set before it becomes current again. Ends by reporting
     * that the interaction stopped.
     */
    public final void closeToDefault() {
        restoreWebView();
        if (this.mraidProperties != null) {
            this.mraidProperties.clear();
        }
        this.defaultBridge.state = MraidState.DEFAULT;
        if (this.bridge != this.defaultBridge) {
            injectMraidState(this.defaultBridge, false);
            this.defaultBridge.controller = this;
            registerCommands(this.defaultBridge, false);
        }
        this.bridge = this.defaultBridge;
        MraidListener mraidListener = this.listener;
        if (mraidListener != null) {
            AdRendererListener rendererListener = ((MraidRenderer) mraidListener).rendererListener;
            if (rendererListener != null) {
                rendererListener.onAdInteractionStopped();
            }
        }
    }

    /**
     * When the last listener leaves the shared singleton, its content observer is unregistered and
     * the singleton reference dropped. volumeObserver ends up null in every case.
     */
    public final void removeVolumeObserver() {
        if (this.volumeObserver != null) {
            ConsentCheckListener consentCheckListener = ConsentCheckListener.getInstance();
            Context context = this.context;
            VolumeChangeListener listener = this.volumeObserver;
            consentCheckListener.listeners.remove(listener);
            if (consentCheckListener.listeners.isEmpty()) {
                if (consentCheckListener.observer != null) {
                    context.getContentResolver().unregisterContentObserver(consentCheckListener.observer);
                    consentCheckListener.observer = null;
                }
                ConsentCheckListener.instance = null;
            }
        }
        this.volumeObserver = null;
    }

    /**
     * Volume is a percentage of the stream maximum: 7 of 15 gives 46.67. Null is sent when the ad
     * is hidden or no audio manager is available.
     */
    public final void sendAudioVolume() {
        Double volume = null;
        if (this.isVisible) {
            AudioManager audioManager = (AudioManager) this.context.getSystemService("audio");
            if (audioManager != null) {
                volume = Double.valueOf((audioManager.getStreamVolume(3) * 100.0d) / audioManager.getStreamMaxVolume(3));
            }
            fireAudioVolumeChange(volume);
            return;
        }
        fireAudioVolumeChange(null);
    }

    public final void fireAudioVolumeChange(Double newVolume) {
        MraidBridge placementState = this.bridge;
        // Locale.US keeps a dot as the decimal separator so the script gets a valid number, e.g.
        // 46.666 becomes 46.67; the other branch writes the script literal null.
        String format = newVolume != null ? String.format(Locale.US, ".fireEvent('audioVolumeChange', %.2f);", newVolume) : String.format(Locale.getDefault(), ".fireEvent('audioVolumeChange', %s);", "null");
        placementState.runScript("mraidService" + format);
    }

    /**
     * Cancels every queued request tagged with TAG, then drops the network handler and image
     * listener binding.
     */
    public final void cancelPendingRequests() {
        if (this.networkHolder != null) {
            if (this.networkHolder.requestQueue != null) {
                this.networkHolder.requestQueue.cancelAll(new TagRequestFilter(TAG));
            }
            this.networkHolder = null;
        }
        this.requestBinding = null;
    }

    /**
     * Reads the web view's screen position in pixels and converts its size and the screen size to
     * dp. An initial call first sends screen size, default position, placement type, supported
     * features, location, state and the ready event, then marks the bridge viewable. Every call
     * then sends max size and current position only when they differ from the bridge's cached
     * values, fires sizeChange if either changed, and resends the state.
     */
    public final void injectMraidState(MraidBridge placementState, boolean isInitial) {
        int locationOnScreenX = ThreadUtils.getLocationOnScreen(placementState.webView)[0];
        int locationOnScreenY = ThreadUtils.getLocationOnScreen(placementState.webView)[1];
        int width = ThreadUtils.convertPixelsToDp(placementState.webView.getWidth());
        int height = ThreadUtils.convertPixelsToDp(placementState.webView.getHeight());
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        int screenWidth = ThreadUtils.convertPixelsToDp(displayMetrics.widthPixels);
        int screenHeight = ThreadUtils.convertPixelsToDp(displayMetrics.heightPixels);
        if (isInitial) {
            JSONObject screenSize = CalendarParamsParser.createSizeJson(screenWidth, screenHeight);
            // hasPropertyChanged compares against the last value cached under this key, so an
            // unchanged size produces no script.
            if (placementState.hasPropertyChanged(MraidPropertyCache.Key.SCREEN_SIZE, screenSize.toString())) {
                placementState.runScript("mraidService" + String.format(Locale.getDefault(), ".setScreenSize(%s);", screenSize));
            }
            JSONObject defaultPosition = CalendarParamsParser.createRectJson(locationOnScreenX, locationOnScreenY, width, height);
            if (placementState.hasPropertyChanged(MraidPropertyCache.Key.DEFAULT_POSITION, defaultPosition.toString())) {
                placementState.runScript("mraidService" + String.format(Locale.getDefault(), ".setDefaultPosition(%s);", defaultPosition));
            }
            placementState.runScript("mraidService" + String.format(Locale.getDefault(), ".setPlacementType('%s');", this.placementType));
            TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
            // SMS and phone calls are only offered when a SIM card is present
            boolean isSupported = telephonyManager != null && telephonyManager.getSimState() != 1;
            // The JSON object is the single format argument, so %s writes its toString output into
            // the script.
            Object[] objArr = new Object[1];
            JSONObject supports = new JSONObject();
            objArr[0] = supports;
            try {
                supports.put("sms", isSupported);
                supports.put("tel", isSupported);
                supports.put("calendar", true);
                supports.put("storePicture", true);
                supports.put("inlineVideo", true);
                supports.put("location", true);
                supports.put("vpaid", false);
                placementState.runScript("mraidService" + String.format(Locale.getDefault(), ".setSupports(%s);", objArr));
            } catch (JSONException e) {
                POBLog.error("PMMraidBridge", "Not able to inject setSupports property!", new Object[0]);
            }
            // Location is sent only when the provider returns data, and "type" is added only when
            // the source is known.
            LocationData locationData = ThreadUtils.getLocation(this.locationProvider);
            if (locationData != null) {
                String locationScript = null;
                try {
                    JSONObject location = new JSONObject();
                    location.put("lat", locationData.latitude);
                    location.put("lon", locationData.longitude);
                    POBLocation.Source source = locationData.source;
                    if (source != null) {
                        location.put("type", String.valueOf(source.getValue()));
                    }
                    locationScript = String.format(Locale.getDefault(), ".setLocation(%s);", location);
                } catch (Exception e2) {
                    POBLog.error("PMMraidBridge", "Not able to inject setLocation property!", new Object[0]);
                }
                placementState.runScript("mraidService" + locationScript);
            }
            // State is sent before the ready event, so the ad already has its state when ready
            // fires.
            placementState.fireStateChange(placementState.state);
            placementState.runScript("mraidService" + String.format(Locale.getDefault(), ".fireEvent('%s');", MraidEventType.READY.getEventName()));
            placementState.setViewable(true);
        }
        // Max size reuses the full screen size in dp.
        JSONObject maxSize = CalendarParamsParser.createSizeJson(screenWidth, screenHeight);
        boolean maxSizeChanged = placementState.hasPropertyChanged(MraidPropertyCache.Key.MAX_SIZE, maxSize.toString());
        if (maxSizeChanged) {
            placementState.runScript("mraidService" + String.format(Locale.getDefault(), ".setMaxSize(%s);", maxSize));
        }
        JSONObject curPosition = CalendarParamsParser.createRectJson(locationOnScreenX, locationOnScreenY, width, height);
        boolean positionChanged = placementState.hasPropertyChanged(MraidPropertyCache.Key.CURRENT_POSITION, curPosition.toString());
        if (positionChanged) {
            placementState.runScript("mraidService" + String.format(Locale.getDefault(), ".setCurrentPosition(%s);", curPosition));
        }
        // If only the position moved, sizeChange still fires, carrying the current width and
        // height.
        if (maxSizeChanged || positionChanged) {
            placementState.runScript("mraidService" + String.format(Locale.getDefault(), ".fireEvent('%s', %d, %d);", MraidEventType.SIZE_CHANGE.getEventName(), Integer.valueOf(width), Integer.valueOf(height)));
        }
        placementState.fireStateChange(placementState.state);
    }

    /**
     * Captures the container size if not yet set, detaches the container from its parent, and
     * stores a RendererEntry in the renderer cache under rendererId; the same id travels in the
     * intent extra "RendererIdentifier". Orientation maps "landscape" to 2 and any other value to
     * 1. allowOrientationChange is read with parseBoolean, so anything but "true" (any case) gives
     * false.
     */
    public final void expand(AdContainerLayout adContainerLayout, MraidBridge bridge) {
        if (this.originalWidth == 0) {
            this.originalWidth = adContainerLayout.getWidth();
        }
        if (this.originalHeight == 0) {
            this.originalHeight = adContainerLayout.getHeight();
        }
        ViewGroup parent = (ViewGroup) adContainerLayout.getParent();
        if (parent != null) {
            parent.removeView(adContainerLayout);
        }
        UtilityHelper utilityHelper = new UtilityHelper(this, adContainerLayout, parent, 11);
        FullScreenContainer fullScreenContainer = new FullScreenContainer(this.rendererId, this.context, adContainerLayout);
        RendererEntry rendererObj = new RendererEntry(fullScreenContainer, utilityHelper);
        InstanceProvider.getRendererCache().renderers.put(Integer.valueOf(this.rendererId), rendererObj);
        Intent fullScreenIntent = new Intent();
        fullScreenIntent.putExtra("RendererIdentifier", this.rendererId);
        if (this.mraidProperties != null && !this.mraidProperties.isEmpty()) {
            String forceOrientation = (String) this.mraidProperties.get("forceOrientation");
            if (forceOrientation != null) {
                fullScreenIntent.putExtra("RequestedOrientation", forceOrientation.equals("landscape") ? 2 : 1);
            }
            String shouldAllowRotation = (String) this.mraidProperties.get("allowOrientationChange");
            if (shouldAllowRotation != null) {
                fullScreenIntent.putExtra("AllowOrientation", Boolean.parseBoolean(shouldAllowRotation));
            }
        }
        fullScreenIntent.setClass(this.context, POBFullScreenActivity.class);
        fullScreenIntent.addFlags(268435456);
        startActivityWithClickDetection(this.context, fullScreenIntent);
        // A previously held full-screen container loses its web view back-press handler and is
        // marked not visible.
        if (this.fullScreenRenderer != null) {
            CloseableContainer closeableContainer = this.fullScreenRenderer;
            if (closeableContainer.webView != null) {
                closeableContainer.webView.setWebViewBackPress(null);
            }
            this.fullScreenRenderer.visible = false;
        }
        // Interaction start is reported only when defaultBridge is still DEFAULT, so expanding
        // from another state does not report a second start.
        if (this.defaultBridge.state == MraidState.DEFAULT) {
            MraidListener mraidListener = this.listener;
            if (mraidListener != null) {
                AdRendererListener rendererListener = ((MraidRenderer) mraidListener).rendererListener;
                if (rendererListener != null) {
                    rendererListener.onAdInteractionStarted();
                }
            }
        }
        // The state is set on the given bridge, which may differ from defaultBridge.
        bridge.state = MraidState.EXPANDED;
        MraidListener mraidListener2 = this.listener;
        if (mraidListener2 != null) {
            ViewabilityTracker bannerViewabilityTracker = ((MraidRenderer) mraidListener2).viewabilityTracker;
            if (bannerViewabilityTracker != null) {
                bannerViewabilityTracker.setTrackView(adContainerLayout);
            }
            // The close button is registered as a friendly obstruction with purpose CLOSE_AD.
            ImageView closeBtn = fullScreenContainer.getCloseBtn();
            this.listener.addFriendlyObstructions(closeBtn, POBObstructionUpdateListener.POBFriendlyObstructionPurpose.CLOSE_AD);
        }
    }

    /**
     * For non-inline placements only "interstitial" reports that the interaction stopped; any
     * other type does nothing. Inline ads close by state: RESIZED returns straight to default,
     * EXPANDED sends a local POB_CLOSE broadcast carrying rendererId, and other states are
     * ignored.
     */
    public final void handleClose() {
        POBLog.debug(TAG, "Received MRAID close event", new Object[0]);
        String str = this.placementType;
        if (!str.equals("inline")) {
            if (str.equals("interstitial")) {
                MraidListener mraidListener = this.listener;
                if (mraidListener != null) {
                    AdRendererListener rendererListener = ((MraidRenderer) mraidListener).rendererListener;
                    if (rendererListener != null) {
                        rendererListener.onAdInteractionStopped();
                    }
                }
            }
            return;
        }
        switch (this.bridge.state) {
            case RESIZED:
                closeToDefault();
                return;
            case EXPANDED:
                Context context = this.context;
                int i = this.rendererId;
                Intent intent = new Intent(POBFullScreenActivity.ACTIONS.POB_CLOSE.name());
                intent.putExtra("RendererIdentifier", i);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                return;
            default:
                return;
        }
    }

    /**
     * While a non-default bridge is active and backPressState exists, its pending flag is returned
     * and cleared whatever consume says. Otherwise the renderer's back-press tracker flag is
     * returned and cleared only when consume is true; with no listener the result is false.
     */
    public final boolean consumeBackPress(boolean consume) {
        boolean isBannerViewVisible;
        if (this.bridge == this.defaultBridge ? false : true) {
            BackPressState backPressState = this.backPressState;
            if (backPressState != null) {
                isBannerViewVisible = backPressState.pending;
                this.backPressState.pending = false;
                return isBannerViewVisible;
            }
        }
        if (this.listener != null) {
            BackPressTracker backPressTracker = ((MraidRenderer) this.listener).backPressTracker;
            isBannerViewVisible = backPressTracker.pending;
            if (consume) {
                backPressTracker.pending = false;
            }
        } else {
            isBannerViewVisible = false;
        }
        return isBannerViewVisible;
    }

    /**
     * The visible share is the global visible area over the full web view area times 100: a 320x50
     * view with 320x25 visible gives 50.0. The rectangle sent is converted to dp; a hidden ad
     * reports 0 and a zero rectangle.
     */
    public final void updateExposure(boolean isBannerViewVisible) {
        float exposedPercentage;
        JSONObject exposedRect;
        if (isBannerViewVisible) {
            Rect exposedRectGlobal = new Rect();
            this.bridge.webView.getGlobalVisibleRect(exposedRectGlobal);
            exposedPercentage = ((float) (exposedRectGlobal.width() * exposedRectGlobal.height()) / (this.bridge.webView.getWidth() * this.bridge.webView.getHeight())) * 100.0f;
            exposedRect = CalendarParamsParser.createRectJson(ThreadUtils.convertPixelsToDp(exposedRectGlobal.left), ThreadUtils.convertPixelsToDp(exposedRectGlobal.top), ThreadUtils.convertPixelsToDp(exposedRectGlobal.width()), ThreadUtils.convertPixelsToDp(exposedRectGlobal.height()));
        } else {
            exposedPercentage = 0.0f;
            exposedRect = CalendarParamsParser.createRectJson(0, 0, 0, 0);
        }
        // Only report changes larger than one percent
        if (Math.abs(this.visiblePercentage - exposedPercentage) > 1.0f) {
            // With 50.0 last sent, a reading of 50.8 sends nothing while 52.0 is sent and stored.
            this.visiblePercentage = exposedPercentage;
            POBLog.debug(TAG, "visible percentage :" + exposedPercentage, new Object[0]);
            MraidBridge placementState = this.bridge;
            Float percentage = Float.valueOf(this.visiblePercentage);
            if (percentage != null) {
                // Locale.US keeps a dot decimal, and the percentage is sent with one decimal
                // place.
                placementState.runScript("mraidService" + String.format(Locale.US, ".fireEvent('exposureChange', %.1f, %s, null);", percentage, exposedRect.toString()));
            }
        }
    }

    /**
     * Forwards a click to the renderer listener; nothing happens when either listener is missing.
     */
    public final void notifyListenerEvent() {
        MraidListener mraidListener = this.listener;
        if (mraidListener != null) {
            AdRendererListener rendererListener = ((MraidRenderer) mraidListener).rendererListener;
            if (rendererListener != null) {
                rendererListener.onAdClicked();
            }
        }
    }

    // Reports the intent to SafeDK brand safety before starting the activity
    public static void startActivityWithClickDetection(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Click detection runs before the activity starts, and neither runs for a null intent.
        BrandSafetyUtils.detectAdClick(intent, "com.pubmatic.adsdk");
        context.startActivity(intent);
    }
}
