/*
 * Plain holder for an event's name, data and code, each possibly null.
 */
package com.pubmatic.sdk.monitor;

import androidx.annotation.Nullable;

public final class MonitorEvent {
    @Nullable
    public String name;
    @Nullable
    public String data;
    @Nullable
    public Integer code;
}
