/*
 * View id constants for the scanner layouts, all fixed literals; CameraPermissionFragmentHelper
 * finds its button through requestPermissionsView.
 */
package com.brivirel.scanner.basescanner;

public abstract class IdResources {
    public static final int cropView = 2131362386;
    public static final int fullAppButton = 2131362655;
    public static final int numberTextView = 2131363090;
    public static final int textView = 2131363651;
    public static final int titleView = 2131363685;
    public static final int noPermissionViewStub = 2131363075;
    public static final int requestPermissionsView = 2131363336;
}
