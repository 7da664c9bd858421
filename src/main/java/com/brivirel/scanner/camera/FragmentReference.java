/*
 * Holds a CameraFragment only weakly, so get() may return null once the fragment is collected.
 */
package com.brivirel.scanner.camera;

import java.lang.ref.WeakReference;

public final class FragmentReference {
    public final WeakReference fragmentRef;

    public FragmentReference(CameraFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
    }
}
