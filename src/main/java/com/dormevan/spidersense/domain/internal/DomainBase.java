/*
 * Declares an empty abstract class with no members, usable only as a common supertype.
 */
package com.dormevan.spidersense.domain.internal;

public abstract class DomainBase {
}
