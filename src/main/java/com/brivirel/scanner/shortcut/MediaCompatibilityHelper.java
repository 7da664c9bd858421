/*
 * Implements a dozen callback interfaces from Glide, ExoPlayer, datatransport, Tink and protobuf
 * packages in one class. Most methods return a fixed value or pass their arguments straight to a
 * platform or library call. The apiLevel field, set by the constructors, matters only to try_. The
 * secondary constructors ignore their argument, and its type alone picks 23, 21 or 16.
 */
package com.brivirel.scanner.shortcut;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaMetadataRetriever;

import app.callbacks.ConsentUtils;

import com.brivirel.scanner.ScannerRequestManager;
import com.bumptech.glide.gifdecoder.e_2;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.i0;
import com.bumptech.glide.load.engine.j0;
import com.bumptech.glide.load.h_2;
import com.bumptech.glide.load.resource.bitmap.g0;
import com.bumptech.glide.manager.j_2;
import com.bumptech.glide.manager.l_2;
import com.bumptech.glide.util.pool.f;
import com.google.android.datatransport.runtime.scheduling.persistence.m_2;
import com.google.android.exoplayer2.mediacodec.s;
import com.google.android.exoplayer2.p0;
import com.google.android.exoplayer2.text.i_2;
import com.google.android.exoplayer2.text.ttml.d;
import com.google.crypto.tink.subtle.k_2;
import com.google.firebase.perf.v1.SessionVerbosity;
import com.google.protobuf.e6;
import com.google.protobuf.f6;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class MediaCompatibilityHelper implements j_2, com.bumptech.glide.util.pool.c_2, com.bumptech.glide.load.engine.executor.c_2, g0,
        com.bumptech.glide.load.j_2, l_2, f, com.google.android.datatransport.runtime.dagger.internal.b, s,
        com.google.android.exoplayer2.text.j_2, k_2, f6 {
    public static MediaCompatibilityHelper instance;
    /**
     * Read only by try_: 24 yields Cipher instances, and any other value, including the 23, 21 and
     * 16 set by the secondary constructors, yields MessageDigest instances.
     */
    public int apiLevel;

    public MediaCompatibilityHelper(int apiLevel) {
        this.apiLevel = apiLevel;
    }


    /**
     * Class.forName also initializes a class it finds. Only ClassNotFoundException is caught, and
     * it is logged through timber with the name and turned into false; errors such as
     * ExceptionInInitializerError propagate.
     */
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            timber.log.c_2.do_.if_(ConsentUtils.concat("No ", className, " class founded"));
            return false;
        }
    }

    /**
     * Chooses a subtitle decoder from the format's MIME type in two steps: the string switch maps
     * the type to an index, and the second switch builds the decoder, passing the format's
     * synchronized_ list or its p value where a decoder takes them.
     */
    public final i_2 break_(p0 format) {
        String str = format.implements_;
        if (str != null) {
            int type = -1;
            // A null type skips both switches, and an unknown type leaves the index at -1, which
            // the second switch also lets through to the exception.
            switch (str) {
                case "application/dvbsubs":
                    type = 0;
                    break;
                case "application/pgs":
                    type = 1;
                    break;
                case "application/x-mp4-vtt":
                    type = 2;
                    break;
                case "text/vtt":
                    type = 3;
                    break;
                case "application/x-quicktime-tx3g":
                    type = 4;
                    break;
                case "text/x-ssa":
                    type = 5;
                    break;
                case "application/x-mp4-cea-608":
                    type = 6;
                    break;
                case "text/x-exoplayer-cues":
                    type = 7;
                    break;
                case "application/cea-608":
                    type = 8;
                    break;
                case "application/cea-708":
                    type = 9;
                    break;
                case "application/x-subrip":
                    type = 10;
                    break;
                case "application/ttml+xml":
                    type = 11;
                    break;
                default:
                    break;
            }
            int channel = format.p;
            List list = format.synchronized_;
            switch (type) {
                case 0:
                    return new com.google.android.exoplayer2.text.dvb.a_2(list);
                case 1:
                    return new com.google.android.exoplayer2.text.pgs.b();
                case 2:
                    return new com.google.android.exoplayer2.text.webvtt.Mp4WebvttDecoder();
                case 3:
                    return new com.google.android.exoplayer2.text.webvtt.i_2();
                case 4:
                    return new com.google.android.exoplayer2.text.tx3g.a_2(list);
                case 5:
                    return new com.google.android.exoplayer2.text.ssa.a_2(list);
                case 6:
                case 8:
                    // Both CEA-608 variants share one decoder class, which receives the MIME
                    // string itself along with the channel.
                    return new com.google.android.exoplayer2.text.cea.c_2(str, channel);
                case 7:
                    return new com.google.android.exoplayer2.text.f();
                case 9:
                    return new com.google.android.exoplayer2.text.cea.f(channel, list);
                case 10:
                    return new com.google.android.exoplayer2.text.subrip.a_2();
                case 11:
                    return new d();
                default:
                    break;
            }
        }
        // For example, text/plain matches no case, so the message ends with "text/plain".
        throw new IllegalArgumentException(ConsentUtils.appendString("Attempted to create decoder for unsupported MIME type: ", str));
    }

    @Override
    public final int case_() {
        // Used with if_, this lets a caller visit codec entries by index from 0 up to this count
        // minus 1.
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final void catch_(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // The object must be an AssetFileDescriptor; its offset and length limit the retriever to
        // that asset's slice of the underlying file descriptor.
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public final boolean const_(Object obj, File file, h_2 options) {
        // Reaches through the drawable's nested do_ fields to a byte buffer and writes a read-only
        // view of it, so the source buffer's position is left alone; an IOException while writing
        // becomes false.
        com.bumptech.glide.load.resource.gif.c_2 drawable = (com.bumptech.glide.load.resource.gif.c_2) ((j0) obj).get();
        try {
            com.bumptech.glide.util.b.if_(((e_2) drawable.do_.do_.do_).new_.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final Object create() {
        return new i0();
    }

    @Override
    public final void do_(Object obj) {
    }

    @Override
    public final void else_(Throwable th) {
        // Wraps any throwable in an unchecked RuntimeException, keeping the original as its cause.
        throw new RuntimeException("Request threw uncaught throwable", th);
    }

    public final boolean final_(p0 format) {
        String str = format.implements_;
        // Matches exactly the twelve MIME types that break_ decodes, so checking here first avoids
        // its exception; a null type gives false.
        return "text/vtt".equals(str) || "text/x-ssa".equals(str) || "application/ttml+xml".equals(str) || "application/x-mp4-vtt".equals(str) || "application/x-subrip".equals(str) || "application/x-quicktime-tx3g".equals(str) || "application/cea-608".equals(str) || "application/x-mp4-cea-608".equals(str) || "application/cea-708".equals(str) || "application/dvbsubs".equals(str) || "application/pgs".equals(str) || "text/x-exoplayer-cues".equals(str);
    }

    @Override // com.google.protobuf.f6
    public final e6 findValueByNumber(int number) {
        // Protobuf's forNumber returns null for a number with no SessionVerbosity constant.
        return SessionVerbosity.forNumber(number);
    }

    @Override
    public final boolean for_(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // True only for the secure-playback feature on video/avc; the capabilities argument is not
        // read.
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    @Override
    public final Object get() {
        return m_2.private_;
    }

    @Override
    public final boolean goto_() {
        return false;
    }

    @Override
    public final MediaCodecInfo if_(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public final boolean new_(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public final com.bumptech.glide.m_2 this_(com.bumptech.glide.b glide, com.bumptech.glide.manager.f lifecycle, l_2 treeNode, Context context) {
        // Every argument is passed through unchanged to a new ScannerRequestManager.
        return new ScannerRequestManager(glide, lifecycle, treeNode, context);
    }

    @Override
    public final EncodeStrategy throw_(h_2 options) {
        // Always chooses SOURCE, whatever the options hold.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public final Object try_(String str, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // For example, apiLevel 24 with a null provider calls Cipher.getInstance(str), and
        // apiLevel 23 with a provider calls MessageDigest.getInstance(str, provider); a failed
        // lookup propagates as the declared exceptions.
        switch (this.apiLevel) {
            case 24:
                return provider == null ? Cipher.getInstance(str) : Cipher.getInstance(str, provider);
            default:
                return provider == null ? MessageDigest.getInstance(str) : MessageDigest.getInstance(str, provider);
        }
    }

    /**
     * The argument is ignored; only its type selects apiLevel 23.
     */
    public MediaCompatibilityHelper(ShortcutBase shortcutBase) {
        this(23);
    }

    /**
     * Ignores the argument and selects apiLevel 21.
     */
    public MediaCompatibilityHelper(androidx.privacysandbox.ads.adservices.adid.a_2 adId) {
        this(21);
    }

    /**
     * Ignores the argument and selects apiLevel 16.
     */
    public MediaCompatibilityHelper(Object obj) {
        this(16);
    }
}
