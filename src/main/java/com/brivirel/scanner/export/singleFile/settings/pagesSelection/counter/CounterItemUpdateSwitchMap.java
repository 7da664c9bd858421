/*
 * Maps each counter update kind's ordinal to a case number: 1 for CountUpdate and 2 for
 * LimitUpdate. A NoSuchFieldError on either constant leaves that slot at 0 and does not stop the
 * other slot being filled.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection.counter;

public abstract class CounterItemUpdateSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$export$singleFile$settings$pagesSelection$counter$CounterItemUpdate;

    static {
        int[] map = new int[CounterItemUpdate.values().length];
        try {
            map[CounterItemUpdate.CountUpdate.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[CounterItemUpdate.LimitUpdate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$brivirel$scanner$export$singleFile$settings$pagesSelection$counter$CounterItemUpdate = map;
    }
}
