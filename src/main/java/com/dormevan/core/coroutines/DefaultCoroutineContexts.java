/*
 * Implements CoroutineContextProvider with no state of its own; both constructors are empty, and
 * INSTANCE uses the int one.
 */
package com.dormevan.core.coroutines;

public final class DefaultCoroutineContexts implements CoroutineContextProvider {
    public static final DefaultCoroutineContexts INSTANCE = new DefaultCoroutineContexts(0);

    public DefaultCoroutineContexts() {
    }

    public DefaultCoroutineContexts(int i) {
    }
}
