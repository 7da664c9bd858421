/*
 * Plain mutable holder of two counts, filled in through DialogBuilder.configure.
 */
package com.brivirel.ktandroid.dialog;

public final class DialogState {

    public int secondaryCount;
    public int primaryCount;
}
