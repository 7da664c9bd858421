/*
 * Abstract unchecked exception base that always wraps a non-null underlying cause.
 */
package com.brivirel.scanner.camera

abstract class CameraException(cause: Throwable) : RuntimeException(cause)
