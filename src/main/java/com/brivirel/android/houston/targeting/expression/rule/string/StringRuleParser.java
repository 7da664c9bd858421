/*
 * Builds string rules from the parsed id, operator and value. The operator is resolved first into
 * a StringMatcher mode. The id then selects what is compared. An unknown operator or id yields
 * null, so ExpressionParser moves on to its next factory.
 */
package com.brivirel.android.houston.targeting.expression.rule.string;

import java.util.Locale;

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage;
import com.brivirel.android.houston.targeting.expression.TargetingExpression;
import com.brivirel.android.houston.targeting.expression.rule.RuleExpression;
import com.brivirel.android.houston.targeting.expression.rule.RuleParser;

public final class StringRuleParser extends RuleParser {
    public static final StringRuleParser INSTANCE = new StringRuleParser();

    @Override
    public final TargetingExpression create(String id, String operator, Object value, DiskHoustonStorage diskHoustonStorage) {
        RuleExpression ruleExpression = null;
        // Locale.ROOT keeps upper-casing independent of the device locale. Without it, a locale
        // such as Turkish would change how the letter i is upper-cased.
        Locale locale = Locale.ROOT;
        String upperCase = operator.toUpperCase(locale);
        StringMatcher stringMatcher = null;
        // The hash comparisons only narrow the branch. Each branch still confirms with equals, so
        // a hash collision cannot pick the wrong operator. Example: "in" becomes "IN" and then
        // StringMatcher mode 1.
        int hashCode = upperCase.hashCode();
        if (hashCode != -1986339279) {
            if (hashCode != 2341) {
                if (hashCode == 66219796) {
                    if (upperCase.equals("EQUAL")) {
                        stringMatcher = new StringMatcher(0);
                    }
                } else if (hashCode == 1022422664 && upperCase.equals("NOT_EQUAL")) {
                    stringMatcher = new StringMatcher(2);
                }
            } else if (upperCase.equals("IN")) {
                stringMatcher = new StringMatcher(1);
            }
        } else if (upperCase.equals("NOT_IN")) {
            stringMatcher = new StringMatcher(3);
        }
        // The operator is checked before the id, so an unknown operator rejects the object
        // whatever its id.
        if (stringMatcher == null) {
            return null;
        }
        switch (id.toUpperCase(locale)) {
            case "REGION":
                // REGION compares against the region read from storage settings once, here at
                // parse time. It is not re-read on each evaluation.
                ruleExpression = new FixedStringRule(diskHoustonStorage.getSettings().getRegion(), value, stringMatcher);
                break;
            case "NETWORK":
                ruleExpression = new StringRule(value, stringMatcher, 2);
                break;
            case "LANGUAGE":
                ruleExpression = new StringRule(value, stringMatcher, 1);
                break;
            case "COUNTRY":
                ruleExpression = new StringRule(value, stringMatcher, 0);
                break;
            // Unrecognised ids leave ruleExpression null.
            default:
                break;
        }
        return ruleExpression;
    }
}
