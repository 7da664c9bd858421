/*
 * A startup step whose work runs in a no-argument init.
 */
package com.brivirel.scanner.init;

public interface Initializer {
   void init();
}
