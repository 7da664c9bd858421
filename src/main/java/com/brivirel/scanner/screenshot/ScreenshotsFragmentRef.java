/*
 * Holder that keeps a ScreenshotsFragment reference, set once in the constructor.
 */
package com.brivirel.scanner.screenshot;

public final class ScreenshotsFragmentRef {

    public final ScreenshotsFragment fragment;

    public ScreenshotsFragmentRef(ScreenshotsFragment fragment) {
        this.fragment = fragment;
    }
}
