package com.brivirel.android.houston.targeting.expression.rule.string;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class StringMatcher extends StringOperator {
    public final int mode2;

    /**
     * mode comes from StringRuleParser: 0 EQUAL, 1 IN, 2 NOT_EQUAL, 3 NOT_IN. The operator mode is
     * fixed at 0, so matchesValue routes through test.
     */
    public StringMatcher(int mode) {
        super(0);
        this.mode2 = mode;
    }

    @Override
    public final boolean test(String instance, ArrayList list) {
        Object found = null;
        boolean z = false;
        switch (this.mode2) {
            case 0: {
                // EQUAL and NOT_EQUAL look at the single entry that singleOrNull picks. If that is null,
                // both fail.
                String str = (String) CollectionsKt.singleOrNull(list);
                return str != null ? StringsKt.equals(str, instance, true) : z;
            }
            case 1: {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (StringsKt.equals((String) next, instance, true)) {
                        found = next;
                        break;
                    }
                }
                return found != null ? true : z;
            }
            case 2: {
                String str2 = (String) CollectionsKt.singleOrNull(list);
                return str2 != null && !StringsKt.equals(str2, instance, true) ? true : z;
            }
            // NOT_IN holds when no entry matches, so an empty list passes.
            default: {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (StringsKt.equals((String) next, instance, true)) {
                        found = next;
                        break;
                    }
                }
                return !(found != null ? true : z);
            }
        }
    }
}
