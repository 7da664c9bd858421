package com.brivirel.scanner.library

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Lays [list] out on a 1080x1920 screen and returns the rows that it draws. */
fun layOutRows(list: RecyclerView): List<View> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { list.getChildAt(it) }
}
