/*
 * Maps every flash mode it receives to OFF, whatever the argument.
 */
package com.brivirel.scanner.camera

object FlashModeMap : (AndroidCamera.Flash) -> AndroidCamera.Flash {
    override fun invoke(it: AndroidCamera.Flash): AndroidCamera.Flash = AndroidCamera.Flash.OFF
}
