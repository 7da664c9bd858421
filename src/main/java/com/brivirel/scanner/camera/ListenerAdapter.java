/*
 * Stores the given function object as a CallbackListener and declares no methods of its own.
 */
package com.brivirel.scanner.camera;

public final class ListenerAdapter implements CallbackListener {
    public final kotlin.jvm.functions.o listener;

    public ListenerAdapter(kotlin.jvm.functions.o listener) {
        this.listener = listener;
    }
}
