/*
 * Four camera quality levels, with ordinals rising in declared order from Low to HD.
 */
package com.brivirel.scanner.camera

enum class CameraQuality {
    Low,
    Medium,
    High,
    HD
}
