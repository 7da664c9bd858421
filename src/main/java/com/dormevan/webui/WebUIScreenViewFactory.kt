/*
 * Ignores the given Context and always returns the one WebUIView it was built with.
 */
package com.dormevan.webui

import android.content.Context

internal class WebUIScreenViewFactory(
    private val view: WebUIView
) : (Context) -> WebUIView {

    override fun invoke(context: Context) = view
}
