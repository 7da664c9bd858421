/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.brivirel.scanner.screenshot.item;

public abstract class ScreenshotItemBase {
}
