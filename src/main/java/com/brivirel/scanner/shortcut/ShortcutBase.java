/*
 * Empty abstract type, used as a constructor parameter by MediaCompatibilityHelper.
 */
package com.brivirel.scanner.shortcut;

public abstract class ShortcutBase {}
