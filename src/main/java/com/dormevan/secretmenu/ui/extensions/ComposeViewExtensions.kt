/*
 * Gives a fragment a ComposeView showing the given content as its view; requireContext throws
 * while the fragment is detached.
 */
package com.dormevan.secretmenu.ui.extensions

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/** The fragment's view: a ComposeView that shows [content]. */
internal fun Fragment.createComposeView(content: @Composable () -> Unit): View =
    ComposeView(requireContext()).apply { setContent(content) }

internal fun Fragment.setComposeContent(content: @Composable () -> Unit): View = createComposeView(content)
