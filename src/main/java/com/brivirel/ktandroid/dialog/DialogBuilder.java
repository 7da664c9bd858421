/*
 * Base dialog builder holding shared settings; configure hands the settings object to a
 * caller-supplied block, which changes it in place.
 */
package com.brivirel.ktandroid.dialog;

import kotlin.jvm.functions.Function1;

public abstract class DialogBuilder {

    public final DialogState settings;
    public final boolean cancelable;
    public int styleRes;
    public int requestCode;

    public DialogBuilder() {
        this.cancelable = true;
        this.settings = new DialogState();
    }

    public final void configure(Function1 block) {
        block.invoke(this.settings);
    }
}
