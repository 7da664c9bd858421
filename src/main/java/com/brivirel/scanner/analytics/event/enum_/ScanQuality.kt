/*
 * Lists four scan qualities from Low to HD, and ordinal follows that order.
 */
package com.brivirel.scanner.analytics.event.enum_

enum class ScanQuality {
    Low,
    Medium,
    High,
    HD
}
