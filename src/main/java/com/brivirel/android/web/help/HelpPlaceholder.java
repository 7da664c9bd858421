package com.brivirel.android.web.help;

/**
 * Declares no members, so instances carry no state.
 */
public final class HelpPlaceholder {
}
