package com.google.mlkit.common.sdkinternal;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class PhantomCleanable extends PhantomReference {
   public final Set trackedSet;
   public final Runnable action;

   /**
    * The queue receives this reference after the referent is collected; the action is always NoOpRunnable.
    */
   public PhantomCleanable(a_2 referent, ReferenceQueue queue, Set trackedSet) {
      super(referent, queue);
      this.trackedSet = trackedSet;
      this.action = NoOpRunnable.INSTANCE;
   }
}
