// Stand-in for the Adjust SDK's AdjustConfig (the called members only): no attribution server answers, so the listeners it is given are never called and need no record.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setEventBufferingEnabled(Boolean enabled) {
    }

    public void setSendInBackground(boolean enabled) {
    }

    public void setLogLevel(LogLevel logLevel) {
    }

    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
    }

    public void setOnSessionTrackingSucceededListener(OnSessionTrackingSucceededListener listener) {
    }

    public void setOnSessionTrackingFailedListener(OnSessionTrackingFailedListener listener) {
    }
}
