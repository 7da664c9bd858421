/*
 * Holds a Kotlin Function0 click action in a public field; this class stores it but never invokes
 * it.
 */
package com.brivirel.scanner.basescanner.view;

public final class ClickActionWrapper implements ClickActionHolder {

    public final kotlin.jvm.functions.Function0 action;

    public ClickActionWrapper(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }
}
