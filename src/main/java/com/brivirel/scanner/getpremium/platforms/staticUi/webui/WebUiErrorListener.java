/*
 * Handles web UI paywall errors. It logs a WebUIPaywallError event through the activity's lazily
 * resolved logger, then shows the generic unknown-error message instead of the error's own
 * details.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.webui;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.logging.EventLogger;
import com.brivirel.scanner.logging.WebUIPaywallError;
import com.brivirel.scanner.logging.internal.CompositeEventLogger;
import com.dormevan.webui.ErrorListener;
import com.dormevan.webui.entities.WebUIError;

public final class WebUiErrorListener implements ErrorListener {
  public final WebUiPaywallActivity activity;

  public WebUiErrorListener(WebUiPaywallActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(WebUIError error) {
    WebUIError error2 = error;
    // getValue resolves the lazy logger on first use.
    EventLogger eventLogger = (EventLogger) this.activity.logger.getValue();
    WebUIPaywallError paywallError = new WebUIPaywallError(error2);
    ((CompositeEventLogger) eventLogger).logEvent(paywallError);
    this.activity.showError(new Throwable(this.activity.getString(R.string.error_unknown)));
  }
}
