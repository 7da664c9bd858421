/*
 * Holds a reference queue and a thread-synchronized hash set, both created when the object is
 * built.
 */
package com.google.mlkit.common.sdkinternal;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class a_2 {
   public final ReferenceQueue do_ = new ReferenceQueue();
   public final Set if_ = Collections.synchronizedSet(new HashSet());
}
