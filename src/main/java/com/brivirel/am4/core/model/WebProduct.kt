package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

/**
 * A store product that a web view action offers on its page, shown when its rule holds.
 */
@Keep
class WebProduct(
    val id: String,
    val type: WebProductType,
    val rule: Rule
)
