/*
 * Creates a ReadyStrategy, the type that BillingClient.startTransactionService accepts, bound to a
 * client, a reason string and handlers for start, connect, success, error, timeout and suspend.
 */
package com.brivirel.android.billing.abstraction.init.transactionService;

import com.brivirel.android.billing.abstraction.BillingClient;

import unnamed.ow1;
import unnamed.qw1;
import unnamed.yk5;

public interface ReadyStrategyFactory {

    ReadyStrategy create(
            BillingClient client,
            ow1<yk5> onStart,
            ow1<yk5> onConnect,
            ow1<yk5> onSuccess,
            qw1<? super Integer, yk5> onError,
            ow1<yk5> onTimeout,
            ow1<yk5> onSuspend,
            String reason
    );

}
