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
    public boolean compare(int i, int i2) {
        throw new AbstractMethodError();
    }

    // Overridden only by the operators that match string lists (mode 0).
    public boolean test(String str, ArrayList arrayList) {
        throw new AbstractMethodError();
    }

    public StringOperator(int i) {
        this.mode = i;
    }

    public final boolean matchesValue(Object obj, String str) {
        switch (this.mode) {
            case 0:
                boolean z = false;
                // A configured value that is not a JSONArray makes mode 0 fail.
                if (obj instanceof JSONArray) {
                    JSONArray jSONArray = (JSONArray) obj;
                    Iterable arrayList = new ArrayList(jSONArray.length());
                    int length = jSONArray.length();
                    // optString converts non-string entries to text, so test always receives
                    // String elements.
                    for (int i = 0; i < length; i++) {
                        ((ArrayList) arrayList).add(jSONArray.optString(i));
                    }
                    if (test(str, (ArrayList) arrayList)) {
                        z = true;
                    }
                }
                return z;
            default:
                boolean z2 = false;
                // Argument order matters: the configured value goes first and the actual value
                // second. A non-string configured value fails.
                if (obj instanceof String) {
                    if (compare(VersionParser.parseVersion((String) obj), VersionParser.parseVersion(str))) {
                        z2 = true;
                    }
                }
                return z2;
        }
    }
}
