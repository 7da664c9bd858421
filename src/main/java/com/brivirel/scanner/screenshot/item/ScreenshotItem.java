/*
 * Empty abstract base class for screenshot items; it declares no members.
 */
package com.brivirel.scanner.screenshot.item;

public abstract class ScreenshotItem {
}
