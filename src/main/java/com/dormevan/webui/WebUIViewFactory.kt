/*
 * Gives a view factory that ignores its Context and returns the prebuilt WebUIView.
 */
package com.dormevan.webui

import android.content.Context

private class WebUIViewFactory(private val view: WebUIView) : (Context) -> WebUIView {
    override fun invoke(context: Context): WebUIView {
        return view
    }
}
