/*
 * Pairs a callback with a coroutine scope for TransactionRunnable to pass into its launched job.
 */
package com.brivirel.scanner.documents.db;

import kotlin.jvm.functions.o;

import kotlinx.coroutines.q_2;
import kotlinx.coroutines.r_2;

public final class TransactionParams {
    public final o callback;
    public final q_2 scope;

    public TransactionParams(o callback, r_2 scope) {
        this.callback = callback;
        this.scope = scope;
    }
}
