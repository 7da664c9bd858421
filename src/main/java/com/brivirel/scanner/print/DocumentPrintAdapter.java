/*
 * Prints a non-empty list of page sources through the Android print framework. onLayout and
 * onWrite each start a job on the shared ioDispatcher, with the adapter as scope, whose context is
 * job. Each job also gets a handler holding the framework callback, and each CancellationSignal is
 * wired to a PrintCancelListener. onFinish runs the caller's onFinished, then passes job to
 * n_2.this_. Koin supplies the injected dependency and the Context used for errorText.
 */
package com.brivirel.scanner.print;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.pdf.PrintedPdfDocument;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.export.singleFile.pageNumbering.PageCanvasDrawingOperation;
import com.brivirel.scanner.pdf.PdfPageOptions;
import com.google.android.exoplayer2.upstream.p_2;
import com.pubmatic.sdk.common.utility.n_2;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.LazyThreadSafetyMode;
import kotlin.collections.x;
import kotlin.coroutines.i_2;
import kotlin.e_2;
import kotlin.g_2;
import kotlin.jvm.functions.a_2;

import kotlinx.coroutines.a2;
import kotlinx.coroutines.b0;
import kotlinx.coroutines.f1;
import kotlinx.coroutines.n1;
import kotlinx.coroutines.x1;
import kotlinx.coroutines.y0;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import timber.log.c_2;

public final class DocumentPrintAdapter extends PrintDocumentAdapter implements KoinComponent, b0 {

    public static final y0 ioDispatcher;
    public final a_2 onFinished;

    public final List pages;
    public final e_2 injectedDependency;
    public final PageCanvasDrawingOperation pageNumbering;
    public final String jobName;
    public final CharSequence errorText;
    public final e_2 contextLazy;
    public PrintedPdfDocument printedPdfDocument;
    public final PrintCancelListener cancelListener;
    public final x1 job;
    /**
     * Holds only the most recent layout job: onLayout replaces it, and the kind-0 cancel listener
     * reads it and clears it.
     */
    public f1 layoutJob;
    public PdfPageOptions pdfDocumentSource;

    static {
        // single-threaded dispatcher shared by the layout and write jobs
        AtomicInteger atomicInteger = new AtomicInteger();
        // Because this is static, every adapter in the process shares the one thread behind it.
        ScheduledExecutorService scheduledExecutorServiceNewScheduledThreadPool = Executors.newScheduledThreadPool(1, new a2(atomicInteger));
        ioDispatcher = new y0(scheduledExecutorServiceNewScheduledThreadPool);
    }

    public DocumentPrintAdapter(List<? extends PdfPageOptions> list, String str, PageCanvasDrawingOperation pageCanvasDrawingOperation, a_2 onFinished) {
        this.jobName = str;
        this.pageNumbering = pageCanvasDrawingOperation;
        this.onFinished = onFinished;
        this.job = com.google.firebase.b.if_();
        // An empty list fails here with IllegalArgumentException, after job has already been
        // assigned.
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        this.pages = x.N0(list);
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.injectedDependency = g_2.if_(lazyThreadSafetyMode, new DocumentPrintAdapter$special$$inlined$inject$default$1(this));
        this.contextLazy = g_2.if_(lazyThreadSafetyMode, new DocumentPrintAdapter$special$$inlined$inject$default$2(this));
        // contextLazy must be assigned before this line, because errorText is read from the
        // injected Context right away rather than lazily.
        this.errorText = ((Context) this.contextLazy.getValue()).getText(R.string.error_unknown);
        // Kind 0 makes this one listener act on whatever layoutJob holds when the signal fires, so
        // it serves every layout pass.
        this.cancelListener = new PrintCancelListener(this, 0);
    }

    public static final int scaleDimension(int i, int i2) {
        // The product is computed in double, so i * i2 cannot overflow int, and the result is
        // rounded up. Example: scaleDimension(8500, 300) = ceil(2550.0) = 2550; scaleDimension(1,
        // 1) = ceil(0.001) = 1.
        return i == 0 ? 0 : (int) Math.ceil((double) i * i2 / 1000.0d);
    }

    @Override // kotlinx.coroutines.b0
    public final i_2 getCoroutineContext() {
        return this.job;
    }

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override // android.print.PrintDocumentAdapter
    public final void onFinish() {
        this.onFinished.invoke();
        n_2.this_(this.job);
    }

    @Override // android.print.PrintDocumentAdapter
    public final void onLayout(final PrintAttributes oldAttrs, final PrintAttributes newAttrs, final CancellationSignal cancellationSignal, final PrintDocumentAdapter.LayoutResultCallback callback, final Bundle extras) {
        String extrasStrings = null;
        if (extras != null) {
            Set<String> setKeySet = extras.keySet();
            // extrasStrings is used only in the log line below; it stays null when extras or its
            // key set is null.
            extrasStrings = setKeySet != null ? x.p0(setKeySet, null, null, null, new DocumentPrintAdapter$onLayout$extrasStrings$1$1(extras), 31) : null;
        }
        if (c_2.try_() > 0) {
            c_2.if_("onLayout(\noldAttrs = " + oldAttrs + ",\nnewAttrs = " + newAttrs + ",\nextras = " + extrasStrings + "\n)");
        }
        cancellationSignal.setOnCancelListener(this.cancelListener);
        f1 previousJob = this.layoutJob;
        if (previousJob != null) {
            // A newer layout request supersedes the old one: the previous job gets do_(null)
            // before the new one is started and stored.
            previousJob.do_(null);
        }
        y0 dispatcher = ioDispatcher;
        DocumentPrintAdapter$onLayout$layoutJob$1 documentPrintAdapter$onLayout$layoutJob$1 = new DocumentPrintAdapter$onLayout$layoutJob$1(this, newAttrs, callback, null);
        n1 newLayoutJob = p_2.b(this, dispatcher, null, documentPrintAdapter$onLayout$layoutJob$1, 2);
        newLayoutJob.implements_(new DocumentPrintAdapter$onLayout$2(this, cancellationSignal, callback));
        this.layoutJob = newLayoutJob;
    }

    @Override // android.print.PrintDocumentAdapter
    public final void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback callback) {
        if (c_2.try_() > 0) {
            c_2.if_("onLayout(...)");
        }
        y0 dispatcher = ioDispatcher;
        DocumentPrintAdapter$onWrite$writeJob$1 documentPrintAdapter$onWrite$writeJob$1 = new DocumentPrintAdapter$onWrite$writeJob$1(destination, this, pages, callback, null);
        n1 writeJob = p_2.b(this, dispatcher, null, documentPrintAdapter$onWrite$writeJob$1, 2);
        writeJob.implements_(new DocumentPrintAdapter$onWrite$2(cancellationSignal, this, callback));
        // Unlike layout, the write job is not kept in a field. Its kind-1 listener holds the job
        // itself, which is why the listener is attached only after the job exists.
        cancellationSignal.setOnCancelListener(new PrintCancelListener(writeJob, 1));
    }
}
