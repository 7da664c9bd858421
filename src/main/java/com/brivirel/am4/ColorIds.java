/*
 * Names one int id so other code can use it by name.
 */
package com.brivirel.am4;

public abstract class ColorIds {
    public static final int cancelDialogButtonColor = 2131099838;
}
