/*
 * Holds integer view ids as static final fields, and editText alone is assigned in the static
 * block.
 */
package com.dormevan.oracle;

public abstract class ViewIds {
    public static final int dropDownLayout = 2131362490;

    public static final int dropDownList = 2131362491;

    public static final int editText;

    public static final int container = 2131362342;

    static {
        editText = 2131362505;
    }
}
