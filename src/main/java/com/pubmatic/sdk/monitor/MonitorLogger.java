/*
 * Receives POBLog messages and wraps each as {"data":[entry]} using POBMonitor.getLogData. It then
 * hands the result to a LogDispatchTask run through ThreadUtils.
 */
package com.pubmatic.sdk.monitor;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.utility.ThreadUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MonitorLogger implements POBLog.POBLogging {

    /**
     * Its webView is where LogDispatchTask delivers each payload.
     */
    public final POBMonitor monitor;

    public MonitorLogger(final POBMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void log(@NonNull final POBLog.POBLogMessage logMessage) {
        final JSONObject logData = POBMonitor.getLogData(logMessage);
        final JSONArray array = new JSONArray();
        array.put(logData);

        final JSONObject data = new JSONObject();
        try {
            data.put("data", array);
        } catch (final JSONException exception) {
            // ignored
        }
        // The object is empty only if the put failed, and then nothing is dispatched.
        if (data.length() > 0) {
            ThreadUtils.execute(new LogDispatchTask(this, data));
        }
    }
}
