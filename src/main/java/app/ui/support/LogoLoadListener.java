/*
 * Logs at level 3 under the OTSDKBanner tag whether the banner logo at the stored url was shown:
 * case_ handles a GlideException, if_ a loaded resource.
 */
package app.ui.support;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.f;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

/**
 * Logs whether the banner logo could be loaded from its url.
 */
public final class LogoLoadListener implements f {
    public final String url;

    public LogoLoadListener(String url) {
        super();
        this.url = url;
    }

    @Override  // com.bumptech.glide.request.f
    public final void case_(GlideException exception) {
        // Only the url appears in the message; the exception is not logged.
        OTLogger.do_(3, "OTSDKBanner", ("Logo shown for Banner failed for url " + this.url));
    }

    @Override  // com.bumptech.glide.request.f
    public final void if_(Object resource) {
        // The cast throws ClassCastException if the resource is not a Drawable.
        Drawable drawable = (Drawable)resource;
        OTLogger.do_(3, "OTSDKBanner", ("Logo shown for Banner for url " + this.url));
    }
}
