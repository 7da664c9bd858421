/*
 * Memberless CoroutineContextBase subclass with a shared INSTANCE; its implicit public constructor
 * still permits more instances.
 */
package com.dormevan.core.coroutines;

public final class ImmediateCoroutineContext extends CoroutineContextBase {
    public static final ImmediateCoroutineContext INSTANCE = new ImmediateCoroutineContext();
}
