/*
 * Keeps the demo document's path in the app-private "demo" shared preferences file, read and
 * written through a delegated property.
 */
package com.brivirel.scanner.documents.demo

import android.content.Context
import com.brivirel.ktandroid.platform.content.PreferenceProperty

class DemoDocPreferences(
    context: Context
) {
    var demoDocPath by PreferenceProperty(
        context.getSharedPreferences("demo", Context.MODE_PRIVATE),
        KEY_DEMO_DOC_PATH,
        null,
        3
    )

    companion object {
        // Preference key for the stored demo document path.
        private const val KEY_DEMO_DOC_PATH = "KEY_DEMO_DOC_PATH"
    }
}
