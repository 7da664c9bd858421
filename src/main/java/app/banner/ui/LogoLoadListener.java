/*
 * Logs the outcome of a Glide logo load for one of two screens. The constructor used fixes both
 * kind and the type of target. Each callback switches on kind to cast target back and read the
 * logo URL from it. Failure and success each write only a level 3 log line tagged for that screen.
 */
package app.banner.ui;

import android.graphics.drawable.Drawable;

import app.compat.ThemeConfig;
import com.bumptech.glide.load.engine.GlideException;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

public final class LogoLoadListener implements com.bumptech.glide.request.f {

    /**
     * Holds a BannerFragment when kind is 0 and a ThemeConfig when kind is 1. The casts in both
     * callbacks rely on that pairing, so a mismatch would throw ClassCastException.
     */
    public final Object target;

    // 0 for the age gate logo, 1 for the preference center logo
    public final int kind;

    public LogoLoadListener(BannerFragment fragment) {
        kind = 0;
        this.target = fragment;
    }

    public LogoLoadListener(ThemeConfig config) {
        kind = 1;
        this.target = config;
    }

    /**
     * Failure callback: it logs the URL that could not be loaded and does not pass the exception
     * on.
     */
    @Override
    public final void case_(GlideException e) {

        switch (kind) {

            case 0: {

                BannerFragment fragment = (BannerFragment) target;
                OTLogger.do_(
                        3,
                        "OTAgeGateFragment",
                        "Logo shown for Age Gate Prompt failed for url " +
                                fragment.ageGateConfig.url
                );
                break;

            }

            // Any kind other than 0 is treated as the preference center, which reads its URL
            // through getLogoUrl rather than through a field.
            default: {

                ThemeConfig config = (ThemeConfig) target;
                OTLogger.do_(
                        3,
                        "PreferenceCenter",
                        "Logo shown for Preference Center failed for url ".concat(
                                config.getLogoUrl())
                );

            }

        }

    }

    /**
     * Success callback: the resource is cast to Drawable, but only a log line with the URL is
     * written; for example, kind 0 logs under the OTAgeGateFragment tag.
     */
    @Override
    public final void if_(Object resource) {

        switch (kind) {

            case 0: {

                BannerFragment fragment = (BannerFragment) target;
                Drawable logo = (Drawable) resource;

                OTLogger.do_(
                        3,
                        "OTAgeGateFragment",
                        "Logo shown for Age Gate Prompt for url " +
                                fragment.ageGateConfig.url
                );
                break;

            }

            default: {

                ThemeConfig config = (ThemeConfig) target;
                Drawable logo = (Drawable) resource;

                OTLogger.do_(
                        3,
                        "PreferenceCenter",
                        "Logo shown for Preference Center for url ".concat(
                                config.getLogoUrl())
                );

            }

        }

    }
}
