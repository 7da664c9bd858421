/*
 * Lists the three flash modes On, Off and Auto as bare constants.
 */
package com.brivirel.scanner.analytics.event.enum_

enum class DocumentFlashLightMode {
    On,
    Off,
    Auto;
}
