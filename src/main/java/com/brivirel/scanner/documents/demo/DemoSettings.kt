/*
 * Persists the demo document path in the app-private "demo" shared preferences, exposed as a
 * delegated read-write property.
 */
package com.brivirel.scanner.documents.demo

import android.content.Context

import com.brivirel.ktandroid.platform.content.PreferenceDelegate

class DemoSettings(context: Context) {
    var demoDocPath by PreferenceDelegate(
        context.getSharedPreferences("demo", Context.MODE_PRIVATE),
        "KEY_DEMO_DOC_PATH",
        null,
        3
    )
}
