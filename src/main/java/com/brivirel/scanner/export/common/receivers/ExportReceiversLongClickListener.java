/*
 * A long press asks the fragment's view model to open the email picker.
 */
package com.brivirel.scanner.export.common.receivers;

import android.view.View;

public final class ExportReceiversLongClickListener implements View.OnLongClickListener {
    public final ExportReceiversFragment fragment;

    public ExportReceiversLongClickListener(ExportReceiversFragment exportReceiversFragment) {
        this.fragment = exportReceiversFragment;
    }

    @Override
    // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.fragment.getViewModel().requestToOpenEmailPicker();
        // Returning true marks the long press as handled, so the view does not also fire its
        // normal click.
        return true;
    }
}
