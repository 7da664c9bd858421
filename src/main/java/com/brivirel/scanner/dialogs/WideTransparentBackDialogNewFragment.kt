package com.brivirel.scanner.dialogs

/**
 * The newer wide dialog (rename, barcode info): the same transparent window as
 * [WideTransparentBackDialogFragment], as wide as [dialogWidth].
 */
open class WideTransparentBackDialogNewFragment : WideTransparentBackDialogFragment()
