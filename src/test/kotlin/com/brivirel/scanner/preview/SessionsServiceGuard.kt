package com.brivirel.scanner.preview

/**
 * Robolectric connects bound services with a null binder, so Firebase Sessions' lifecycle client throws a
 * NullPointerException on its background thread (Messenger.send) a few seconds after an activity resumes, and
 * Crashlytics' handler then ends the test JVM. This keeps every other uncaught exception going to the handler
 * that was installed.
 */
fun ignoreSessionsServiceCrash() {
    val installed = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { thread, error ->
        if (error.stackTrace.none { it.className.startsWith("com.google.firebase.sessions.") }) {
            installed?.uncaughtException(thread, error)
        }
    }
}
