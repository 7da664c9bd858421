package com.google.mlkit.common.sdkinternal;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class l_2 extends PhantomReference {
   public final Set do_;
   public final Runnable if_;

   /**
    * The queue receives this reference after the referent is collected; the action is always k_2.
    */
   public l_2(a_2 referent, ReferenceQueue queue, Set trackedSet) {
      super(referent, queue);
      this.do_ = trackedSet;
      this.if_ = k_2.do_;
   }
}
