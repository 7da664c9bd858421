/*
 * Marker interface with no members; ScreenshotSelection keeps one as its owner.
 */
package com.brivirel.scanner.screenshot;

public interface ScreenshotListItem {
}
