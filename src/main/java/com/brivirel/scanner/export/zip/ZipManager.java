/*
 * Archives an array of files. The constructor builds the archive dependency through a Koin inject
 * helper in synchronized mode. archiveFiles hands the files and this manager to
 * ZipManager$archiveFile$2 and returns whatever p_2.w produces for the given continuation.
 */
package com.brivirel.scanner.export.zip;

import android.content.Context;

import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;
import com.google.android.exoplayer2.upstream.p_2;

import java.io.File;

import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.c_2;
import kotlin.e_2;
import kotlin.g_2;

import kotlinx.coroutines.m0;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/**
 * Archives files. Implements {@link KoinComponent} so that its dependency can be injected lazily.
 */
public final class ZipManager implements KoinComponent {
    public final Context context;
    public final e_2 archiveDependency;
    /**
     * Public and mutable; it stays DocView until a caller assigns another source.
     */
    public ShareMethodSource shareMethodSource;

    public ZipManager(Context context) {
        this.context = context;
        // Under Kotlin's SYNCHRONIZED mode, concurrent first reads create the dependency only
        // once.
        archiveDependency = g_2.if_(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new ZipManager$special$$inlined$inject$default$1(this)
        );
        shareMethodSource = ShareMethodSource.DocView;
    }

    public final Object archiveFiles(File[] files, c_2 continuation) {
        return p_2.w(continuation, m0.for_, new ZipManager$archiveFile$2(files, this, null));
    }

    @Override
    public final Koin getKoin() {
        // Delegates to KoinComponent's default implementation.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
