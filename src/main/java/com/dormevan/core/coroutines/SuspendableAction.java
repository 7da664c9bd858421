/*
 * Callback type whose execute receives a continuation and returns an untyped Object.
 */
package com.dormevan.core.coroutines;

public interface SuspendableAction {
    Object execute(kotlin.coroutines.c_2 continuation);
}
