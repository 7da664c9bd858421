/*
 * Three flash light modes, On, Off and Auto, declared as bare constants with no label strings.
 */
package com.brivirel.scanner.analytics.event.enum_;

public enum DocumentFlashLightMode {
    On,
    Off,
    Auto,
}
