/*
 * Starts one transaction job: it sets the wrapper's transaction flag, then launches a coroutine
 * that receives the params and the wrapper.
 */
package com.brivirel.scanner.documents.db;

import com.google.android.exoplayer2.upstream.p_2;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.m0;
import kotlinx.coroutines.z0;

public final class TransactionRunnable implements Runnable {
    public final TransactionParams params;

    public final BoxStoreWrapper transactions;

    public TransactionRunnable(BoxStoreWrapper transactions, TransactionParams params) {
        this.transactions = transactions;
        this.params = params;

    }

    @Override
    public final void run() {
        BoxStoreWrapper transactions = this.transactions;
        // The flag is set before the launch, so it is already true when the undispatched coroutine
        // begins running on this thread.
        transactions.transactionActive.set(true);
        // The UNDISPATCHED start runs the block on the calling thread until its first suspension,
        // and only then hands it to a dispatcher.
        p_2.a(z0.do_, m0.if_, CoroutineStart.UNDISPATCHED, new BoxStoreWrapper$transactions$1$1$1(params, transactions, null));
    }
}
