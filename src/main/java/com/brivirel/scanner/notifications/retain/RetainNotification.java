/*
 * Maps each retain notification kind to the string resource id of its text; callers resolve the id
 * themselves through getTextResId.
 */
package com.brivirel.scanner.notifications.retain;

import com.brivirel.scanner.app.R;

public enum RetainNotification {

    UnsharedDoc(R.string.unshared_doc_push_description),
    Idle(R.string.idle_push_description),
    ;

    private final int textResId;

    RetainNotification(int textResId) {
        this.textResId = textResId;
    }

    public final int getTextResId() {
        return textResId;
    }
}
