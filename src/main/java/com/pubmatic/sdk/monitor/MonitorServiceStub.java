/*
 * Abstract Binder base for MonitorService; MonitorServiceConnection reads its
 * firstTransactionCode.
 */
package com.pubmatic.sdk.monitor;

import android.os.Binder;

public abstract class MonitorServiceStub extends Binder implements MonitorService {

    public static final int firstTransactionCode;

    static {
        firstTransactionCode = 0;
    }
}
