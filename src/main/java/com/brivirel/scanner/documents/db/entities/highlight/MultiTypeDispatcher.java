/*
 * Implements many unrelated single-method interfaces in one object, with the int typeId chosen at
 * construction deciding which branch each switching method takes. The switching methods are get,
 * for_, findValueByNumber, goto_ and final_. The other methods behave the same for every typeId.
 * They cover creating a key-pair generator, opening, describing and closing a file input stream,
 * feeding a media retriever, ignoring an error and building fixed settings that expire one hour
 * ahead. Callers must pick the typeId that matches the interface they use the object through.
 */
package com.brivirel.scanner.documents.db.entities.highlight;

import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import androidx.recyclerview.widget.ItemTouchUIUtil;

import com.brivirel.scanner.documents.db.entities.sign.AttachedPathAction;
import com.brivirel.scanner.documents.db.entities.sign.LibrarySignatureCursor;
import com.brivirel.scanner.documents.db.entities.text.TextElement;
import com.brivirel.scanner.shortcut.TimeProvider;
import com.bumptech.glide.load.engine.l_2;
import com.bumptech.glide.load.model.j_2;
import com.bumptech.glide.load.resource.bitmap.g0;
import com.google.android.datatransport.runtime.q_2;
import com.google.android.exoplayer2.analytics.u;
import com.google.api.ChangeType;
import com.google.crypto.tink.shaded.protobuf.b0;
import com.google.crypto.tink.subtle.k_2;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.protobuf.e6;
import com.google.protobuf.f6;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.threeten.bp.LocalTime;
import org.threeten.bp.chrono.f;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.h_2;

/**
 * Shared implementation of several factory and callback interfaces; {@link #typeId} selects the variant.
 */
public class MultiTypeDispatcher implements io.objectbox.internal.a_2, io.objectbox.internal.b, ItemTouchUIUtil,
        com.bumptech.glide.load.engine.executor.c_2, j_2, g0,
        com.google.android.datatransport.runtime.dagger.internal.b, f6, b0, k_2,
        com.google.firebase.crashlytics.internal.settings.d, h_2 {

  /**
   * Mutable and public, so changing it after construction redirects every switching method at
   * once.
   */
  public int typeId;

  /**
   * 25 matches no case in any switch, so an instance built this way always takes each default
   * branch.
   */
  public MultiTypeDispatcher() {
    this(25);
  }

  @Override
  public Object try_(String str, Provider provider)
          throws NoSuchAlgorithmException {
    // A null provider falls back to the default provider lookup. Either path throws
    // NoSuchAlgorithmException for an unknown algorithm name.
    return provider == null ? KeyPairGenerator.getInstance(str) : KeyPairGenerator.getInstance(str, provider);
  }

  @Override
  public Object get() {
    switch (typeId) {
      case 19:
        // Each call with typeId 19 creates a new single-thread executor, so separate results never
        // share that executor.
        return new q_2(Executors.newSingleThreadExecutor());
      default:
        return new com.google.android.datatransport.runtime.time.c_2(0);
    }
  }

  @Override
  public Object for_(org.threeten.bp.temporal.d temporal) {
    switch (typeId) {
      case 2:
        return (f) temporal.query(this);
      default: {
        ChronoField field = ChronoField.NANO_OF_DAY;
        // Returns null when the temporal lacks nano-of-day, rather than throwing. Otherwise it
        // passes the nano count to LocalTime.public_.
        return temporal.isSupported(field) ? LocalTime.public_(temporal.getLong(field)) : null;
      }
    }
  }

  @Override
  public void catch_(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
    // obj must be a ParcelFileDescriptor, or the cast throws ClassCastException. The retriever
    // reads from that descriptor's file descriptor.
    mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
  }

  @Override
  public Object const_(File file) throws FileNotFoundException {
    // Throws FileNotFoundException when the file cannot be opened. super_ closes the stream this
    // returns, and do_ reports its class as InputStream.
    return new FileInputStream(file);
  }

  @Override
  public Class do_() {
    return InputStream.class;
  }

  /**
   * Errors passed here are dropped without any effect.
   */
  @Override
  public void else_(Throwable th) {
  }

  @Override
  public void super_(Object obj) throws IOException {
    ((InputStream) obj).close();
  }

  @Override
  public com.google.firebase.crashlytics.internal.settings.a_2 if_(TimeProvider timeProvider, JSONObject json) {
    // The JSON argument is ignored, so every call yields the same fixed settings apart from the
    // expiry time.
    return buildSettings(timeProvider);
  }

  /** Builds settings that expire one hour from now. */
  public static com.google.firebase.crashlytics.internal.settings.a_2 buildSettings(TimeProvider timeProvider) {
    u limits = new u(8, 4);
    l_2 flags = new l_2(true, false, false);
    // 3,600,000 ms is one hour. For example, a call at time t ms gets an expiry of t + 3,600,000.
    // The expiry uses System.currentTimeMillis, not the timeProvider argument.
    long expiresAt = System.currentTimeMillis() + 3600000;
    return new com.google.firebase.crashlytics.internal.settings.a_2(expiresAt, limits, flags, 10.0, 1.2, 60);
  }

  @Override
  public e6 findValueByNumber(int i) {
    switch (typeId) {
      case 22:
        // typeId 22 looks numbers up in ChangeType. Every other value uses
        // ApplicationProcessState.
        return ChangeType.forNumber(i);
      default:
        return ApplicationProcessState.forNumber(i);
    }
  }

  @Override
  public long goto_(Object o) {
    switch (typeId) {
      case 1:
        // The object's type must match typeId: an AttachedPathAction for 1 and a TextElement
        // otherwise. A mismatch throws ClassCastException.
        return ((AttachedPathAction) o).id;
      default:
        return ((TextElement) o).id;
    }
  }

  @Override
  public Cursor final_(Transaction tx, long cursor, BoxStore boxStore) {
    switch (typeId) {
      case 0:
        // typeId 0 builds a HighlightCursor. Every other value builds a LibrarySignatureCursor.
        return new HighlightCursor(tx, cursor, boxStore);
      default:
        return new LibrarySignatureCursor(tx, cursor, boxStore);
    }
  }

  public MultiTypeDispatcher(int i) {
    typeId = i;
  }
}
