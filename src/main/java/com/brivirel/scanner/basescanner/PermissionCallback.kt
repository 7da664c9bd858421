package com.brivirel.scanner.basescanner

/** Work that runs once the permission is there. */
fun interface PermissionCallback {
    fun proceed()
}
