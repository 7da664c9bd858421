package com.google.mlkit.common.sdkinternal;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Gives access to the registered components and the application context.
 *
 */
public final class g_2 {

  public com.google.firebase.components.i_2 do_;
  public static final AtomicReference<g_2> if_ = new AtomicReference<>();

  /**
   * Throws IllegalStateException until a context has been stored in the shared reference.
   */
  public static g_2 for_() {
    g_2 context = if_.get();
    Preconditions.checkState(context != null, "MlKitContext has not been initialized");
    return context;
  }

  /**
   * Gets a component that was previously registered with the container wrapped by this.
   */
  public final Object do_(Class cls) {
    // Fails once this instance is no longer the one held in the shared reference, so a stale
    // instance cannot reach components.
    Preconditions.checkState(if_.get() == this, "MlKitContext has been deleted");
    Preconditions.checkNotNull(do_);
    return do_.do_(cls);
  }

  public final Context if_() {
    return (Context) do_(Context.class);
  }
}
