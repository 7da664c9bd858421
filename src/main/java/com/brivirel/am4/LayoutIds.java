package com.brivirel.am4;

/**
 * Layout resource ids; they must match the app's compiled resources.
 */
public abstract class LayoutIds {
    public static final int layout_action_screen = 2131558656;
    public static final int layout_action_sheet_dialog = 2131558657;
}
