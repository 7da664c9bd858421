/*
 * Returns the value i_2.this_ gives for 16 when invoked.
 */
package com.brivirel.scanner.tips

import kotlin.jvm.internal.i_2

class AbstractPopupTipsControllerDefaultMargin : () -> Int {

    override fun invoke(): Int = i_2.this_(16)
}
