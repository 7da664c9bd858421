package com.dormevan.secretmenu.ui

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Makes the secret menu's UI: the screen the menu opens over the app.
 */
internal class SecretMenuUiFactory private constructor() {

    fun create(): SecretMenuUi = SecretMenuUi()

    companion object {
        val instance = SecretMenuUiFactory()
    }
}

/**
 * The secret menu's screen, [SecretMenuActivity], opened over a context.
 */
internal class SecretMenuUi {

    /** Opens the menu's screen over [context]; outside an activity it starts in a new task. */
    fun open(context: Context) {
        context.startActivity(Intent(context, SecretMenuActivity::class.java).apply {
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
