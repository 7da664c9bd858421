package com.brivirel.android.houston.targeting.expression.rule.string;

import java.util.ArrayList;

import org.json.JSONArray;

import com.brivirel.android.houston.targeting.expression.rule.RuleTag;
import com.brivirel.android.support.VersionParser;

/**
 * Mode 0 matches a string against a JSON array of strings. Mode 1 compares parsed versions.
 */
public abstract class StringOperator implements RuleTag {
    public final int mode;

    // Overridden only by the operators that compare versions (mode 1).
    public boolean compare(int actual, int expected) {
        throw new AbstractMethodError();
    }

    // Overridden only by the operators that match string lists (mode 0).
    public boolean test(String actual, ArrayList expectedValues) {
        throw new AbstractMethodError();
    }

    public StringOperator(int mode) {
        this.mode = mode;
    }

    public final boolean matchesValue(Object expected, String actual) {
        switch (this.mode) {
            case 0:
                boolean listMatched = false;
                // A configured value that is not a JSONArray makes mode 0 fail.
                if (expected instanceof JSONArray) {
                    JSONArray array = (JSONArray) expected;
                    ArrayList values = new ArrayList(array.length());
                    int length = array.length();
                    // optString converts non-string entries to text, so test always receives
                    // String elements.
                    for (int i = 0; i < length; i++) {
                        values.add(array.optString(i));
                    }
                    if (test(actual, values)) {
                        listMatched = true;
                    }
                }
                return listMatched;
            default:
                boolean versionMatched = false;
                // Argument order matters: the actual value goes first and the configured value
                // second, so GREATER "10" holds on a device above 10. A non-string configured
                // value fails.
                if (expected instanceof String) {
                    if (compare(VersionParser.parseVersion(actual), VersionParser.parseVersion((String) expected))) {
                        versionMatched = true;
                    }
                }
                return versionMatched;
        }
    }
}
