/*
 * Runs the MRAID bridge for one rendered ad. It pushes screen, position, supports, location, state
 * and event scripts into a web view, moves the web view into a full-screen activity on expand, and
 * moves it back into parentContainer when the ad is reset. Lifecycle callbacks go to the listener
 * reached through viewabilityTracker. It keeps two views: defaultView, fixed at construction, and
 * currentView, which can differ while expanded and receives the audio and exposure events. The
 * ready event is sent only from injectMraidProperties with initial=true, and resetToDefault undoes
 * an expand by restoring the web view, clearing requested properties and re-registering handlers.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.RequestQueue;
import com.brivirel.android.sessiontracker.stats.SessionStatsDao;
import com.google.crypto.tink.mac.c;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.models.POBLocation$Source;
import com.pubmatic.sdk.common.viewability.POBObstructionUpdateListener$POBFriendlyObstructionPurpose;
import com.pubmatic.sdk.common.viewability.ViewabilitySession;
import com.pubmatic.sdk.webrendering.ui.AdWebView;
import com.pubmatic.sdk.webrendering.ui.CloseableAdContainer;
import com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class MraidController implements UserMessage, com.pubmatic.sdk.webrendering.ui.RendererCallback {
    /**
     * Set in the constructor from the web view's visibility; when false, sendAudioVolume reports
     * null instead of a volume.
     */
    public boolean audioAvailable;
    public final Context appContext;
    /**
     * Listener added to the shared content registry; removeContentObserver takes it out and always
     * nulls this field.
     */
    public ContentChangeListener contentObserver;
    /**
     * Together with containerWidth, records the web view's size on the first expand, but only
     * while the value is still 0. restoreDefaultView uses both as layout size and then zeroes
     * them.
     */
    public int containerHeight;
    public int containerWidth;

    @Nullable
    public com.pubmatic.sdk.common.utility.DeviceLocationProvider locationProvider;
    /**
     * Always cast to ExperimentsCollector to reach adListener, backPressFlag and
     * viewabilitySession; when null, every listener callback and tracking update is skipped.
     */
    public MraidViewabilityTracker viewabilityTracker;

    /**
     * Layout that restoreDefaultView re-adds the default web view to; it is nulled right after, so
     * a second restore does not add the view again.
     */
    @Nullable
    public ViewGroup parentContainer = null;

    /**
     * When non-null, restoreDefaultView dismisses it. expand marks it inactive and removes its
     * back-press handler.
     */
    @Nullable
    public ExpandedState expandedState = null;

    @NonNull
    public final ExperimentsViewModel defaultView;

    /**
     * Starts equal to defaultView and is set back to it by resetToDefault; consumeBackPress
     * compares the two to decide which flag to read.
     */
    @NonNull
    public ExperimentsViewModel currentView;
    public boolean hasOrientationChange;

    /**
     * Read by consumeBackPress only while currentView differs from defaultView.
     */
    @Nullable
    public MraidBackPressState nextState;
    /**
     * Keys the ad view cache entry and travels in the expand intent and the close broadcast as
     * "RendererIdentifier".
     */
    public final int rendererId;

    @Nullable
    public com.pubmatic.sdk.common.network.NetworkHandler networkManager;

    @Nullable
    public PendingRequestListener requestQueueHolder;
    public boolean resetRequested;

    /**
     * String values looked up by expand under "forceOrientation" and "allowOrientationChange";
     * resetToDefault clears them.
     */
    @Nullable
    public HashMap requestedProperties;
    /**
     * Chooses the onClose branch ("inline" or "interstitial") and is injected as-is into
     * setPlacementType.
     */
    public final String placementType;

    public JsHandlerRegistry jsHandlers;
    /**
     * Last exposure percentage sent to the ad, starting at 0; updateExposure compares new values
     * against it.
     */
    public float visiblePercentage;

    public MraidController(Context context, @NonNull ExperimentsViewModel view, @NonNull String placementType, int rendererId) {
        this.currentView = view;
        this.defaultView = view;
        this.rendererId = rendererId;
        this.placementType = placementType;
        // Gives the view a back-reference so it can reach this controller.
        view.controller = this;
        this.audioAvailable = view.webView.getVisibility() == 0;
        this.appContext = context.getApplicationContext();
        this.locationProvider = com.pubmatic.sdk.common.SdkInstances.getLocationProvider(this.appContext);
        this.requestedProperties = new HashMap();
    }

    // Returns whether a pending back press flag was set; the expanded view's flag takes precedence.
    public final boolean consumeBackPress(boolean resetFlag) {
        MraidBackPressState backPressState;
        // On a separate expanded view the flag is always cleared, whatever resetFlag says.
        if (this.currentView != this.defaultView && (backPressState = this.nextState) != null) {
            boolean pending = backPressState.pending;
            backPressState.pending = false;
            return pending;
        }
        boolean consumed = false;
        MraidViewabilityTracker tracker = this.viewabilityTracker;
        if (tracker != null) {
            com.pubmatic.sdk.webrendering.ui.BackPressFlag flag = ((ExperimentsCollector) tracker).backPressFlag;
            boolean wasPending = flag.pending;
            // Clearing happens only on request, so a call with false can check the flag and leave
            // it for a later call.
            if (resetFlag) {
                flag.pending = false;
            }
            if (wasPending) {
                consumed = true;
            }
        }
        return consumed;
    }

    public final void expand(@NonNull AdWebView webView, @NonNull ExperimentsViewModel view) {
        // Size is taken only once per expand cycle; restoreDefaultView zeroes both values so the
        // next expand records the size again.
        if (this.containerWidth == 0) {
            this.containerWidth = webView.getWidth();
        }
        if (this.containerHeight == 0) {
            this.containerHeight = webView.getHeight();
        }
        // Detached first because a view can have only one parent, and CloseableAdContainer
        // re-parents it.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        SessionStatsDao sessionStatsDao = new SessionStatsDao(this, webView, parent);
        int id = this.rendererId;
        Context context = this.appContext;
        CloseableAdContainer container = new CloseableAdContainer(id, context, webView);
        com.pubmatic.sdk.common.cache.AdViewCacheEntry cacheEntry = new com.pubmatic.sdk.common.cache.AdViewCacheEntry(container, sessionStatsDao);
        com.pubmatic.sdk.common.cache.AdViewCache adViewCache = com.pubmatic.sdk.common.SdkInstances.getAdViewCache();
        // Stores the container and session entry in the shared cache under rendererId; the intent
        // carries only that id.
        adViewCache.entries.put(Integer.valueOf(id), cacheEntry);
        Intent intent = new Intent();
        intent.putExtra("RendererIdentifier", id);
        HashMap properties = this.requestedProperties;
        if (properties != null && !properties.isEmpty()) {
            String forceOrientation = (String) this.requestedProperties.get("forceOrientation");
            if (forceOrientation != null) {
                // "landscape" maps to 2; any other string maps to 1. When the key is absent, no
                // extra is added.
                intent.putExtra("RequestedOrientation", forceOrientation.equals("landscape") ? 2 : 1);
            }
            String allowOrientationChange = (String) this.requestedProperties.get("allowOrientationChange");
            if (allowOrientationChange != null) {
                // parseBoolean gives true only for "true" in any letter case; any other text sends
                // false.
                intent.putExtra("AllowOrientation", Boolean.parseBoolean(allowOrientationChange));
            }
        }
        int instanceCount = POBFullScreenActivity.instanceCount;
        intent.setClass(context, POBFullScreenActivity.class);
        intent.addFlags(268435456);
        startActivityWithAdClickCheck(context, intent);
        // A previous expanded state stops handling back presses and is marked inactive.
        ExpandedState state = this.expandedState;
        if (state != null) {
            AdWebView expandedWebView = state.webView;
            if (expandedWebView != null) {
                expandedWebView.setWebViewBackPress(null);
            }
            this.expandedState.active = false;
        }
        // Checked before view.state is set below, because view may be defaultView itself;
        // onAdExpanded therefore fires only on the move out of DEFAULT.
        if (this.defaultView.state == PredefinedChoice.DEFAULT) {
            MraidViewabilityTracker tracker = this.viewabilityTracker;
            if (tracker != null) {
                com.pubmatic.sdk.common.base.AdRenderListener listener = ((ExperimentsCollector) tracker).adListener;
                if (listener != null) {
                    listener.onAdExpanded();
                }
            }
        }
        view.state = PredefinedChoice.EXPANDED;
        MraidViewabilityTracker expandedTracker = this.viewabilityTracker;
        if (expandedTracker != null) {
            // Tracking moves to the web view in its new container, and the close button is
            // reported as a friendly obstruction so it does not count against viewability.
            ViewabilitySession session = ((ExperimentsCollector) expandedTracker).viewabilitySession;
            if (session != null) {
                session.setTrackView(webView);
            }
            this.viewabilityTracker.addFriendlyObstructions(container.getCloseBtn(), POBObstructionUpdateListener$POBFriendlyObstructionPurpose.CLOSE_AD);
        }
    }

    public final void fireAudioVolumeChange(Double volume) {
        ExperimentsViewModel view = this.currentView;
        // With a value, Locale.US keeps a dot decimal at two places, so 53.333 becomes 53.33; with
        // null, the literal null is sent.
        view.injectJavascript("mraidService" + (volume != null ? String.format(Locale.US, ".fireEvent('audioVolumeChange', %.2f);", volume) : String.format(Locale.getDefault(), ".fireEvent('audioVolumeChange', %s);", "null")));
    }

    /**
     * Each property goes through view.updateProperty, and its script is injected only when that
     * returns true. With initial=false, only max size, current position, size change and state are
     * sent.
     */
    public final void injectMraidProperties(@NonNull ExperimentsViewModel view, boolean initial) {
        int positionFlag;
        int positionChanged;
        boolean telephonySupported;
        AdWebView webView = view.webView;
        int[] location = c.public_(webView);
        int x = location[0];
        int y = c.public_(webView)[1];
        int width = c.goto_(webView.getWidth());
        int height = c.goto_(webView.getHeight());
        Context context = this.appContext;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = c.goto_(displayMetrics.widthPixels);
        int screenHeight = c.goto_(displayMetrics.heightPixels);
        if (initial) {
            JSONObject screenSize = MraidJsonUtil.sizeJson(screenWidth, screenHeight);
            if (view.updateProperty(MraidProperties$Property.SCREEN_SIZE, screenSize.toString())) {
                view.injectJavascript("mraidService" + String.format(Locale.getDefault(), ".setScreenSize(%s);", screenSize));
            }
            JSONObject defaultPosition = MraidJsonUtil.rectJson(x, y, width, height);
            if (view.updateProperty(MraidProperties$Property.DEFAULT_POSITION, defaultPosition.toString())) {
                view.injectJavascript("mraidService" + String.format(Locale.getDefault(), ".setDefaultPosition(%s);", defaultPosition));
            }
            view.injectJavascript("mraidService" + String.format(Locale.getDefault(), ".setPlacementType('%s');", this.placementType));
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            // sms and tel share one flag taken from the SIM state; the other supports entries are
            // fixed values.
            if (telephonyManager != null && telephonyManager.getSimState() != 1) {
                telephonySupported = true;
            } else {
                telephonySupported = false;
            }
            // The JSONObject is wrapped in an array so String.format receives it as the single %s
            // argument.
            Object[] supportsArgs = new Object[1];
            JSONObject supports = new JSONObject();
            supportsArgs[0] = supports;
            try {
                supports.put("sms", telephonySupported);
                supports.put("tel", telephonySupported);
                supports.put("calendar", true);
                supports.put("storePicture", true);
                supports.put("inlineVideo", true);
                supports.put("location", true);
                supports.put("vpaid", false);
                view.injectJavascript("mraidService" + String.format(Locale.getDefault(), ".setSupports(%s);", supportsArgs));
            } catch (JSONException e) {
                POBLog.error("PMMraidBridge", "Not able to inject setSupports property!", new Object[0]);
            }
            com.pubmatic.sdk.common.models.DeviceLocation deviceLocation = c.throw_(this.locationProvider);
            if (deviceLocation != null) {
                String locationScript = null;
                try {
                    JSONObject locationJson = new JSONObject();
                    locationJson.put("lat", deviceLocation.latitude);
                    locationJson.put("lon", deviceLocation.longitude);
                    POBLocation$Source source = deviceLocation.source;
                    if (source != null) {
                        locationJson.put("type", String.valueOf(source.getValue()));
                    }
                    locationScript = String.format(Locale.getDefault(), ".setLocation(%s);", locationJson);
                    positionFlag = 0;
                } catch (Exception e) {
                    positionFlag = 0;
                    POBLog.error("PMMraidBridge", "Not able to inject setLocation property!", new Object[0]);
                }
                view.injectJavascript("mraidService" + locationScript);
            } else {
                positionFlag = 0;
            }
            // The state is sent before the ready event, and view.setReady(true) comes only after
            // that event is injected.
            view.updateState(view.state);
            view.injectJavascript("mraidService" + String.format(Locale.getDefault(), ".fireEvent('%s');", new Object[]{CustomChoice.READY.eventName()}));
            view.setReady(true);
        } else {
            positionFlag = 0;
        }
        // Max size is always the full screen size computed above.
        JSONObject maxSize = MraidJsonUtil.sizeJson(screenWidth, screenHeight);
        boolean maxSizeChanged = view.updateProperty(MraidProperties$Property.MAX_SIZE, maxSize.toString());
        if (maxSizeChanged) {
            view.injectJavascript("mraidService" + String.format(Locale.getDefault(), ".setMaxSize(%s);", maxSize));
        }
        JSONObject currentPosition = MraidJsonUtil.rectJson(x, y, width, height);
        if (view.updateProperty(MraidProperties$Property.CURRENT_POSITION, currentPosition.toString())) {
            view.injectJavascript("mraidService" + String.format(Locale.getDefault(), ".setCurrentPosition(%s);", currentPosition));
            positionChanged = 1;
        } else {
            positionChanged = positionFlag;
        }
        // sizeChange fires when either the max size or the current position was newly accepted,
        // and it carries the web view's width and height as computed above.
        if (maxSizeChanged || positionChanged != 0) {
            view.injectJavascript("mraidService" + String.format(Locale.getDefault(), ".fireEvent('%s', %d, %d);", CustomChoice.SIZE_CHANGE.eventName(), Integer.valueOf(width), Integer.valueOf(height)));
        }
        // The state is resent on every call, initial or not.
        view.updateState(view.state);
    }

    /**
     * Eight handlers are always registered; the two after the check are added only when
     * skipOptional is false, as resetToDefault does.
     */
    public static void registerJsHandlers(@NonNull ExperimentsViewModel view, boolean skipOptional) {
        view.registerHandler(new MraidCommandHandler(4));
        view.registerHandler(new MraidCommandHandler(2));
        view.registerHandler(new MraidCommandHandler(6));
        view.registerHandler(new MraidCommandHandler(9));
        view.registerHandler(new MraidCommandHandler(7));
        view.registerHandler(new MraidCommandHandler(1));
        view.registerHandler(new MraidCommandHandler(8));
        view.registerHandler(new MraidCommandHandler(0));
        if (!skipOptional) {
            view.registerHandler(new MraidCommandHandler(3));
            view.registerHandler(new MraidCommandHandler(5));
        }
    }

    public final void resetToDefault() {
        // The web view goes back to its parent before the state changes, so the properties
        // injected below reflect the restored layout.
        restoreDefaultView();
        HashMap properties = this.requestedProperties;
        if (properties != null) {
            properties.clear();
        }
        PredefinedChoice defaultState = PredefinedChoice.DEFAULT;
        ExperimentsViewModel view = this.defaultView;
        view.state = defaultState;
        // A separate expanded view was in use, so the default view gets fresh non-initial
        // properties, its controller link and all ten handlers again.
        if (this.currentView != view) {
            injectMraidProperties(view, false);
            view.controller = this;
            registerJsHandlers(view, false);
        }
        this.currentView = view;
        MraidViewabilityTracker tracker = this.viewabilityTracker;
        if (tracker != null) {
            com.pubmatic.sdk.common.base.AdRenderListener listener = ((ExperimentsCollector) tracker).adListener;
            if (listener != null) {
                // onAdDismissed fires on every reset, even if no expand happened.
                listener.onAdDismissed();
            }
        }
    }

    /**
     * Does nothing when expandedState is null. Otherwise it dismisses that state and, if
     * parentContainer is set, puts the default web view back at the size that expand recorded.
     */
    public final void restoreDefaultView() {
        ExpandedState state = this.expandedState;
        if (state != null) {
            state.dismiss();
            if (this.parentContainer != null) {
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.containerWidth, this.containerHeight);
                ViewGroup container = this.parentContainer;
                ExperimentsViewModel view = this.defaultView;
                container.addView(view.webView, layoutParams);
                this.parentContainer = null;
                View webView = view.webView;
                webView.requestFocus();
                this.containerWidth = 0;
                this.containerHeight = 0;
                com.pubmatic.sdk.common.viewability.ObstructionTracker tracker = this.viewabilityTracker;
                if (tracker != null) {
                    // Passing null removes the obstructions added during expand, such as the close
                    // button, before tracking returns to the inline web view.
                    tracker.removeFriendlyObstructions(null);
                    ViewabilitySession session = ((ExperimentsCollector) this.viewabilityTracker).viewabilitySession;
                    if (session != null) {
                        session.setTrackView(webView);
                    }
                }
            }
            // Cleared even when no parent container was stored.
            this.expandedState = null;
        }
    }

    public final void sendAudioVolume() {
        Double volume;
        if (this.audioAvailable) {
            AudioManager audioManager = (AudioManager) this.appContext.getSystemService("audio");
            if (audioManager != null) {
                // The result is a percentage of the stream's maximum: 5 of 15 gives 33.333, which
                // is sent as 33.33.
                volume = Double.valueOf((audioManager.getStreamVolume(3) * 100.0d) / audioManager.getStreamMaxVolume(3));
            } else {
                volume = null;
            }
        } else {
            volume = null;
        }
        fireAudioVolumeChange(volume);
    }

    public static void setInlineVideoSupport(@NonNull WebView webView) {
        webView.setWebChromeClient(new MraidChromeClient());
        try {
            // NoSuchMethodError is caught so that a WebView without this setter only logs, and the
            // chrome client stays installed.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        } catch (NoSuchMethodError e) {
            POBLog.error("POBMraidController", "Not able to add inline video support to WebView, %s", e.getLocalizedMessage());
        }
    }

    public static void startActivityWithAdClickCheck(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Every launch goes through detectAdClick with the SDK package name; a null intent
        // launches nothing.
        BrandSafetyUtils.detectAdClick(intent, "com.pubmatic.adsdk");
        context.startActivity(intent);
    }

    // Fires an exposure change only when the visible percentage moved by more than one point.
    public final void updateExposure(boolean visible) {
        JSONObject exposureRect;
        float percentage;
        if (!visible) {
            percentage = 0.0f;
            exposureRect = MraidJsonUtil.rectJson(0, 0, 0, 0);
        } else {
            Rect rect = new Rect();
            this.currentView.webView.getGlobalVisibleRect(rect);
            // Example: a 100x50 visible rect on a 100x100 view gives 5000 / 10000 * 100 = 50.0.
            float visibleArea = rect.height() * rect.width();
            AdWebView webView = this.currentView.webView;
            percentage = (visibleArea / (webView.getWidth() * webView.getHeight())) * 100.0f;
            exposureRect = MraidJsonUtil.rectJson(c.goto_(rect.left), c.goto_(rect.top), c.goto_(rect.width()), c.goto_(rect.height()));
        }
        // Example: from a stored 50.0, a new 50.8 is ignored and 51.5 fires. When visible is
        // false, the event fires only if the stored value was above 1.
        if (Math.abs(this.visiblePercentage - percentage) > 1.0f) {
            this.visiblePercentage = percentage;
            POBLog.debug("POBMraidController", "visible percentage :" + percentage, new Object[0]);
            ExperimentsViewModel view = this.currentView;
            float currentPercentage = this.visiblePercentage;
            if (Float.valueOf(currentPercentage) != null) {
                view.injectJavascript("mraidService" + String.format(Locale.US, ".fireEvent('exposureChange', %.1f, %s, null);", Float.valueOf(currentPercentage), exposureRect.toString()));
            }
        }
    }

    public final void cancelPendingRequests() {
        com.pubmatic.sdk.common.network.NetworkHandler handler = this.networkManager;
        if (handler != null) {
            RequestQueue requestQueue = handler.requestQueue;
            if (requestQueue != null) {
                // Cancels only the requests tagged "POBMraidController" and leaves other requests
                // on the shared queue.
                requestQueue.cancelAll(new com.pubmatic.sdk.common.network.TagRequestFilter("POBMraidController"));
            }
            this.networkManager = null;
        }
        // Cleared even when networkManager was already null.
        this.requestQueueHolder = null;
    }

    public final void notifyAdReady() {
        MraidViewabilityTracker tracker = this.viewabilityTracker;
        if (tracker != null) {
            com.pubmatic.sdk.common.base.AdRenderListener listener = ((ExperimentsCollector) tracker).adListener;
            if (listener != null) {
                listener.onAdReady();
            }
        }
    }

    /**
     * inline ads: when EXPANDED, a POB_CLOSE broadcast tagged with rendererId is sent for the
     * full-screen activity; when RESIZED, the ad resets here; other states are ignored.
     * interstitial ads only notify onAdDismissed, and any other placement type does nothing.
     */
    public final void onClose() {
        POBLog.debug("POBMraidController", "Received MRAID close event", new Object[0]);
        String type = this.placementType;
        if (type.equals("inline")) {
            PredefinedChoice state = this.currentView.state;
            switch (state) {
                case EXPANDED:
                    String name = POBFullScreenActivity.ACTIONS.POB_CLOSE.name();
                    Intent intent = new Intent(name);
                    intent.putExtra("RendererIdentifier", this.rendererId);
                    int instanceCount = POBFullScreenActivity.instanceCount;
                    LocalBroadcastManager.getInstance(this.appContext).for_(intent);
                    return;
                case RESIZED:
                    resetToDefault();
                    return;
                default:
                    return;
            }
        } else if (type.equals("interstitial")) {
            MraidViewabilityTracker tracker = this.viewabilityTracker;
            if (tracker != null) {
                com.pubmatic.sdk.common.base.AdRenderListener listener = ((ExperimentsCollector) tracker).adListener;
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }
        }
    }

    public final void removeContentObserver() {
        if (this.contentObserver != null) {
            ExperimentsScreenKt registry = ExperimentsScreenKt.getInstance();
            Context context = this.appContext;
            ContentChangeListener listener = this.contentObserver;
            // The registry is shared between controllers. Its content observer is unregistered and
            // the singleton cleared only once the last listener is gone.
            registry.listeners.remove(listener);
            if (registry.listeners.isEmpty()) {
                if (registry.contentObserver != null) {
                    context.getContentResolver().unregisterContentObserver(registry.contentObserver);
                    registry.contentObserver = null;
                }
                ExperimentsScreenKt.instance = null;
            }
        }
        this.contentObserver = null;
    }
}
