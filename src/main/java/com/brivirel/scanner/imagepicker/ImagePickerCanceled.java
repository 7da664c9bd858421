/*
 * Image picker result subtype with no fields of its own.
 */
package com.brivirel.scanner.imagepicker;

public final class ImagePickerCanceled extends ImagePickerResult {
}
