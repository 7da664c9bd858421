/*
 * A button with a `Value`-list title and a style parsed from default, cancel or destructive. It
 * also carries its own list of nested actions.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Button(
    val title: List<Value>,
    val style: ButtonStyle,
    val actions: List<Action>
) {

    enum class ButtonStyle {
        @SerializedName("default")
        DEFAULT,

        @SerializedName("cancel")
        CANCEL,

        @SerializedName("destructive")
        DESTRUCTIVE
    }
}
