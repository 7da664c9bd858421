/*
 * Lists the page-number color choices, each pairing a color resource for the number's text with
 * one for behind it; the placement dialog's palette shows every constant, in declaration order.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering

import androidx.annotation.ColorRes
import com.brivirel.scanner.app.R

enum class PageNumberColor(@ColorRes val text: Int, @ColorRes val back: Int) {
    Transparent(R.color.back_number_black, R.color.back_number_transparent),
    White(R.color.text_number_black, R.color.back_number_white),
    Black(R.color.text_number_white, R.color.back_number_black),
    Gray(R.color.text_number_white, R.color.back_number_gray),
    Cyan(R.color.text_number_white, R.color.back_number_cyan),
    Green(R.color.text_number_white, R.color.back_number_green),
    Red(R.color.text_number_white, R.color.back_number_red),
    Blue(R.color.text_number_white, R.color.back_number_blue),
    Orange(R.color.text_number_white, R.color.back_number_orange);

}
