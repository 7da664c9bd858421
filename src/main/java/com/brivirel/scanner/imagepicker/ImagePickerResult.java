/*
 * Empty abstract base type for image picker results, such as cancellation.
 */
package com.brivirel.scanner.imagepicker;

public abstract class ImagePickerResult {
}
