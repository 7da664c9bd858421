/*
 * An empty interface with no members, implemented by ClickActionWrapper.
 */
package com.brivirel.scanner.basescanner.view;

public interface ClickActionHolder {
}
