/*
 * Hosts one native ad inside a FrameLayout, loads it through MoPubNative, renders it into itself,
 * and can replace it on a timer. Each public load or refresh call subscribes to the Optimizer
 * initialization stream and does its work only when that stream emits. startLoad builds the
 * MoPubNative with a key and layout chosen from the phone or tablet ad type, registers the
 * renderers and sends the first request. The network callbacks swap in the new view, update the
 * loaded and loading flags and restart the refresh timer. Visibility changes pause refreshing
 * while hidden and request again once shown.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.brivirel.ads.Optimizer;
import com.brivirel.ads.advertiser.AdNetwork;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import unnamed.AdLog;
import unnamed.AdUnitKeys;
import unnamed.AttrResources;
import unnamed.BoolResources;
import unnamed.LayoutResources;
import unnamed.NativeAdViewIds;
import unnamed.RequestQueue;
import unnamed.StyleResources;
import unnamed.Styleables;

/**
 * Acts as its own listener for both MoPub request results and per-ad impression and click events.
 */
public class OptimizedMoPubNativeAd extends FrameLayout implements MoPubNative.MoPubNativeNetworkListener, NativeAd.MoPubNativeEventListener {

    /**
     * Delay in milliseconds passed to Handler.postDelayed, so 15 seconds between refreshes.
     */
    public static final long DEFAULT_REFRESH_INTERVAL = 15000L;

    /**
     * Supplies the regular key, or the small key when hasCustomAdType is true.
     */
    public AdUnitKeys adUnitKeys;
    public MoPubNative moPubNative;
    public View adView;
    /**
     * Once true, startLoad returns early until destroy resets it, so later ads come through
     * requestAds on the existing moPubNative.
     */
    public boolean loaded = false;
    public boolean loading = false;
    public NativeAdListener listener;
    public Handler handler;
    public long refreshInterval = DEFAULT_REFRESH_INTERVAL;
    /**
     * A single instance is kept so removeCallbacks can find and cancel the exact runnable posted
     * earlier.
     */
    public Runnable refreshRunnable;
    public boolean autoRefreshEnabled;
    /**
     * The defaults 0 (phone) and 3 (tablet) are the values hasCustomAdType treats as no custom
     * type.
     */
    public int phoneNativeAdType = 0;
    public int tabletNativeAdType = 3;
    /**
     * Zero means no custom layout, and the ad type then picks the layout.
     */
    public int customLayoutId;
    public NativeAd nativeAd;
    public boolean autoRefreshOnVisibilityChanges = true;
    /**
     * Set whenever the view is reported as not visible, so the next visible event triggers exactly
     * one new request.
     */
    public boolean loadOnVisible;
    /**
     * Holds every initialization subscription so destroy can dispose the ones still pending.
     */
    public RequestQueue requestQueue = new RequestQueue();

    /**
     * Skips readAttributes, so the field defaults stay in effect.
     */
    public OptimizedMoPubNativeAd(Context context) {
        super(context);
        init();
    }

    public OptimizedMoPubNativeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init, but init does not touch the type or layout fields, so
        // the XML values survive.
        readAttributes(context, attrs);
        init();
    }

    public OptimizedMoPubNativeAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    public final void init() {
        adUnitKeys = Optimizer.getInstance().getAdUnitKeys();
        handler = new Handler();
        refreshRunnable = this::refreshAds;
    }

    /**
     * Expects adView to be set and its tag to be an AdNetwork or null; an untagged view is
     * reported as MOPUB.
     */
    public AdNetwork getAdNetwork() {
        AdNetwork adNetwork = (AdNetwork) adView.getTag();
        return adNetwork != null ? adNetwork : AdNetwork.MOPUB;
    }

    /**
     * Every method has an empty body, so subclasses override only the events they need.
     */
    public abstract static class NativeAdListener {

        public void onNativeFail(final NativeErrorCode errorCode) {
        }

        public void onNativeLoad(final OptimizedMoPubNativeAd adView, AdNetwork adNetwork) {
        }

        public void onImpression(final View view, AdNetwork adNetwork) {
        }

        public void onClick(final View view, AdNetwork adNetwork) {
        }
    }

    public void setNativeAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void setPhoneNativeAdType(int type) {
        this.phoneNativeAdType = type;
    }

    public void setTabletNativeAdType(int type) {
        this.tabletNativeAdType = type;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setAutoRefreshEnabled(boolean enabled) {
        this.autoRefreshEnabled = enabled;
        // Schedules only while the view is shown; a hidden view waits for a later
        // scheduleNextRefresh call.
        if (autoRefreshEnabled) {
            if (isShown()) {
                scheduleNextRefresh();
            }
        } else {
            cancelRefresh();
        }
    }

    public void setAutoRefreshOnVisibilityChanges(boolean enabled) {
        this.autoRefreshOnVisibilityChanges = enabled;
    }

    public void setRefreshInterval(long interval) {
        // Non-positive input falls back to the default: 0 or -5 gives 15000, while 30000 is kept
        // as is.
        refreshInterval = interval <= 0L ? DEFAULT_REFRESH_INTERVAL : interval;
    }

    /**
     * Drops any pending timed refresh first, so a forced request is not followed shortly by a
     * timed one.
     */
    public void forceRefresh() {
        handler.removeCallbacks(refreshRunnable);
        // Does nothing until startLoad has created moPubNative.
        if (moPubNative == null) {
            return;
        }
        AdLog.debugFormat("OptimizedMoPubNativeAd", "Request ads on forceRefresh. Optimizer initialized: %b", Optimizer.getInstance().isInitialized());
        // The request runs inside the subscriber, so it waits until the initialization stream
        // emits.
        requestQueue.add(Optimizer.getInstance().observeInitialization().subscribe(this::onForceRefreshReady));
    }

    private void onForceRefreshReady(Boolean aBoolean) throws Exception {
        requestAds();
    }

    /**
     * Body of refreshRunnable, run by the handler after refreshInterval.
     */
    private void refreshAds() {
        AdLog.debugFormat("OptimizedMoPubNativeAd", "Refresh [init]. Optimizer initialized: %b", Optimizer.getInstance().isInitialized());
        if (moPubNative == null) return;

        requestQueue.add(Optimizer.getInstance().observeInitialization().subscribe(this::onRefreshReady));
    }

    private void onRefreshReady(Boolean aBoolean) throws Exception {
        requestAds();
    }

    public final void cancelRefresh() {
        AdLog.debug("OptimizedMoPubNativeAd", "cancelRefresh");
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Removing before posting keeps at most one refresh pending, and nothing is posted while auto
     * refresh is off.
     */
    public final void scheduleNextRefresh() {
        AdLog.debug("OptimizedMoPubNativeAd", "scheduleNextRefresh");
        handler.removeCallbacks(refreshRunnable);
        if (autoRefreshEnabled) {
            handler.postDelayed(refreshRunnable, refreshInterval);
        }
    }

    public void setCustomLayoutId(int layoutId) {
        this.customLayoutId = layoutId;
    }

    public boolean hasCustomAdType(Context context) {
        // Example: a phone with phoneNativeAdType 1 returns true, so the small key and the small
        // layout extra are used; a tablet with type 3 returns false.
        boolean isTablet = context.getResources().getBoolean(BoolResources.is_tablet);
        return isTablet ? tabletNativeAdType != 3 : phoneNativeAdType != 0;
    }

    public void loadAd() {
        loadAd(null);
    }

    /**
     * Null parameters are passed through to makeRequest unchanged.
     */
    public void loadAd(RequestParameters parameters) {
        AdLog.debugFormat("OptimizedMoPubNativeAd", "Request load ad. Optimizer initialized: %b", Optimizer.getInstance().isInitialized());
        requestQueue.add(Optimizer.getInstance().observeInitialization().subscribe(aBoolean -> {
            onLoadAdReady(parameters, aBoolean);
        }));
    }

    private void onLoadAdReady(RequestParameters parameters, Boolean aBoolean) throws Exception {
        startLoad(parameters);
    }

    public void startLoad(RequestParameters parameters) {
        // Ignores calls while a request is in flight or after an ad has loaded.
        if (loaded || loading) {
            AdLog.debug("OptimizedMoPubNativeAd", "loadAd called: Do not load because of conditions");
            return;
        }
        AdLog.debugFormat("OptimizedMoPubNativeAd", "loadAd called: Start load. Optimizer initialized: %b", Optimizer.getInstance().isInitialized());
        loaded = false;
        loading = true;
        boolean hasCustomAdType = hasCustomAdType(getContext());
        // Each call builds a new MoPubNative and replaces the reference in moPubNative.
        moPubNative = new MoPubNative(getContext(), !hasCustomAdType ? adUnitKeys.getKey() : adUnitKeys.getSmallKey(), this);
        // This fallback remains only when customLayoutId is unset and the chosen type falls
        // outside 0 to 5.
        int layoutId = LayoutResources.phone_item_big_ad_port;
        // A positive custom layout id takes precedence over both ad type settings.
        if (customLayoutId > 0) {
            layoutId = customLayoutId;
        } else {
            boolean isTablet = getContext().getResources().getBoolean(BoolResources.is_tablet);
            int finalAdType = isTablet ? tabletNativeAdType : phoneNativeAdType;
            // The device only selects which type field is read, so a tablet may still use a phone
            // layout (types 0 to 2), and the reverse.
            switch (finalAdType) {
                case 0:
                    layoutId = LayoutResources.phone_item_big_ad;
                    break;
                case 1:
                    layoutId = LayoutResources.phone_item_small_ad;
                    break;
                case 2:
                    layoutId = LayoutResources.phone_item_smallest_ad;
                    break;
                case 3:
                    layoutId = LayoutResources.tablet_item_big_ad;
                    break;
                case 4:
                    layoutId = LayoutResources.tablet_item_small_ad;
                    break;
                case 5:
                    layoutId = LayoutResources.tablet_item_smallest_ad;
                    break;
            }
        }

        // Creating Views binder for MoPubStaticRenderer
        ViewBinder viewBinder = new ViewBinder.Builder(layoutId)
                .titleId(NativeAdViewIds.ao_native_title)
                .mainImageId(NativeAdViewIds.ao_native_main_image)
                .iconImageId(NativeAdViewIds.ao_native_icon_image)
                .textId(NativeAdViewIds.ao_native_text)
                .callToActionId(NativeAdViewIds.ao_native_cta)
                .privacyInformationIconImageId(NativeAdViewIds.ao_native_ad_daa_icon_image)
                .addExtra("star_rating_extra", NativeAdViewIds.ao_native_rating)
                .addExtra("promo_text_extra", NativeAdViewIds.ao_native_promo)
                .addExtra("ad_choices_container", NativeAdViewIds.ao_native_ad_choices).build();

        // Creating MediaView binders for SmaatoRenderer
        MediaViewBinder mediaViewBinder = new MediaViewBinder.Builder(layoutId)
                .titleId(NativeAdViewIds.ao_native_title)
                .mediaLayoutId(NativeAdViewIds.ao_native_main_image)
                .iconImageId(NativeAdViewIds.ao_native_icon_image)
                .textId(NativeAdViewIds.ao_native_text)
                .callToActionId(NativeAdViewIds.ao_native_cta)
                .privacyInformationIconImageId(NativeAdViewIds.ao_native_ad_daa_icon_image)
                .addExtra("star_rating_extra", NativeAdViewIds.ao_native_rating)
                .addExtra("promo_text_extra", NativeAdViewIds.ao_native_promo)
                .addExtra("ad_choices_container", NativeAdViewIds.ao_native_ad_choices).build();

        // Registering GooglePlayServicesAdRenderer mopub extension via reflection
        Class<?>[] gpsParams = new Class<?>[1];
        gpsParams[0] = GooglePlayServicesViewBinder.class;
        try {
            // If the constructor lookup, the instantiation or the cast fails, the exception is
            // logged as a warning and loading continues without this renderer.
            Class<?> clazz = GooglePlayServicesAdRenderer.class;
            Constructor<?> constructor = clazz.getConstructor(gpsParams);
            Object renderer = constructor.newInstance(new GooglePlayServicesViewBinder.Builder(layoutId)
                    .titleId(NativeAdViewIds.ao_native_title)
                    .textId(NativeAdViewIds.ao_native_text)
                    .mediaLayoutId(NativeAdViewIds.ao_native_main_image)
                    .iconImageId(NativeAdViewIds.ao_native_icon_image)
                    .callToActionId(NativeAdViewIds.ao_native_cta)
                    .privacyInformationIconImageId(NativeAdViewIds.ao_native_ad_daa_icon_image)
                    .addExtra("star_rating_extra", NativeAdViewIds.ao_native_rating)
                    .addExtra("promo_text_extra", NativeAdViewIds.ao_native_promo)
                    .addExtra("ad_choices_container", NativeAdViewIds.ao_native_ad_choices).build());
            moPubNative.registerAdRenderer((MoPubAdRenderer) renderer);
            AdLog.debug("OptimizedMoPubNativeAd", "GooglePlayServicesAdRenderer registered");
        } catch (Exception e) {
            AdLog.warn("OptimizedMoPubNativeAd", "Unable to register GooglePlayServicesAdRenderer");
        }

        // Registering Mopub Facebook renderer
        Class<?>[] fbParams = new Class<?>[1];
        fbParams[0] = FacebookViewBinder.class;
        try {
            Class<?> clazz = FacebookAdRenderer.class;
            Constructor<?> constructor = clazz.getConstructor(fbParams);
            Object renderer = constructor.newInstance(new FacebookViewBinder.Builder(layoutId)
                    .titleId(NativeAdViewIds.ao_native_title)
                    .textId(NativeAdViewIds.ao_native_text)
                    .mediaViewId(NativeAdViewIds.ao_native_main_image)
                    .adIconViewId(NativeAdViewIds.ao_native_icon_image)
                    .adChoicesRelativeLayoutId(NativeAdViewIds.ao_native_ad_choices)
                    .callToActionId(NativeAdViewIds.ao_native_cta).build());
            moPubNative.registerAdRenderer((MoPubAdRenderer) renderer);
            AdLog.debug("OptimizedMoPubNativeAd", "FacebookAdRenderer registered");
        } catch (Exception e) {
            AdLog.warn("OptimizedMoPubNativeAd", "Unable to register FacebookAdRenderer");
        }

        // Registering Smaato renderer
        Class<?>[] smaatoParams = new Class<?>[1];
        // Reuses the MediaViewBinder built above, so the Smaato renderer shares the same layout
        // and view ids.
        smaatoParams[0] = MediaViewBinder.class;
        try {
            Class<?> clazz = SmaatoMoPubNativeRenderer.class;
            Constructor<?> constructor = clazz.getConstructor(smaatoParams);
            Object renderer = constructor.newInstance(mediaViewBinder);
            moPubNative.registerAdRenderer((MoPubAdRenderer) renderer);
            AdLog.debug("OptimizedMoPubNativeAd", "SmaatoMoPubNativeRenderer registered");
        } catch (Exception e) {
            AdLog.warn("OptimizedMoPubNativeAd", "Unable to register SmaatoMoPubNativeRenderer");
        }

        // Finally register static ad renderer
        MoPubStaticNativeAdRenderer optimizedAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        moPubNative.registerAdRenderer(optimizedAdRenderer);

        // Local extras are set before sendRequest, so the first request already carries them.
        setLayoutExtras(moPubNative, getContext());
        sendRequest(parameters);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // The defaults here match the field initializers, so missing attributes behave like the
        // Context-only constructor.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.OptimizedMoPubNativeAd);
        phoneNativeAdType = a.getInt(Styleables.OptimizedMoPubNativeAd_ao_phone_native_ad_type, 0);
        tabletNativeAdType = a.getInt(Styleables.OptimizedMoPubNativeAd_ao_tablet_native_ad_type, 3);
        customLayoutId = a.getResourceId(Styleables.OptimizedMoPubNativeAd_ao_native_layout_id, 0);
        // TypedArray must be recycled after reading; it is not used afterwards.
        a.recycle();
    }

    public final void setLayoutExtras(MoPubNative moPubNative, final Context context) {
        if (hasCustomAdType(context)) {
            // The double-brace HashMap is an anonymous subclass holding the single
            // "native_ad_layout" entry.
            moPubNative.setLocalExtras(new HashMap<String, Object>() {
                {
                    put("native_ad_layout", "small");
                }
            });
        }
    }

    /**
     * Cancels the timer and disposes pending subscriptions before destroying the ad objects, so no
     * queued request fires afterwards.
     */
    public void destroy() {
        cancelRefresh();
        requestQueue.dispose();
        if (moPubNative != null) {
            moPubNative.destroy();
        }
        if (nativeAd != null) {
            // The listener is detached before destroy so this view receives no further events from
            // that ad.
            nativeAd.setMoPubNativeEventListener(null);
            nativeAd.destroy();
        }
        if (adView != null) {
            adView = null;
        }
        // Clearing both flags lets a later loadAd pass the startLoad guard again.
        loaded = false;
        loading = false;
        listener = null;
    }

    /**
     * Sends a request without parameters on the existing moPubNative and leaves loaded unchanged.
     */
    public void requestAds()
    {
        sendRequest(null);
    }

    public void sendRequest(RequestParameters parameters) {
        AdLog.debugFormat("OptimizedMoPubNativeAd", "Make ads request. Optimizer initialized: %b", Optimizer.getInstance().isInitialized());
        loading = true;
        // Requires a non-null moPubNative; every caller in this class either checks it or has just
        // created it.
        moPubNative.makeRequest(parameters);
    }

    public MoPubNative getMoPubNative() {
        return moPubNative;
    }

    public NativeAd getNAtiveAd() {
        return nativeAd;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // With this option off, visibility changes neither cancel nor trigger loads.
        if (!autoRefreshOnVisibilityChanges)
            return;
        // Example: hidden, then visible again after startLoad sets loadOnVisible on the first
        // event and sends one request on the second; a visible event before startLoad falls to the
        // else branch.
        if (moPubNative != null && visibility == View.VISIBLE) {
            if (loadOnVisible) {
                loadOnVisible = false;
                AdLog.debugFormat("OptimizedMoPubNativeAd", "onVisibilityChanged. Load. Optimizer initialized: %b", Optimizer.getInstance().isInitialized());
                requestQueue.add(Optimizer.getInstance().observeInitialization().subscribe(this::onVisibleReady));
            }
        } else {
            loadOnVisible = true;
            cancelRefresh();
            AdLog.debug("OptimizedMoPubNativeAd", "onVisibilityChanged. Cancel refresh.");
        }
    }

    private void onVisibleReady(Boolean aBoolean) throws Exception {
        requestAds();
    }

    // <editor-fold desc="Networks Callbacks">
    @Override
    public void onNativeLoad(final NativeAd ad) {
        AdLog.debug("OptimizedMoPubNativeAd", "onNativeLoad");
        TypedValue typedValue = new TypedValue();
        Context context = getContext();
        // Looks up an optional theme attribute from the current theme; a resourceId of 0 means it
        // did not resolve to a resource, so the default style is used.
        context.getTheme().resolveAttribute(AttrResources.ao_native_theme, typedValue, true);
        int contextTheme = typedValue.resourceId;
        ContextThemeWrapper themedContext;
        if (contextTheme == 0) {
            themedContext = new ContextThemeWrapper(getContext(), StyleResources.AONativeAdDefaultTheme);
        } else {
            themedContext = new ContextThemeWrapper(getContext(), contextTheme);
        }
        // The previous ad is destroyed only when a different object arrives, so a repeated
        // callback for the same ad keeps it alive.
        if (nativeAd != null && nativeAd != ad) {
            nativeAd.setMoPubNativeEventListener(null);
            nativeAd.destroy();
        }
        nativeAd = ad;

        // Removes the old view first, so the layout never holds two ad views.
        if (adView != null) {
            removeView(adView);
        }

        // The loaded ad's renderer creates the view for it
        MoPubAdRenderer adRenderer = nativeAd.getMoPubAdRenderer();
        // The renderer chosen for this ad inflates the view with this layout as the parent.
        adView = adRenderer.createAdView(themedContext, this);
        nativeAd.prepare(adView);
        // A rendering exception is only printed, so a partly rendered view is still attached and
        // the ad still counts as loaded.
        try {
            nativeAd.renderAdView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Event callbacks are attached only after prepare and render have run.
        nativeAd.setMoPubNativeEventListener(this);
        addView(adView);
        loaded = true;
        loading = false;

        if (listener != null) {
            // Listeners are notified after the view is attached and the flags are updated, so
            // isLoaded already returns true.
            listener.onNativeLoad(this, getAdNetwork());
        }
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        AdLog.errorFormat("OptimizedMoPubNativeAd", "onNativeFail %s", errorCode);
        // Clearing loading does not reset loaded, so a failed refresh leaves the earlier ad on
        // screen.
        loading = false;
        if (listener != null) {
            listener.onNativeFail(errorCode);
        }
        // A failure retries after refreshInterval, but only when auto refresh is enabled.
        scheduleNextRefresh();
    }

    @Override
    public void onImpression(View view) {
        AdLog.info("OptimizedMoPubNativeAd", "onImpression");
        if (listener != null) {
            listener.onImpression(view, getAdNetwork());
        }
        // Called even when no external listener is set.
        NativeAdTracker.INSTANCE.trackImpression(nativeAd);
        // The refresh countdown starts at the impression, so each ad is on screen for at least one
        // full interval.
        scheduleNextRefresh();
    }

    @Override
    public void onClick(View view) {
        AdLog.info("OptimizedMoPubNativeAd", "onClick");
        if (listener != null) {
            listener.onClick(view, getAdNetwork());
        }
        // Clicks do not reschedule the timer.
        NativeAdTracker.INSTANCE.trackClick(nativeAd);
    }
    // </editor-fold>
}
