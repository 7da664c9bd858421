/*
 * A single-method contract for back-press handling that returns a boolean.
 */
package com.brivirel.scanner;

public interface BackPressHandler {
    boolean onBackPressed();
}
