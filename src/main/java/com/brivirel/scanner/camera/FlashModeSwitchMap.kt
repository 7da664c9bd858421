/*
 * Yields OFF for every flash mode it receives, ignoring the input.
 */
package com.brivirel.scanner.camera

object FlashModeSwitchMap : (AndroidCamera.Flash) -> AndroidCamera.Flash {
    override fun invoke(flashMode: AndroidCamera.Flash): AndroidCamera.Flash = AndroidCamera.Flash.OFF
}
