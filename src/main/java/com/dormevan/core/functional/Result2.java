/*
 * Abstract base with no members; EitherError and EitherSuccess values are returned under this
 * type.
 */
package com.dormevan.core.functional;

public abstract class Result2 {
}
