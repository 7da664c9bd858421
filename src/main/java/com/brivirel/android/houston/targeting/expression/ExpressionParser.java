/*
 * Finds the first registered factory that accepts a JSON object. Each factory in factories gets
 * the same object and storage in list order. The first non-null expression wins, and null means no
 * factory recognised the object.
 */
package com.brivirel.android.houston.targeting.expression;

import java.util.List;

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage;
import com.brivirel.android.houston.targeting.expression.rule.string.StringRuleParser;
import com.brivirel.android.houston.targeting.expression.rule.version.VersionRule;

import org.json.JSONObject;

public abstract class ExpressionParser {

    public static final TargetingExpression parse(JSONObject object, DiskHoustonStorage diskHoustonStorage) {
        // Order decides ties. An object that several factories can parse always goes to the
        // earliest one in the list.
        for (ExpressionFactory factory : (List<ExpressionFactory>) factories) {
            TargetingExpression expression = factory.parse(object, diskHoustonStorage);
            if (expression != null) {
                return expression;
            }
        }
        return null;
    }

    /**
     * Fixed-size list from Arrays.asList. It can be read and its entries replaced, but nothing can
     * be added or removed.
     */
    public static final List factories = java.util.Arrays.asList(new ExpressionFactory[]{ExpressionParser2.INSTANCE, StringRuleParser.INSTANCE, VersionRule.INSTANCE});
}
