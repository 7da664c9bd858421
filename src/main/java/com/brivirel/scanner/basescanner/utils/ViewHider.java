/*
 * Hides the wrapped view with GONE, which also frees its layout space, unlike INVISIBLE.
 */
package com.brivirel.scanner.basescanner.utils;

import android.view.View;

public final class ViewHider implements Hideable {

    public final View view;

    public ViewHider(View view) {
        this.view = view;
    }

    public final void hide() {
        view.setVisibility(View.GONE);
    }
}
