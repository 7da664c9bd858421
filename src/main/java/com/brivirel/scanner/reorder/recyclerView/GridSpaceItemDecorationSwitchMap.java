/*
 * Holds two lookups, one for each position enum of GridSpaceItemDecoration, and each maps a
 * constant's ordinal to a case number from 1 to 3: TOP, MIDDLE, BOTTOM for rows and LEFT, MIDDLE,
 * RIGHT for columns.
 */
package com.brivirel.scanner.reorder.recyclerView;

public abstract class GridSpaceItemDecorationSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$reorder$recyclerView$GridSpaceItemDecoration$VerticalPositionType;
    public static final int[] $SwitchMap$com$brivirel$scanner$reorder$recyclerView$GridSpaceItemDecoration$HorizontalPositionType;

    static {
        int[] verticalMap = new int[GridSpaceItemDecoration.VerticalPositionType.values().length];
        // Each assignment has its own NoSuchFieldError catch, so a constant missing at runtime
        // leaves its slot at 0 without stopping the rest.
        try {
            verticalMap[GridSpaceItemDecoration.VerticalPositionType.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            verticalMap[GridSpaceItemDecoration.VerticalPositionType.MIDDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            verticalMap[GridSpaceItemDecoration.VerticalPositionType.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$reorder$recyclerView$GridSpaceItemDecoration$VerticalPositionType = verticalMap;
        // Each array is assigned to its static field only after its own entries are set.
        int[] horizontalMap = new int[GridSpaceItemDecoration.HorizontalPositionType.values().length];
        try {
            horizontalMap[GridSpaceItemDecoration.HorizontalPositionType.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            horizontalMap[GridSpaceItemDecoration.HorizontalPositionType.MIDDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            horizontalMap[GridSpaceItemDecoration.HorizontalPositionType.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$reorder$recyclerView$GridSpaceItemDecoration$HorizontalPositionType = horizontalMap;
    }
}
