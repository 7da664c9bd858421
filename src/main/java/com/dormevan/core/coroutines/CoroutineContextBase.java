/*
 * Abstract class with no members; subclasses inherit only its type.
 */
package com.dormevan.core.coroutines;

public abstract class CoroutineContextBase {
}
