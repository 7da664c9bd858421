package com.brivirel.scanner.password

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the check-password screen: the screen that asked ("source", as ActionCheckPassword passes it)
 * and the key its result is set under.
 */
data class CheckPasswordFragmentArgs(
    val source: String,
    val resultKey: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckPasswordFragmentArgs = CheckPasswordFragmentArgs(
            bundle.getString("source") ?: "DocView",
            bundle.getString("resultKey") ?: "checkPasswordResult"
        )
    }
}
