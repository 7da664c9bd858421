/*
 * Passes the billing bind callbacks into AdjustService: on connect it stores the interface, clears
 * the pending-bind flag and starts the purchase check, and on disconnect it drops the interface.
 */
package com.brivirel.b.adjust;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

final class AdjustServiceConnection implements ServiceConnection
{
    private AdjustService service;

    AdjustServiceConnection(AdjustService service)
    {
        this.service = service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName)
    {
        service.billingService = null;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder)
    {
        // Cleared first, so later start commands see the bind as finished.
        service.binding = false;
        service.billingService = IInAppBillingService.Stub.asInterface(iBinder);
        service.checkPurchases();
    }
}
