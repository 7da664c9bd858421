package com.brivirel.scanner.getpremium.platforms.staticUi.webui;

import androidx.annotation.NonNull;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.logging.WebUIPaywallError;
import com.brivirel.scanner.logging.internal.CompositeLogger;
import com.dormevan.webui.WebUiCallback;
import com.dormevan.webui.entities.WebUIError;

public final class WebUiErrorHandler implements WebUiCallback {

    @NonNull
    public final WebUiPaywallActivity activity;

    public WebUiErrorHandler(@NonNull WebUiPaywallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(@NonNull WebUIError error) {
        // The full report is only logged. The activity always gets the generic unknown-error
        // message, so report details never reach displayErrorDialog.
        ((CompositeLogger) activity.getLogger()).log(new WebUIPaywallError(error));
        activity.displayErrorDialog(new Throwable(activity.getString(R.string.error_unknown)));
    }
}
