/*
 * Works out how large an image may be decoded given the heap that is left, formats byte counts for
 * logs, and builds objects for a media player and a transport runtime from one held Context. Both
 * size helpers estimate memory as width × height × 4 bytes × 4 layers plus 10%, then shrink both
 * sides by the ratio of free heap to that estimate. buildComponent, do_, getAllowedImageSize and
 * buildRenderers all read the context field, so it must be set before they are called. Only
 * buildComponent checks it and throws IllegalStateException; the others do not check.
 */
package com.brivirel.scanner;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Size;

import com.google.android.datatransport.runtime.y;
import com.google.android.exoplayer2.audio.a0;
import com.google.android.exoplayer2.audio.c0;
import com.google.android.exoplayer2.d1;
import com.google.android.exoplayer2.util.z;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class ScannerFactory implements com.google.android.exoplayer2.upstream.i_2 {

    /**
     * Read by every instance method; the no-argument constructor leaves it null, so it must be
     * assigned before those methods run.
     */
    public Context context;

    public ScannerFactory(Context context) {
        this.context = context;
    }


    /**
     * Scales by powers of 1024: exp is the whole number of 1024 steps, which picks both the unit
     * letter and the divisor. For 1536, exp is 1, the letter is K and the result is "1.5 Kb".
     * Values under 1024, negatives included, come back as a plain count followed by " b".
     * String.format uses the default locale, so the decimal separator can vary.
     */
    public static String formatByteSize(long bytes) {
        if (bytes < 1024) return bytes + " b";
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        String pre = String.valueOf("KMGTPE".charAt(exp - 1));
        return String.format("%.1f %sb", bytes / Math.pow(1024, exp), pre);
    }

    /**
     * The free heap is maxMemory minus what is in use now (totalMemory − freeMemory). For
     * 1000×1000 the estimate is 1000·1000·4·4·1.1 = 17,600,000 bytes. With 8,800,000 bytes left,
     * the factor is 0.5 and 500×500 is returned. A size within the limit is returned unchanged.
     */
    public static Size limitToFreeMemory(final Size size) {
        final Runtime runtime = Runtime.getRuntime();
        final long usedMemoryInBytes = runtime.totalMemory() - runtime.freeMemory();
        final long maxRestMemSizeLimit = runtime.maxMemory() - usedMemoryInBytes;
        if (timber.log.c.try_() > 0) {
            timber.log.c.if_("Limit " + maxRestMemSizeLimit);
        }
        // Casting to long before multiplying keeps large dimensions from overflowing int.
        // Multiplying by 1.1f turns the product into a float, which is then truncated back to
        // long.
        final long PotentialMaximumMemorySize = (long) ((long) size.getWidth() * size.getHeight() * 4 * 4 * 1.1f);
        if (timber.log.c.try_() > 0) {
            timber.log.c.if_("PotentialMaximumMemorySize " + PotentialMaximumMemorySize);
        }

        if (PotentialMaximumMemorySize > maxRestMemSizeLimit) {
            // Both sides get the same factor, so the aspect ratio is kept; the int casts round
            // down.
            final float downscale = (float) maxRestMemSizeLimit / (float) PotentialMaximumMemorySize;
            return new Size((int) (size.getWidth() * downscale), (int) (size.getHeight() * downscale));
        }

        return size;
    }

    /**
     * Builds a new upstream.b from the held context on every call; no instance is reused.
     */
    @Override
    public com.google.android.exoplayer2.upstream.j_2 do_() {
        return new com.google.android.exoplayer2.upstream.b(context);
    }

    /**
     * Wires a fixed graph of providers by hand. The context provider, the two clocks and the
     * persistence provider are each created once and passed to several later objects, so those
     * instances are shared. The order of steps matters because later steps read component fields
     * set earlier (final_, volatile_, do_, strictfp_); moving an assignment below its first read
     * would pass null. A null context throws IllegalStateException before anything is built.
     */
    public com.google.android.datatransport.runtime.l_2 buildComponent() {
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }

        com.google.android.datatransport.runtime.l_2 component = new com.google.android.datatransport.runtime.l_2();
        component.do_ = com.google.android.datatransport.runtime.dagger.internal.a_2.do_(com.google.android.datatransport.runtime.o.do_);
        com.google.android.datatransport.runtime.dagger.internal.c contextProvider = new com.google.android.datatransport.runtime.dagger.internal.c(context);
        component.final_ = contextProvider;
        com.google.android.datatransport.runtime.time.c clock = com.google.android.datatransport.runtime.time.b.do_;
        com.google.android.datatransport.runtime.time.d secondClock = com.google.android.datatransport.runtime.time.b.if_;
        component.strictfp_ = com.google.android.datatransport.runtime.dagger.internal.a_2.do_(new com.pubmatic.sdk.common.network.r_2(contextProvider, new com.pubmatic.sdk.common.utility.b(contextProvider, clock, secondClock, 3)));
        component.volatile_ = new com.pubmatic.sdk.common.models.b(component.final_, com.google.android.datatransport.runtime.scheduling.persistence.e_2.do_, com.google.android.datatransport.runtime.scheduling.persistence.e_2.if_);
        javax.inject.a_2 contextBoundProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.do_(new com.google.mlkit.common.sdkinternal.b(component.final_, 7));
        // This one provider fills many later slots: component.interface_, the scheduling step, two
        // arguments of combined, three fields of dependencies and the second scheduling object.
        javax.inject.a_2 persistenceProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.do_(new y(clock, secondClock, com.google.android.datatransport.runtime.scheduling.persistence.e_2.for_, component.volatile_, contextBoundProvider, 2));
        component.interface_ = persistenceProvider;
        com.google.android.datatransport.runtime.scheduling.c schedulingStep = new com.google.android.datatransport.runtime.scheduling.c(component.final_, persistenceProvider, new com.bumptech.glide.c(clock, 3), secondClock, 0);
        javax.inject.a_2 baseProvider = component.do_;
        javax.inject.a_2 contextClockProvider = component.strictfp_;
        y combined = new y(baseProvider, contextClockProvider, schedulingStep, persistenceProvider, persistenceProvider, 1);
        com.google.android.datatransport.cct.internal.u dependencies = new com.google.android.datatransport.cct.internal.u();
        dependencies.do_ = component.final_;
        dependencies.final_ = contextClockProvider;
        dependencies.strictfp_ = persistenceProvider;
        dependencies.volatile_ = schedulingStep;
        dependencies.interface_ = baseProvider;
        dependencies.protected_ = persistenceProvider;
        dependencies.transient_ = clock;
        dependencies.implements_ = secondClock;
        dependencies.instanceof_ = persistenceProvider;
        // The last assignment ties together combined, dependencies and a second scheduling object
        // built from the base provider.
        component.protected_ = com.google.android.datatransport.runtime.dagger.internal.a_2.do_(new y(clock, secondClock, combined, dependencies, new com.google.android.datatransport.runtime.scheduling.c(baseProvider, persistenceProvider, schedulingStep, persistenceProvider, 1), 0));
        return component;
    }

    /**
     * Reads only the image header (inJustDecodeBounds), so no pixel memory is allocated, then
     * applies the same estimate as limitToFreeMemory. Returns null in two cases: the size could
     * not be read, or the image fits and the original size should be used. Callers cannot tell
     * these two cases apart from the return value.
     */
    public Size getAllowedImageSize(Uri uri) {
        {
            Size originalSize = null;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(in, null, options);
                originalSize = new Size(options.outWidth, options.outHeight);
            } catch (FileNotFoundException e) {
                if (timber.log.c.try_() > 0) timber.log.c.new_(e, "File not found till available memory calc");
            } catch (IOException e) {
                // openInputStream only declares FileNotFoundException, so this catch handles a
                // failed close. By then originalSize is already set, so the calculation still goes
                // on.
                if (timber.log.c.try_() > 0) timber.log.c.new_(e, "Stream close failed in available memory calc");
            }

            if ((originalSize == null)) return null;

            final Runtime runtime = Runtime.getRuntime();
            final long usedMemoryInBytes = runtime.totalMemory() - runtime.freeMemory();
            final long maxRestMemSizeLimit = runtime.maxMemory() - usedMemoryInBytes;
            final long originalSize4Layers = (long) ((long) originalSize.getWidth() * originalSize.getHeight() * 4 * 4 * 1.1f);
            final Size allowedSize;
            // The test is strictly greater, so an estimate equal to the limit keeps the original
            // size.
            if (originalSize4Layers > maxRestMemSizeLimit) {
                float downscale = (float) maxRestMemSizeLimit / (float) originalSize4Layers;
                if (timber.log.c.try_() > 0) {
                    String size4LayersStr = formatByteSize(originalSize4Layers);
                    String memSizeLimitStr = formatByteSize(maxRestMemSizeLimit);
                    String downsc = "Potential maximum image (" + originalSize + ") memory usage (" + size4LayersStr + ") is greater than free memory limit (" + memSizeLimitStr + "). Downscale image to " + downscale + " from original size.";
                    timber.log.c.do_.const_(downsc, new Object[0]);
                }

                allowedSize = new Size((int) (originalSize.getWidth() * downscale), (int) (originalSize.getHeight() * downscale));
            } else {
                allowedSize = null;
            }

            if (timber.log.c.try_() > 0) {
                String originalSize4LayersStr = formatByteSize(originalSize4Layers);
                String maxRestMemSizeLimitStr = formatByteSize(maxRestMemSizeLimit);
                timber.log.c.if_("Calc allowed size of " + uri + ": OriginalSize (" + originalSize + ") * max layers (" + 4 + ") = " + originalSize4LayersStr + ", limit is " + maxRestMemSizeLimitStr + ". So allowedSize is " + (allowedSize == null ? "original" : allowedSize) + ".");
            }
            return allowedSize;
        }
    }

    /**
     * Returns five renderers in a fixed order: video, audio, text, metadata, then an a_2. Callers
     * that index into the array depend on that order. The video and audio renderers take the
     * handler itself; the text and metadata renderers take its looper.
     */
    public com.google.android.exoplayer2.f[] buildRenderers(Handler handler, d1 videoRendererEventListener, d1 audioRendererEventListener, d1 textRendererOutput, d1 metadataRendererOutput) {
        ArrayList<com.google.android.exoplayer2.f> renderersList = new ArrayList<>();

        final com.google.android.exoplayer2.mediacodec.n_2 frameRenderer = new com.google.android.exoplayer2.video.f(context, handler, videoRendererEventListener);
        frameRenderer.o0 = false;
        frameRenderer.p0 = false;
        frameRenderer.q0_2 = false;
        renderersList.add(frameRenderer);

        // Audio capabilities come from the surround setting, the platform or the HDMI plug state
        Intent intent = context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG"));
        // Calling registerReceiver with a null receiver registers nothing. It only returns the
        // current sticky HDMI plug broadcast, or null if there is none, so nothing has to be
        // unregistered.
        int sdkInt = z.do_;
        com.google.android.exoplayer2.audio.g_2 audioCapabilities;
        // The branches are tried in order and the first match wins. First comes the global
        // surround setting when z.for_ equals one of two fixed names, then the SDK 29+ check, then
        // the HDMI plug state. If none match, the for_ constant is used.
        if (sdkInt >= 17 && ("Amazon".equals(z.for_) || "Xiaomi".equals(z.for_))
                && Settings.Global.getInt(context.getContentResolver(), "external_surround_sound_enabled", 0) == 1) {
            audioCapabilities = com.google.android.exoplayer2.audio.g_2.new_;
        } else if (sdkInt >= 29 && z.import_(context)) {
            audioCapabilities = new com.google.android.exoplayer2.audio.g_2(com.google.android.exoplayer2.audio.f.do_(), 8);
        } else if (intent != null && intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) != 0) {
            audioCapabilities = new com.google.android.exoplayer2.audio.g_2(intent.getIntArrayExtra("android.media.extra.ENCODINGS"), intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8));
        } else {
            audioCapabilities = com.google.android.exoplayer2.audio.g_2.for_;
        }

        // The chosen capabilities reach the audio renderer only through this sink.
        a0 audioSink = new a0(audioCapabilities, new com.google.android.exoplayer2.audio.u(new com.google.android.exoplayer2.audio.i_2[0]));
        com.google.android.exoplayer2.mediacodec.n_2 audioRender = new c0(context, handler, audioRendererEventListener, audioSink);
        audioRender.o0 = false;
        audioRender.p0 = false;
        audioRender.q0_2 = false;
        renderersList.add(audioRender);

        com.google.android.exoplayer2.text.k_2 textRenderer = new com.google.android.exoplayer2.text.k_2(textRendererOutput, handler.getLooper());
        renderersList.add(textRenderer);

        com.google.android.exoplayer2.metadata.d metadataRenderer = new com.google.android.exoplayer2.metadata.d(metadataRendererOutput, handler.getLooper());
        renderersList.add(metadataRenderer);

        renderersList.add(new com.google.android.exoplayer2.video.spherical.a_2());

        com.google.android.exoplayer2.f[] renderers = renderersList.toArray(new com.google.android.exoplayer2.f[0]);
        return renderers;
    }

    /**
     * Leaves context null, so buildComponent will throw, and getAllowedImageSize and
     * buildRenderers will dereference null.
     */
    public ScannerFactory() {}
}
