/*
 * Base factory for rules described by the JSON keys "id", "operator" and "value". parse checks
 * that all three are present, then hands them to a subclass's create. That method picks the
 * concrete rule or returns null.
 */
package com.brivirel.android.houston.targeting.expression.rule;

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage;
import com.brivirel.android.houston.targeting.expression.ExpressionFactory;
import com.brivirel.android.houston.targeting.expression.TargetingExpression;

import org.json.JSONObject;

public abstract class RuleParser implements ExpressionFactory {

    @Override
    public final TargetingExpression parse(JSONObject object, DiskHoustonStorage diskHoustonStorage) {
        // optString gives an empty string for a missing key. Both a missing and an empty id
        // therefore become null and reject the object.
        String id = object.optString("id");
        if (id.length() <= 0) {
            id = null;
        }
        if (id == null) {
            return null;
        }
        String operatorKey = object.optString("operator");
        if (operatorKey.length() <= 0) {
            operatorKey = null;
        }
        if (operatorKey == null) {
            return null;
        }
        // opt returns null only for an absent key. A JSON null value arrives as JSONObject.NULL
        // and is passed on to create.
        Object opt = object.opt("value");
        if (opt == null) {
            return null;
        }
        return create(id, operatorKey, opt, diskHoustonStorage);
    }

    public abstract TargetingExpression create(String idKey, String operatorKey, Object valueKey, DiskHoustonStorage diskHoustonStorage);
}
