/*
 * Turns one JSON object into a TargetingExpression, or returns null when it cannot handle that
 * object.
 */
package com.brivirel.android.houston.targeting.expression;

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage;

import org.json.JSONObject;

public interface ExpressionFactory {
    public TargetingExpression parse(JSONObject json, DiskHoustonStorage storage);
}
