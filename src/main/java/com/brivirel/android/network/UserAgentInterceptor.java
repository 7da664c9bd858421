/*
 * Adds an X-UserAgent header to each outgoing request, built from the app's package name and
 * version and the device's SDK level and model.
 */
package com.brivirel.android.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    public final Context context;

    public UserAgentInterceptor(Context context) {
        this.context = context;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        String userAgent = null;
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            // From Android P the long version code replaces the int field, which is read first as
            // the fallback for older releases.
            long versionCode = packageInfo.versionCode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            }
            final int androidSdk = Build.VERSION.SDK_INT;
            final String deviceModel = Build.MODEL;

            // For example, package app.demo, version 2.1, code 42, SDK 33 and model X1 give
            // app.demo/vn:2.1/vc:42/a:33/d:X1.
            userAgent = packageName + "/"
                    + "vn:" + versionName
                    + "/" + "vc:" + versionCode
                    + "/" + "a:" + androidSdk
                    + "/" + "d:" + deviceModel;
        } catch (PackageManager.NameNotFoundException e) {
            // intercept may only declare IOException, so the lookup failure is rethrown unchecked.
            // The throw also tells the compiler that this branch ends here.
            throw sneakyThrow(e);
        }

        Request request = chain.request().newBuilder()
                .addHeader("X-UserAgent", userAgent)
                .build();

        return chain.proceed(request);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
