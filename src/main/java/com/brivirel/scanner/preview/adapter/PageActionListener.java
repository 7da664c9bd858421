/*
 * Callback interface with a single no-argument action method.
 */
package com.brivirel.scanner.preview.adapter;

public interface PageActionListener {

    void onAction();
}
