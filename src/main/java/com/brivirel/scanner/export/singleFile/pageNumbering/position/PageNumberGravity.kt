/*
 * Four page-number positions, each holding the android.view.Gravity flags that place the number
 * inside the page frame.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering.position

import android.view.Gravity

enum class PageNumberGravity(val gravityFlag: Int) {
    BottomEnd(Gravity.BOTTOM or Gravity.END),
    BottomCentered(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL),
    BottomStart(Gravity.BOTTOM or Gravity.START),
    TopEnd(Gravity.TOP or Gravity.END)
}
