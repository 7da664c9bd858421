/*
 * Integer constants for the view ids of the container, the drop-down layout, the drop-down list
 * and the edit text.
 */
package com.dormevan.oracle;

public abstract class OracleIds {
    public static final int container = 2131362222;
    public static final int dropDownLayout = 2131362339;
    public static final int dropDownList = 2131362340;
    public static final int editText = 2131362350;
}
