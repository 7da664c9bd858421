/*
 * On a long press, opens the receiver menu through the fragment's view model and returns true, so
 * the event counts as consumed and no ordinary click follows it.
 */
package com.brivirel.scanner.export.common.receivers;

import android.view.View;

public final class ReceiversLongClickListener implements View.OnLongClickListener {
    public final ExportReceiversFragment fragment;

    public ReceiversLongClickListener(ExportReceiversFragment exportReceiversFragment) {
        this.fragment = exportReceiversFragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int defaultFlag;
        defaultFlag = ExportReceiversFragment.DEFAULT_FLAG;
        this.fragment.getViewModel().showReceiverMenu();
        return true;
    }
}
