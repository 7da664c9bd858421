/*
 * Packs an opcode and up to four object arguments into a Runnable. run dispatches on the opcode.
 * Code 0 posts a JSON payload over HTTPS using the static helpers in c_2, and code 4 resolves a
 * transport backend and schedules an event. Every other code casts the stored objects and passes
 * them to a static method of an ad library class. Each case casts its slots to fixed types, so the
 * constructor arguments must match the order that the opcode expects.
 */
package com.amazon.aps.shared.util;

import app.banner.ui.VendorDisclosureCallback;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.adview.q_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.utils.m_2;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.cct.d;
import com.google.android.datatransport.g_2;
import com.google.android.datatransport.runtime.backends.f;
import com.google.android.datatransport.runtime.h_2;
import com.google.android.datatransport.runtime.j_2;
import com.google.android.datatransport.runtime.s;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class a_2 implements Runnable {

    public final int do_;
    public final Object final_;
    public final Object private_;
    public final Object abstract_;
    public final Object package__2;


    /**
     * Fixes the opcode at 5 and fills the slots in the order case 5 reads them: json in private_,
     * listener in abstract_, and text in package__2.
     */
    public a_2(IronSourceNativeAdAdapter adapter, JSONObject json, NativeAdSmashListener listener, String text) {
        this.do_ = 5;
        this.final_ = adapter;
        this.private_ = json;
        this.abstract_ = listener;
        this.package__2 = text;
    }

    /**
     * Generic form, with arg1 stored in package__2, arg2 in private_ and arg3 in abstract_, which
     * is not declaration order. For opcode 0, c_2.if_ passes itself as arg0 and the endpoint, key
     * and payload as arg1 to arg3; case 0 never reads arg0.
     */
    public a_2(Object arg0, Object arg1, Object arg2, Object arg3, int opcode) {
        this.do_ = opcode;
        this.final_ = arg0;
        this.package__2 = arg1;
        this.private_ = arg2;
        this.abstract_ = arg3;
    }

    @Override
    public final void run() {
        switch (do_) {
        case 0:
            String endpointUrl = (String) package__2;
            String apiKey = (String) private_;
            String payload = (String) abstract_;

            BufferedInputStream input = null;
            BufferedOutputStream output = null;
            HttpsURLConnection connection = null;

            try {
                connection = (HttpsURLConnection) new URL(
                    endpointUrl).openConnection();

                // If the connection cannot be configured or connected, this early return still
                // runs the finally block, so the opened connection is released.
                if (!c_2.for_(connection, apiKey)) {
                    return;
                }

                OutputStream out = connection.getOutputStream();
                output = new BufferedOutputStream(out);
                // getBytes with no argument encodes the payload with the platform default charset.
                output.write(payload.getBytes());
                output.flush();

                int responseCode = connection.getResponseCode();

                // Any status other than 200 ends the task without reading a body; getResponseCode
                // can itself throw an IOException, which the catch below absorbs.
                if (responseCode != 200) {
                    return;
                }

                byte[] barray = new byte[1024];
                InputStream in = connection.getInputStream();
                input = new BufferedInputStream(in);
                input.read(barray);
                new String(barray);
            }
            catch (RuntimeException | IOException e) {
                // Failures are ignored; the event is dropped.
            }
            finally {
                // This runs on every exit path, including the early returns. c_2.do_ accepts null
                // streams, and it accepts a null connection when openConnection threw.
                c_2.do_(input, output, connection);
            }

            break;
        case 1:
            // Cases 1 to 3 and 5 to 8 only cast the slots and delegate; a slot holding the wrong
            // type fails with ClassCastException at the cast.
            q_2.do_(
                (q_2) final_, (Context) private_,
                (AppLovinFullscreenAdViewObserver) abstract_, (ViewGroup) package__2);
            break;

        case 2:
            MaxFullscreenAdImpl.do_(
                (MaxFullscreenAdImpl) final_, (String) package__2,
                (String) private_, (Activity) abstract_);
            break;

        case 3:
            m_2.break_(
                (AppLovinAdViewEventListener) final_, (AppLovinAd) package__2,
                (AppLovinAdView) private_, (AppLovinAdViewDisplayErrorCode) abstract_);
            break;
        case 4: {
            com.google.android.datatransport.runtime.scheduling.a_2 scheduler =
                (com.google.android.datatransport.runtime.scheduling.a_2) final_;
            s transportContext = (s) package__2;
            g_2 callback = (g_2) private_;
            h_2 event = (h_2) abstract_;

            try {
                // A null result means no backend is registered under the context's name. In that
                // case the callback gets an IllegalArgumentException and the event is not
                // scheduled.
                f backend = scheduler.for_.do_(((j_2) transportContext).do_);
                if (backend == null) {
                    String message =
                        String.format(
                            "Transport backend '%s' is not registered",
                            ((j_2) transportContext).do_);
                    com.google.android.datatransport.runtime.scheduling.a_2.case_.warning(message);
                    callback.do_(new IllegalArgumentException(message));
                    return;
                }
                // The event that the backend returns, not the original one, is what gets handed on
                // to the synchronizer.
                h_2 toUpload =
                    ((d) backend)
                        .do_(event);

                com.google.android.datatransport.runtime.synchronization.b synchronizer = scheduler.try_;

                VendorDisclosureCallback VendorDisclosureCallback =
                    new VendorDisclosureCallback(
                        scheduler,  transportContext, toUpload, 5);

                ((com.google.android.datatransport.runtime.scheduling.persistence.j_2)
                        synchronizer)
                    .public_(VendorDisclosureCallback);
                // The callback gets null once public_ has returned without throwing. Any exception
                // from the lookup, the backend or public_ is logged and passed to the callback
                // instead.
                callback.do_(null);

            }
            catch (Exception e) {
                com.google.android.datatransport.runtime.scheduling.a_2.case_.warning(
                    "Error scheduling event " + e.getMessage());
                callback.do_(e);
            }
            break;
        }
        case 5:
            IronSourceNativeAdAdapter.do_(
                (IronSourceNativeAdAdapter) final_, (JSONObject) private_,
                (NativeAdSmashListener) abstract_, (String) package__2);
            break;
        case 6:
            LevelPlayNativeAd.try_(
                (LevelPlayNativeAd) final_, (AdapterNativeAdData) package__2,
                (AdapterNativeAdViewBinder) private_, (AdInfo) abstract_);
            break;
        case 7:
            LinkHandler.if_(
                (LinkHandler) final_, (String) package__2,
                (Runnable) private_, (Runnable) abstract_);
            break;
        case 8:
            SmaatoSdkRepository.try_(
                (SmaatoSdkRepository) final_, (Consumer) package__2,
                (SomaAdRequest) private_, (Consumer) abstract_);
            break;
        // Every opcode outside 0 to 8 lands here; unlike the other cases, final_ holds a File and
        // is passed as the first argument.
        default:
            BaseAdLoader$assetDownloadListener$1.if_((File) final_,
                (BaseAdLoader$assetDownloadListener$1) package__2, (DownloadRequest) private_,
                (BaseAdLoader) abstract_);
        }
    }
}
