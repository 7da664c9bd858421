/*
 * Supplies a SpiderSense through one shared factory instance, passing the app config, Android
 * context and OkHttp client to a creation lambda.
 */
package com.dormevan.spidersense;

import android.content.Context;

import com.brivirel.scanner.di.AppConfig;
import com.dormevan.core.library.SingletonFactory;

import okhttp3.OkHttpClient;

public final class SpiderSenseFactory extends SingletonFactory {
    public static final SpiderSenseFactory INSTANCE = new SpiderSenseFactory();

    public final SpiderSense create(AppConfig appConfig, Context context, OkHttpClient okHttpClient) {
        // The getOrCreate result is cast to SpiderSense, so the lambda must produce one or this
        // call throws ClassCastException.
        return (SpiderSense) getOrCreate(new SpiderSenseGetInstanceLambda(appConfig, context, okHttpClient));
    }
}
