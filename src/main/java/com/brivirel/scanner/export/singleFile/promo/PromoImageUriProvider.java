/*
 * Returns a file Uri for the promo page image for the device's current country, caching it in
 * PromoPreferences under one key per country. A cached Uri is reused while its file still exists,
 * and a missing file or a non-file Uri clears the entry. Otherwise the promo layout is inflated,
 * sized to the promo dimensions, drawn into a bitmap and saved as a JPEG into a file from the
 * export file factory. The new Uri is then stored for later calls.
 */
package com.brivirel.scanner.export.singleFile.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.net.UriKt;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.export.common.ExportFileFactory;
import com.bumptech.glide.d;
import com.google.android.exoplayer2.drm.c0;
import com.pubmatic.sdk.common.network.p_2;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.component.KoinComponent;

public final class PromoImageUriProvider implements KoinComponent {

    public final PromoPreferences promoPreferences;
    public final Lazy generatorLazy;

    public PromoImageUriProvider(PromoPreferences promoPreferences) {

        this.promoPreferences = promoPreferences;

        this.generatorLazy = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new PromoImageUriProvider$special$$inlined$inject$default$1(this)
        );
    }

    public static Uri getPromoPageUri(PromoImageUriProvider provider) {

        String localeIsoCode = Locale.getDefault().getCountry();

        if (timber.log.c.try_() > 0) timber.log.c.if_("requested version 1, localeIsoCode " + localeIsoCode);

        // For country code US the key is ver_1_ln_US, so each country keeps its own cached image.
        String prefsKey = "ver_1_ln_" + localeIsoCode;
        SharedPreferences prefs = provider.promoPreferences.prefs;
        String cachedUriString = prefs.getString(prefsKey, null);
        // Null when nothing is stored under this key, which leads straight to generation.
        Uri uri = cachedUriString != null ? Uri.parse(cachedUriString) : null;

        if (uri != null) {

            try {
                // toFile accepts only file-scheme Uris and throws IllegalArgumentException for any
                // other, which the catch below handles the same way as a missing file.
                File cachedUriFile = UriKt.toFile(uri);
                if (cachedUriFile.exists()) {
                    if (timber.log.c.try_() > 0) timber.log.c.if_("Provided from cache " + uri);

                    return uri;

                }
                else {
                    if (timber.log.c.try_() > 0) timber.log.c.do_.const_("Cached URI file is not exist " + uri + ". Clearing this URI.", new Object[0]);

                    SharedPreferences.Editor editor = prefs.edit();
                    // Putting null is equivalent to removing the key, and apply writes the change
                    // to disk asynchronously.
                    editor.putString(prefsKey, null);
                    editor.apply();

                }

            }
            catch (IllegalArgumentException e) {

                if (timber.log.c.try_() > 0) timber.log.c.do_.const_("Cached URI file is not exist " + uri + ". Clearing this URI.", new Object[0]);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(prefsKey, null);
                editor.apply();

            }

        }

        // The first access creates the generator through Koin; the generator supplies both the
        // Context and the file factory used below.
        PromoImageGenerator generator = (PromoImageGenerator) provider.generatorLazy.getValue();
        Context context = generator.context;

        View promoPageView = LayoutInflater.from(context).inflate(R.layout.export_promo_page, null);
        d.w(
                promoPageView,
                (int) context.getResources().getDimension(R.dimen.promo_page_width),
                (int) context.getResources().getDimension(R.dimen.promo_page_height),
                View.MeasureSpec.EXACTLY
        );
        // The bitmap takes the view's measured size; if either dimension is zero, createBitmap
        // throws IllegalArgumentException.
        Bitmap imageBitmap = Bitmap.createBitmap(promoPageView.getMeasuredWidth(), promoPageView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageBitmap);
        promoPageView.draw(canvas);

        File imageFile;
        try {
            // Lets the compiler accept the IOException catch below
            if (false) {
                throw (IOException) null;
            }
            ExportFileFactory exportFileFactory = (ExportFileFactory) generator.dependencyLazy.getValue();
            imageFile = exportFileFactory.createFile(context, "jpg", null);
            // Passes the bitmap, the target file, the JPEG format and quality 85 to c0.case_; the
            // bitmap is recycled only after that call returns.
            c0.case_(
                    imageBitmap,
                    imageFile,
                    Bitmap.CompressFormat.JPEG,
                    85
            );
            imageBitmap.recycle();
        }
        catch (IOException e) {
            timber.log.c.for_(e);
            // On IOException no file is kept, so the Uri computed next becomes null.
            imageFile = null;
        }

        uri = imageFile != null ? Uri.fromFile(imageFile) : null;

        if (timber.log.c.try_() > 0) timber.log.c.if_("Generated new one " + uri + ". Saving to prefs");

        String newUriString = String.valueOf(uri);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(prefsKey, newUriString);
        // The new value replaces whatever entry this country key held before.
        editor.apply();

        return uri;

    }

    @Override
    public final p_2 getKoin() {
        return c0.public_();
    }

}
