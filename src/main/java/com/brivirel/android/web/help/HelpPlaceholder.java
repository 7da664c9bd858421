package com.brivirel.android.web.help;

/**
 * Declares no members, so instances carry no state.
 */
public final class HelpPlaceholder {

    /** WebStorage calls it when the stored web content changed. */
    public void updateHelpContentInfo() {
        HelpManager.INSTANCE.updateHelpContentInfo();
    }
}
