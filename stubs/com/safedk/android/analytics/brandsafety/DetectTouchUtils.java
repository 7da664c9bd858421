// Stand-in for the SafeDK SDK's DetectTouchUtils (not served): the touch report the app's banner makes; it records nothing.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {
    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
    }
}
