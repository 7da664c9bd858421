/*
 * Declares an empty interface, with no members, in the domain package.
 */
package com.dormevan.secretmenu.domain;

public interface SecretMenuDataSource {
}
