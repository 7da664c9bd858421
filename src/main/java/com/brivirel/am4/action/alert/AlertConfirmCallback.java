/*
 * Single-method callback with no arguments or result, for a confirm step.
 */
package com.brivirel.am4.action.alert;

public interface AlertConfirmCallback {
    void onConfirm();
}
