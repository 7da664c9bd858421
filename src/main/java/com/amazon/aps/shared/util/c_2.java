/*
 * Sends event payloads as HTTPS POST requests on a fixed pool of two threads. The if_ method
 * queues one a_2 task per payload, and that task uses for_ to set up the connection and do_ to
 * release it. A shutdown hook registered in the constructor sets the if_ flag and shuts the pool
 * down. After that, the if_ method queues nothing.
 */
package com.amazon.aps.shared.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public final class c_2 {

    public static c_2 new_;
    public final ExecutorService for_ = Executors.newFixedThreadPool(2);
    public final Context do_;

    public boolean if_;


    public c_2(Context context) {
        this.do_ = context;
        this.if_ = false;

        Runtime.getRuntime().addShutdownHook(new b(this, 0));
    }

    public static void do_(
            BufferedInputStream input,
            BufferedOutputStream output,
            HttpsURLConnection connection) {

        if (output != null) {
            try {
                output.close();
            }
            catch (RuntimeException | IOException e) {
                // Close failures are ignored so that the remaining
                // resources are still released.
            }
        }

        if (input != null) {
            try {
                input.close();
            }
            catch (RuntimeException | IOException e) {
                // (see comment above)
            }
        }
        // A null connection throws NullPointerException here, and the catch absorbs it, so callers
        // can pass null when openConnection failed.
        try {

            connection.disconnect();
        }
        catch (RuntimeException e) {
            // (see comment above)
        }


    }

    public static boolean for_(HttpsURLConnection connection, String apiKey) {
        try {
            // Both timeouts are 10 seconds. setChunkedStreamingMode(0) sends the body in chunks of
            // the default size instead of buffering it to learn its length.
            connection.setReadTimeout(10000); // milliseconds
            connection.setConnectTimeout(10000); // milliseconds
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setChunkedStreamingMode(0);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("x-api-key", apiKey);

            connection.connect();
        }
        catch (IOException e) {
            // Only an IOException maps to false; a RuntimeException from these calls propagates to
            // the caller.
            return false;
        }
        return true;
    }


    public final void if_(String apsEventsEndpoint,
                    String apiKey,
                    String payload) {

        Runnable runnable = new a_2(
            this, apsEventsEndpoint, apiKey, payload, 0);

        synchronized (this) {

            try {
                // The flag is read under this object's lock; once the shutdown hook has set it,
                // payloads are dropped without any error.
                if (!if_) {
                    for_.execute(runnable);
                }
            }
            catch (InternalError e) {

                if (e.getLocalizedMessage().contains("shutdown")) {

                    // We're probably shutting down.  Do nothing.
                }

            }
            catch (RuntimeException e) {
                // The task could not be handed to the executor.
                //
                // Nothing to do
            }

        }
    }
}
