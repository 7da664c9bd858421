/*
 * Wraps an ML Kit barcode scanner that takes camera images one at a time for its owning
 * CameraScanner. The constructor builds scanner options, gets a detector from the registered
 * factory, wraps it in a BarcodeScannerImpl and logs a creation event. postImage passes an image
 * to that scanner only when the processor is open and idle, and attaches a success callback and a
 * kind-0 BarcodeScanFailureListener. The processor's job is the coroutine context for work started
 * with the processor as its scope.
 */
package com.brivirel.scanner.camera.barcode;

import androidx.annotation.NonNull;

import com.android.billingclient.api.c0;
import com.brivirel.ads.advertiser.interhelper.InterCallback;
import com.brivirel.scanner.camera.CameraScanner;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_barcode.zzjd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzjf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzjg;
import com.google.android.gms.internal.mlkit_vision_barcode.zzjs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzju;
import com.google.android.gms.internal.mlkit_vision_barcode.zzlr;
import com.google.android.gms.internal.mlkit_vision_barcode.zzlu;
import com.google.android.gms.internal.mlkit_vision_barcode.zzmc;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.sdkinternal.g_2;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.i_2;

import kotlinx.coroutines.b0;
import kotlinx.coroutines.x1;

public final class BarcodeScannerProcessor implements b0 {
  public final x1 job = com.google.firebase.b.if_();
  public final BarcodeScannerImpl scanner;
  public final CameraScanner owner;
  public final AtomicBoolean closed = new AtomicBoolean(false);
  /**
   * postImage claims this flag with getAndSet, so the check and the set happen in one atomic step.
   * While it is true, every later image is dropped.
   */
  public final AtomicBoolean processing = new AtomicBoolean(false);

  public BarcodeScannerProcessor(@NonNull CameraScanner owner) {
    this.owner = owner;

    c0 builder = new c0(7);
    // barcode format bit flags
    int formats = builder.do_ = (new int[]{4096})[0] | 0x100;
    Executor executor = (Executor) builder.final_;

    com.google.mlkit.vision.barcode.c_2 options = new com.google.mlkit.vision.barcode.c_2(formats, executor);
    Preconditions.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.");
    com.google.mlkit.vision.barcode.internal.d scannerFactory = (com.google.mlkit.vision.barcode.internal.d) g_2.for_()
        .do_(com.google.mlkit.vision.barcode.internal.d.class);
    com.google.mlkit.vision.barcode.internal.g_2 detector =
        (com.google.mlkit.vision.barcode.internal.g_2) scannerFactory.do_.get(options);
    com.google.mlkit.common.sdkinternal.d executorSelector = scannerFactory.if_;
    // The options were built with the builder's executor even when that executor is null. Only the
    // BarcodeScannerImpl below gets the fallback executor from the factory's selector.
    if (executor == null) {
      executor = (Executor) executorSelector.do_.get();
    }
    // The logger name depends on a_2.for_(): false gives "play-services-mlkit-barcode-scanning"
    // and true gives "barcode-scanning". The event type below uses the same test and picks
    // TYPE_THICK when it is true.
    zzlr logger = zzmc.zzb(true != com.google.mlkit.vision.barcode.internal.a_2.for_()
        ? "play-services-mlkit-barcode-scanning" : "barcode-scanning");
    BarcodeScannerImpl impl = new BarcodeScannerImpl(detector, executor);
    zzjs optionsBuilder = new zzjs();
    optionsBuilder.zzi(com.google.mlkit.vision.barcode.internal.a_2.do_(options));
    zzju barcodeOptions = optionsBuilder.zzj();
    zzjg eventBuilder = new zzjg();
    eventBuilder.zze(com.google.mlkit.vision.barcode.internal.a_2.for_() ? zzjd.TYPE_THICK : zzjd.TYPE_THIN);
    eventBuilder.zzg(barcodeOptions);
    // Logs an ON_DEVICE_BARCODE_CREATE event with the options and scanner type. The scanner field
    // is assigned only after this logging.
    logger.zzd(zzlu.zze(eventBuilder, 1), zzjf.ON_DEVICE_BARCODE_CREATE);
    scanner = impl;
  }

  public final void postImage(@NonNull com.google.mlkit.vision.common.a_2 image) {
    if (closed.get()) return;
    if (processing.getAndSet(true)) return; // в обработке остается только одна фотка, остальные отбрасываются
    // The task finishes asynchronously. A success goes to BarcodeScannerProcessor$postImage$1
    // through an InterCallback of kind 2, and a failure goes to the kind-0 failure listener.
    final Task task = scanner.do_(image);
    task.addOnSuccessListener(new InterCallback(2, new BarcodeScannerProcessor$postImage$1(this)))
        .addOnFailureListener(new BarcodeScanFailureListener(this, 0));
  }


  @NonNull
  @Override
  public final i_2 getCoroutineContext() {
    // Returns the job, so coroutines started with this processor as scope belong to it.
    return job;
  }
}
