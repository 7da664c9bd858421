/*
 * Defers one of 24 fixed three-argument calls behind a single Runnable. The constructor stores
 * three untyped objects and an integer selector. run() switches on the selector, casts the three
 * objects to the types that branch expects and makes one call with them. The caller must pass
 * objects whose runtime types match the chosen branch. A mismatch is found only when run()
 * executes, as a ClassCastException, never at construction.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.core.util.fi.Supplier;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.video.ad.VideoAdResponseParser;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.AssetDownloader;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.Response;
import com.vungle.ads.internal.util.ImageLoader;

import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

import net.pubnative.lite.sdk.UserAgentProvider;
import net.pubnative.lite.sdk.utils.URLValidator;

/**
 * Every field is final, so one instance always runs the same branch with the same three objects
 * each time run() is called.
 */
public final class h_2 implements Runnable {
    /**
     * Selector read by run(). The values 0 to 22 each pick their own branch, and any other int,
     * negative ones included, falls through to the default branch.
     */
    public final int do_;
    /**
     * Holds the constructor's first argument, which is the first value each branch casts.
     */
    public final Object final_;
    /**
     * Holds the constructor's second argument.
     */
    public final Object package__2;
    /**
     * Holds the constructor's third argument.
     */
    public final Object private_;

    /**
     * The selector is the last parameter while the three payloads come first. For example, new
     * h_2(service, intent, source, 0) later routes to the intent-handling branch.
     */
    public h_2(Object first, Object second, Object third, int caseId) {
        this.do_ = caseId;
        this.final_ = first;
        this.package__2 = second;
        this.private_ = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Copying the fields into locals lets each branch cast them without repeating field reads.
        int caseId = this.do_;
        Object third = this.private_;
        Object second = this.package__2;
        Object first = this.final_;
        switch (caseId) {
            case 0:
                EnhancedIntentService intentService = (EnhancedIntentService) first;
                Intent intent = (Intent) second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) third;
                // The return inside try still runs the finally block first, so the method exits
                // only after the task result is set.
                try {
                    intentService.handleIntent(intent);
                    return;
                } finally {
                    // Because this is in finally, the TaskCompletionSource is completed with null
                    // even when handleIntent throws. Anything waiting on its task is released, and
                    // the exception still propagates out of run() afterwards. Without finally, a
                    // failing intent would leave that task pending forever.
                    taskCompletionSource.setResult(null);
                }
            case 1:
                SessionManager.if_((SessionManager) first, (Context) second, (PerfSession) third);
                return;
            case 2:
                TransportManager transportManager2 = (TransportManager) first;
                TraceMetric traceMetric2 = (TraceMetric) second;
                ApplicationProcessState applicationProcessState2 = (ApplicationProcessState) third;
                AndroidLogger androidLogger = TransportManager.logger;
                // Cases 2, 3 and 4 share one pattern. Each builds a fresh PerfMetric, sets exactly
                // one kind of metric on it (trace, network request or gauge) and hands the builder
                // plus the process state to syncLog. The log call then happens on whatever thread
                // executes this Runnable.
                PerfMetric.Builder newBuilder = PerfMetric.newBuilder();
                newBuilder.setTraceMetric(traceMetric2);
                transportManager2.syncLog(newBuilder, applicationProcessState2);
                return;
            case 3:
                TransportManager transportManager3 = (TransportManager) first;
                NetworkRequestMetric networkRequestMetric2 = (NetworkRequestMetric) second;
                ApplicationProcessState applicationProcessState3 = (ApplicationProcessState) third;
                AndroidLogger androidLogger2 = TransportManager.logger;
                PerfMetric.Builder newBuilder2 = PerfMetric.newBuilder();
                newBuilder2.setNetworkRequestMetric(networkRequestMetric2);
                transportManager3.syncLog(newBuilder2, applicationProcessState3);
                return;
            case 4:
                TransportManager transportManager4 = (TransportManager) first;
                GaugeMetric gaugeMetric2 = (GaugeMetric) second;
                ApplicationProcessState applicationProcessState4 = (ApplicationProcessState) third;
                AndroidLogger androidLogger3 = TransportManager.logger;
                PerfMetric.Builder newBuilder3 = PerfMetric.newBuilder();
                newBuilder3.setGaugeMetric(gaugeMetric2);
                transportManager4.syncLog(newBuilder3, applicationProcessState4);
                return;
            case 5:
                BiConsumer biConsumer = (BiConsumer) first;
                String str = (String) second;
                ConfigContainer configContainer = (ConfigContainer) third;
                Pattern pattern = ConfigGetParameterHandler.try_;
                // The key string and the ConfigContainer are passed through unchanged to the
                // BiConsumer, in that order.
                biConsumer.accept(str, configContainer);
                return;
            case 6:
                SmaatoSdkRepository.case_((SmaatoSdkRepository) first, (String) second, (Consumer) third);
                return;
            case 7:
                // Cases 7 and 8 pass the AtomicReference first. Case 7 pairs it with a Supplier
                // and an AtomicBoolean, and case 8 with a NullableSupplier and a CountDownLatch.
                Threads.do_((AtomicReference) first, (Supplier) second, (AtomicBoolean) third);
                return;
            case 8:
                Threads.new_((AtomicReference) first, (NullableSupplier) second, (CountDownLatch) third);
                return;
            case 9:
                EventListenerNotifications eventListenerNotifications = (EventListenerNotifications) first;
                // The listener stored as the second object is passed first and the notifications
                // object second, so the stored order differs from the call order here.
                EventListenerNotifications.try_((EventListener) second, eventListenerNotifications, (Throwable) third);
                return;
            case 10:
                NativeAdRepository.while_((NativeAdRepository) first, (Uri) second, (ImageView) third);
                return;
            case 11:
                RewardedAdEventListenerNotifications rewardedAdEventListenerNotifications = (RewardedAdEventListenerNotifications) first;
                // Same reordering as case 9: the listener comes first and the notifications object
                // second.
                RewardedAdEventListenerNotifications.case_((com.smaato.sdk.rewarded.EventListener) second, rewardedAdEventListenerNotifications, (Throwable) third);
                return;
            case 12:
                VideoAdResponseParser.do_((VideoAdResponseParser) first, (InputStream) second, (BlockingQueue) third);
                return;
            case 13:
                VastEventTracker.if_((VastEventTracker) first, (Tracking) second, (PlayerState) third);
                return;
            case 14:
                LoadOperationState.if_((LoadOperationState) first, (UnityAds.UnityAdsLoadError) second, (String) third);
                return;
            case 15:
                SdkProperties.do_((IUnityAdsInitializationListener) first, (UnityAds.UnityAdsInitializationError) second, (String) third);
                return;
            case 16:
                WebView.do_((WebView) first, (String) second, (ValueCallback) third);
                return;
            case 17:
                AssetDownloader.do_((AssetDownloader) first, (DownloadRequest) second, (AssetDownloadListener) third);
                return;
            case 18:
                // The DownloadRequest is stored first and the loader second, unlike case 17, where
                // the downloader object comes first.
                BaseAdLoader$assetDownloadListener$1.do_((DownloadRequest) first, (BaseAdLoader) second, (AssetDownloadListener.DownloadError) third);
                return;
            case 19:
                // Cases 19 and 20 place the Placement differently. On success it is the second
                // object, followed by the Response. On failure the Throwable is second and the
                // Placement third.
                DefaultAdLoader$fetchAdMetadata$1.do_((DefaultAdLoader) first, (Placement) second, (Response) third);
                return;
            case 20:
                DefaultAdLoader$fetchAdMetadata$1.if_((DefaultAdLoader) first, (Throwable) second, (Placement) third);
                return;
            case 21:
                // The String is the first stored object here, ahead of the ImageLoader and the
                // Function1 callback.
                ImageLoader.do_((String) first, (ImageLoader) second, (Function1) third);
                return;
            case 22:
                // The Context and SharedPreferences are passed on as given, after the provider
                // object.
                UserAgentProvider.do_((UserAgentProvider) first, (Context) second, (SharedPreferences) third);
                return;
            default:
                // This branch catches every selector not matched above, so a mistyped selector
                // lands here. It then most likely fails when casting first to String.
                URLValidator.do_((String) first, (Handler) second, (URLValidator.URLValidatorListener) third);
                return;
        }
    }
}
