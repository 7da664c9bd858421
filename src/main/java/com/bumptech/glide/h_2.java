/*
 * Coroutine exception handler shared by two kinds of owner. The constructor used sets do_ to 0 for
 * an i_2 or 1 for a TransactionsService, and stores that owner in final_. In handleException the
 * i_2 branch only calls getClass, while the service branch logs the throwable and has the service
 * schedule its next attempt.
 */
package com.bumptech.glide;

import com.brivirel.android.transaction.manager.service.TransactionsService;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.z;

public final class h_2 extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final Object final_;
    public final int do_;

    public h_2(i_2 loader) {
        super(z.do_);
        this.do_ = 0;
        this.final_ = loader;
    }
    public h_2(TransactionsService transactionsService) {
        super(z.do_);
        this.do_ = 1;
        this.final_ = transactionsService;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        // Any value other than 0 takes the service branch.
        switch (do_) {
            case 0:
                ((i_2)this.final_).getClass();
                break;
            default:
                TransactionsService transactionsService = (TransactionsService) this.final_;
                transactionsService.log("TransactionsService: handle exception " + throwable);
                TransactionsService.scheduleNextAttempt2(transactionsService);
                break;
        }
    }
}
