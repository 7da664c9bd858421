/*
 * Builds a lookup from each position type's ordinal to a case number: 1 for FIRST, 2 for MIDDLE
 * and 3 for LAST. Each store has its own NoSuchFieldError guard, so a constant missing at run time
 * leaves its slot at 0 while the other slots are still filled.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection;

public abstract class PositionTypeSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$export$singleFile$settings$pagesSelection$HorizontalBetweenSpaceItemDecoration$PositionType;

    static {
        int[] map = new int[HorizontalBetweenSpaceItemDecoration.PositionType.values().length];
        try {
            map[HorizontalBetweenSpaceItemDecoration.PositionType.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[HorizontalBetweenSpaceItemDecoration.PositionType.MIDDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[HorizontalBetweenSpaceItemDecoration.PositionType.LAST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$brivirel$scanner$export$singleFile$settings$pagesSelection$HorizontalBetweenSpaceItemDecoration$PositionType = map;
    }
}
