/*
 * Resumes a suspended coroutine from Play Services Task callbacks, and the kind decides how each
 * outcome is delivered. In onComplete, kinds 0, 1 and 2 resume with the String result, or with
 * null when the task did not succeed. Any other kind casts the continuation to a cancellable one
 * and resumes with the result or a Failure, or else cancels it. In onFailure, kind 0 turns an ML
 * Kit error into an empty list and any other exception into a Failure; every other kind resumes
 * with an EitherError.
 */
package com.brivirel.am4.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.MlKitException;

import com.dormevan.core.functional.EitherError;

import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuation;

public final class TaskCallback implements OnCompleteListener, OnFailureListener {

   /**
    * Set at construction; any value other than 0, 1 or 2 takes the default branches.
    */
   public final int kind;
   /**
    * The default branches cast this to CancellableContinuation, so for those kinds it must be one.
    */
   public final Continuation continuation;


   public TaskCallback(int kind, Continuation continuation) {
      this.kind = kind;
      this.continuation = continuation;
   }

   @Override
   public void onComplete(Task task) {
      switch (this.kind) {
         default: {
            Continuation cont = continuation;

            Exception exception = task.getException();
            // The exception is checked before cancellation, and the result is read only when
            // neither applies.
            if (exception == null) {
               boolean canceled = task.isCanceled();
               CancellableContinuation cancellable = (CancellableContinuation) cont;
               if (canceled) {
                  // Cancels the waiting coroutine without a specific cause.
                  cancellable.cancel(null);
               } else {
                  cancellable.resumeWith(task.getResult());
               }
            } else {
               ((CancellableContinuation) cont).resumeWith(new Result.Failure(exception));
            }
            break;
         }
         case 1: {
            Continuation cont = continuation;
            // A cancelled task also counts as not successful, so it too resumes with null.
            if (!task.isSuccessful()) {
               cont.resumeWith((Object) null);
            } else {
               cont.resumeWith((String) task.getResult());
            }
            break;
         }
         case 2: {
            Continuation cont = continuation;
            if (!task.isSuccessful()) {
               cont.resumeWith((Object) null);
            } else {
               cont.resumeWith((String) task.getResult());
            }
            break;
         }
         case 0: {
            Continuation cont = continuation;
            if (task.isSuccessful()) {
               cont.resumeWith((String) task.getResult());
            } else {
               cont.resumeWith((Object) null);
            }
            break;
         }
      }
   }

   @Override
   public void onFailure(Exception e) {
      switch (this.kind) {
         default: {
            Continuation cont = continuation;
            ((CancellableContinuation) cont).resumeWith(new EitherError(e));
            break;
         }
         case 0: {
            Continuation cont = continuation;
            // An ML Kit error ends with an empty list instead of a failure; any other exception
            // resumes as a Failure.
            if (e instanceof MlKitException) {
               timber.log.c_2.do_.const_(e);
               cont.resumeWith(EmptyList.INSTANCE);
            } else {
               timber.log.c_2.for_(e);
               cont.resumeWith(new Result.Failure(e));
            }
            break;
         }
      }
   }
}
