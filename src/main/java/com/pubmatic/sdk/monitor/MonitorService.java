/*
 * Binder interface type with no methods of its own, shared by MonitorServiceProxy and
 * MonitorServiceStub.
 */
package com.pubmatic.sdk.monitor;

import android.os.IInterface;

public interface MonitorService extends IInterface {

}
