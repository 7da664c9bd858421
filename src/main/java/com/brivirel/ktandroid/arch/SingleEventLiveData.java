/*
 * Delivers each set value as a one-off event. setValue raises the shared pending flag before
 * publishing, and the single allowed observer is wrapped in a SingleEventObserver that receives
 * that same flag.
 */
package com.brivirel.ktandroid.arch;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleEventLiveData<T> extends MutableLiveData<T> {
   public final AtomicBoolean pending = new AtomicBoolean(false);

   @Override
   public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
      // A second registration throws, so only one wrapper ever shares the pending flag.
      if (hasObservers()) {
         throw new IllegalStateException("Multiple observers registered but only one will be notified of changes.");
      } else {
         super.observe(owner, new SingleEventObserver<T>(this.pending, observer));
      }
   }

   @Override
   public final void setValue(T value) {
      // The flag is raised before super.setValue dispatches to active observers, so the wrapper
      // already sees it set when notified.
      this.pending.set(true);
      super.setValue(value);
   }
}
