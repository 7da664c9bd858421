/*
 * CameraException subclass that only carries the throwable passed as its cause.
 */
package com.brivirel.scanner.camera

class CameraNotFoundException(cause: Throwable) : CameraException(cause)
