/*
 * Model for a date header row, holding the screenshots shown under it.
 */
package com.brivirel.scanner.screenshot.item

data class GroupDate(val date: Long, val screenshots: List<Screenshot>) : ScreenshotItemBase()
