/*
 * Provides a random instance ID kept in shared preferences, plus a static component description
 * that lists g_2 and Context as dependencies and uses o to build instances.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Context;

import java.util.UUID;

/**
 * Provides a random instance ID for the ML Kit SDK, kept in shared preferences.
 *
 */
public final class j_2 {

    public static final com.google.firebase.components.b if_;
    public final Context do_;

    static {
        com.google.firebase.components.a_2 builder = com.google.firebase.components.b.if_(j_2.class);
        builder.do_(com.google.firebase.components.l_2.if_(g_2.class));
        builder.do_(com.google.firebase.components.l_2.if_(Context.class));
        // o.do_ creates each instance from the container's Context.
        builder.case_ = o.do_;
        if_ = builder.if_();
    }

    public final String do_() {
        // Synchronizing on this keeps two threads from both finding no ID and each storing a
        // different UUID.
        synchronized (this) {
            String instanceId = do_.getSharedPreferences("com.google.mlkit.internal", 0)
                    .getString("ml_sdk_instance_id", null);
            // Only the first call generates a UUID; apply writes to disk asynchronously, but the
            // in-memory preferences hold it at once, so later calls in the process return the same
            // value until the app's data is cleared.
            if (instanceId == null) {
                instanceId = UUID.randomUUID().toString();
                do_.getSharedPreferences("com.google.mlkit.internal", 0)
                        .edit()
                        .putString("ml_sdk_instance_id", instanceId)
                        .apply();
            }

            return instanceId;
        }
    }

    public j_2(Context context) {
        this.do_ = context;
    }
}
