/*
 * Test helpers that find Compose semantics nodes across every window the process has open. They
 * read the views registered with WindowManagerGlobal through reflection and keep those that are
 * Compose test roots. nodes flattens each root's unmerged semantics tree, while screenTexts and
 * texts collect Text properties from it. tap polls for a clickable node whose subtree holds the
 * text, scrolling a list when none is found, then invokes the click and drains the main looper.
 */
package com.dormevan.secretmenu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.brivirel.scanner.waitFor
import org.robolectric.Shadows.shadowOf

/** Taps (scrolling a list to it) the innermost clickable node of the shown Compose windows whose texts hold [text]. */
fun tap(text: String) {
    var node: SemanticsNode? = null
    waitFor(500) {
        // all lists a parent before its descendants, so lastOrNull picks the innermost match.
        // texts(it) includes child texts, so a row whose label sits in a child still matches.
        node = nodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }
        // A lazy list composes only the rows in view: scroll on until the row shows.
        if (node == null) nodes().firstOrNull { it.config.contains(SemanticsActions.ScrollBy) }?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 200f) }
        node != null
    }
    // If the wait ends without a match, the error message lists every text on screen.
    checkNotNull(node) { "no \"$text\" among ${screenTexts()}" }.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

fun screenTexts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

fun texts(node: SemanticsNode): List<String> = all(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

fun nodes(): List<SemanticsNode> = roots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

/**
 * Pre-order: the node first, then each child's subtree in order.
 */
private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

@Suppress("UNCHECKED_CAST")
private fun roots(): List<ViewRootForTest> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    // mViews is a private field. toList takes a snapshot, so windows added or removed during the
    // walk don't change what is visited.
    val windows = (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
    return windows.flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
}

private fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
