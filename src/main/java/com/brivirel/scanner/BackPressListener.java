/*
 * Lets an implementer react to a back press and report a boolean result to its caller.
 */
package com.brivirel.scanner;

public interface BackPressListener {
  boolean onBackPressed();
}
