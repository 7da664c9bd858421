/*
 * Names two int ids so other code can use them by name.
 */
package com.brivirel.am4;

public abstract class AttrIds {
    public static final int amAlertStyle = 2130968678;
    public static final int amBottomSheetAlertStyle = 2130968679;
}
