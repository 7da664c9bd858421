/*
 * Empty interface, the type returned by the item registry holder.
 */
package com.dormevan.secretmenu.domain;

public interface SecretMenuItemSource {
}
