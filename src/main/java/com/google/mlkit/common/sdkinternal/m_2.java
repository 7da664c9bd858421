/*
 * Runnable that runs one Callable for a Task, doing a lazy one-time setup on the shared state
 * first and checking for cancellation before setup, before the call and after it. A result or
 * exception goes to the TaskCompletionSource, while a cancellation request at any checkpoint
 * cancels the CancellationTokenSource instead.
 */
package com.google.mlkit.common.sdkinternal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.j0;
import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class m_2 implements Runnable {
   public final j0 do_;
   public final CancellationToken final_;
   public final CancellationTokenSource strictfp_;
   public final Callable volatile_;
   public final TaskCompletionSource interface_;

   public m_2(j0 state, CancellationToken cancellationToken, CancellationTokenSource cancellationSource, Callable callable, TaskCompletionSource taskSource) {
      this.do_ = state;
      this.final_ = cancellationToken;
      this.strictfp_ = cancellationSource;
      this.volatile_ = callable;
      this.interface_ = taskSource;
   }

   public final void run() {
      j0 state = this.do_;
      Callable callable = this.volatile_;
      TaskCompletionSource taskSource = this.interface_;
      // getClass acts as a null check on the state, throwing NullPointerException out of run
      // before any work or cancellation check.
      state.getClass();
      CancellationToken cancellationToken = this.final_;
      // When cancellation was requested before start, neither the setup nor the callable runs.
      if (cancellationToken.isCancellationRequested()) {
         this.strictfp_.cancel();
      } else {
         try {
            Object result;
            try {
               // One-time initialization before the first task runs.
               if (!((AtomicBoolean)state.for_).get()) {
                  // The flag is set only after else_ returns, so if setup throws, the flag stays
                  // false and the next task retries the setup.
                  state.else_();
                  ((AtomicBoolean)state.for_).set(true);
               }

               if (!cancellationToken.isCancellationRequested()) {
                  result = callable.call();
               } else {
                  this.strictfp_.cancel();
                  return;
               }
            } catch (RuntimeException e) {
               // Only runtime exceptions are wrapped; checked exceptions from call skip this and
               // reach the outer catch unchanged, as does this MlKitException.
               throw new MlKitException("Internal error has occurred when executing ML Kit tasks", e);
            }

            // A result that arrives after cancellation was requested is dropped and the task is
            // cancelled.
            if (cancellationToken.isCancellationRequested()) {
               this.strictfp_.cancel();
               return;
            }

            taskSource.setResult(result);
         } catch (Exception e) {
            // A failure that follows a cancellation request is reported as cancellation, not as an
            // error.
            if (cancellationToken.isCancellationRequested()) {
               this.strictfp_.cancel();
            } else {
               taskSource.setException(e);
            }

         }

      }
   }
}
