/*
 * Reads the saved send-to-myself email and type from the private "my_self" preferences file and
 * returns them together as a MyAccount.
 */
package com.brivirel.scanner.export.common

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.ktandroid.platform.content.PreferenceProperty

class SendToMySelfPreferences(context: Context) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("my_self", Context.MODE_PRIVATE)
    private var sendToMySelfEmail: String? by PreferenceProperty(sharedPreferences, "my_self_email", null, 3)
    private var sendToMySelfType: String? by PreferenceProperty(sharedPreferences, "my_self_type", null, 3)

    /**
     * Each call reads the current stored values into a new MyAccount.
     */
    fun getSendToMySelf() = MyAccount(sendToMySelfEmail, sendToMySelfType)

}
