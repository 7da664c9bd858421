/*
 * Fetches A9 bid keywords in the background on one worker thread for a subclass that supplies the
 * size, slot and enabled flag. Each getKeyWords call returns the result of the previous fetch, if
 * that fetch has finished, and then starts a new fetch with fetchKeywords. The first fetch that
 * passes the enabled and slot checks also registers the Amazon SDK with the app key from the
 * optimizer's A9 config. Each fetch is an AdLoadTask that waits on a latch until the bid callback
 * answers.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.text.TextUtils;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.MRAIDPolicy;
import com.brivirel.ads.Optimizer;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.A9AdCallback;
import unnamed.A9AdSize;
import unnamed.A9Config;
import unnamed.AdLog;

public abstract class BaseAmazonA9KeywordsLoader implements A9BiddingDataProvider {

    /**
     * Set after the first initAmazonSdk call, even when the app key was empty, so each loader
     * reads the key and registers only once.
     */
    public volatile boolean initialized = false;

    /**
     * The application context is kept rather than the passed one, so a passed Activity is not held
     * by the loader.
     */
    public final Context appContext;

    /**
     * A single thread, so submitted bid tasks run one after another in the order they were
     * submitted.
     */
    public final ExecutorService executor;
    public Future<String> keywordsFuture;

    public BaseAmazonA9KeywordsLoader(Context context) {
        this.appContext = context.getApplicationContext();
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public String getKeyWords() {
        String keywords = "";
        if (this.keywordsFuture != null && keywordsFuture.isDone()) {
            try {
                keywords = keywordsFuture.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        fetchKeywords();

        AdLog.debug("A9", "getKeyWords returns " + keywords);

        return keywords;
    }

    public final void initAmazonSdk() {
        A9Config a9Config = Optimizer.getInstance().getA9Config();

        String a9AppKey = a9Config.getAppKey();

        if (TextUtils.isEmpty(a9AppKey)) {
            AdLog.warn("A9", "A9AppKey is not provided");
        } else {
            AdRegistration.getInstance(a9AppKey, appContext);
            AdRegistration.return_(a9Config.isTestMode());

            AdRegistration.setMRAIDPolicy(MRAIDPolicy.MOPUB);
        }
    }

    public final void fetchKeywords() {
        // Nothing is fetched while A9 is disabled or the slot is empty, and keywordsFuture keeps
        // its earlier value.
        if (!isA9Enabled() || TextUtils.isEmpty(getA9Slot())) {
            AdLog.error("A9", "keys can't be loaded");
            return;
        }

        if (!initialized) {
            initAmazonSdk();

            initialized = true;
        }

        // Overwrites the reference to any earlier future; getKeyWords reads only the latest one.
        this.keywordsFuture = this.executor.submit(new AdLoadTask(getSize()));
    }

    public abstract A9AdSize getSize();

    public abstract String getA9Slot();

    public abstract Boolean isA9Enabled();


    /**
     * Requests an A9 bid for the given size and blocks until it answers; yields "" on failure.
     */
    public static class AdLoadTask implements Callable<String> {
        public final A9AdSize size;

        public AdLoadTask(A9AdSize size) {
            this.size = size;
        }

        @Override
        public String call() {
            AdLog.debug("A9", "start loading");

            // A one-element array, so the anonymous callback can write the result that call
            // returns; it stays "" unless onSuccess runs.
            final String[] result = {""};
            // Counted down by either callback, so the await below ends on success and on failure
            // alike.
            final CountDownLatch latch = new CountDownLatch(1);

            com.amazon.device.ads.a adLoader = new com.amazon.device.ads.a();
            adLoader.static_(size);
            adLoader.throw_(new A9AdCallback() {
                @Override
                public void onSuccess(com.amazon.device.ads.b adResponse) {
                    AdLog.debug("A9", "DTBAdCallback onSuccess");

                    result[0] = adResponse.goto_();
                    latch.countDown();
                }

                @Override
                public void onFailure(AdError adError) {
                    latch.countDown();

                    AdLog.debug("A9", "DTBAdCallback onFailure, code:" + adError.getCode() + ", msg:" + adError.getMessage());
                }
            });

            try {
                // Blocks the executor thread, not the caller of getKeyWords, which only reads
                // finished futures.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return result[0];
        }
    }
}
