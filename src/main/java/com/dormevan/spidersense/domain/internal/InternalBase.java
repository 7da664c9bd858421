/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package com.dormevan.spidersense.domain.internal;

public abstract class InternalBase {
}
