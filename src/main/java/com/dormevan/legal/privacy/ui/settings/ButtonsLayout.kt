package com.dormevan.legal.privacy.ui.settings

/**
 * How the accept and deny buttons of the privacy settings share their row.
 */
sealed interface ButtonsLayout

/**
 * The layouts of the buttons row. The object itself is the default layout: the buttons keep their
 * own width, as [Inline].
 */
object ButtonsLayoutKind : ButtonsLayout {
    /** Each button keeps its own width, at most an equal share of the row. */
    object Inline : ButtonsLayout

    /** The buttons share the row's width equally. */
    object Stacked : ButtonsLayout
}
