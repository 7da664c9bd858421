/*
 * Camera screen that adds a per-activity cache of found views to the base camera activity.
 */
package com.brivirel.scanner.camera;

import android.view.View;

import java.util.HashMap;

import unnamed.BaseCameraActivity;
import unnamed.CameraCompanion;

public final class CameraActivity extends BaseCameraActivity {
    public static final CameraCompanion companion = new CameraCompanion((byte) 0);
    private HashMap viewCache;

    @Override
    public final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A stored null counts as a miss, so an id that findViewById cannot resolve is searched
        // for again on every call.
        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View found = this.findViewById(id);
            view = found;
            this.viewCache.put(Integer.valueOf(id), found);
        }

        return view;
    }


}
