/*
 * List matcher for string operators. It runs under StringOperator mode 0, so the configured value
 * arrives as a list of strings built from a JSON array. matchMode picks the test, and every
 * comparison ignores case. StringRuleParser maps EQUAL to 0, IN to 1, NOT_EQUAL to 2 and NOT_IN to
 * 3.
 */
package com.brivirel.android.houston.targeting.expression.rule.string;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class StringMatcher extends StringOperator {
    public final int matchMode;

    public StringMatcher(int mode) {
        super(0);
        this.matchMode = mode;
    }

    @Override
    public final boolean test(String instance, ArrayList list) {
        Object found = null;
        switch (this.matchMode) {
            case 0: {
                // EQUAL and NOT_EQUAL look at the single entry that singleOrNull picks. If that is null,
                // both fail.
                String single = (String) CollectionsKt.singleOrNull(list);
                return single != null && StringsKt.equals(single, instance, true);
            }
            // IN: true as soon as any entry equals the instance. An empty list gives false.
            case 1: {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (StringsKt.equals((String) next, instance, true)) {
                        found = next;
                        break;
                    }
                }
                return found != null;
            }
            // Example: the list ["de"] and instance "DE" give false, while the list ["de","fr"]
            // also gives false because singleOrNull yields null.
            case 2: {
                String single = (String) CollectionsKt.singleOrNull(list);
                return single != null && !StringsKt.equals(single, instance, true);
            }
            // NOT_IN: true only when no entry matches. Example: the list ["us","gb"] and instance
            // "US" give false, and an empty list gives true.
            default: {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (StringsKt.equals((String) next, instance, true)) {
                        found = next;
                        break;
                    }
                }
                return found == null;
            }
        }
    }
}
