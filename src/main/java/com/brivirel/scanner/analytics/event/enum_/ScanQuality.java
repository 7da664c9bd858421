/*
 * Four scan quality levels declared from Low up to HD, so ordinal order follows that rising
 * sequence.
 */
package com.brivirel.scanner.analytics.event.enum_;

public enum ScanQuality {
    Low,
    Medium,
    High,
    HD,
}
