/*
 * Custom event built from just a code string and also typed as AmEventMarker.
 */
package com.brivirel.am4.action.display;

import androidx.annotation.NonNull;

import com.brivirel.am4.event.AmEventMarker;
import com.brivirel.am4.event.CustomEvent;

public final class ActionDisplayEvent extends CustomEvent implements AmEventMarker {

    public ActionDisplayEvent(@NonNull String code) {
        super(code);
    }
}
