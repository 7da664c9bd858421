/*
 * Routes clicks on the export receivers screen to the fragment's view model, picking the action
 * from the kind fixed at construction. Most kinds call one view-model action directly, and any
 * value outside 0 to 7 falls through to showMoreOptions. Kinds 5 and 6 first check storage write
 * access. From Android 10 on, their follow-up action runs at once. Below that it runs only if
 * WRITE_EXTERNAL_STORAGE is already granted; otherwise one of the fragment's two permission
 * launchers is started instead.
 */
package com.brivirel.scanner.export.common.receivers;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class ReceiversClickListener implements View.OnClickListener {
    /**
     * Set by whoever builds the listener, and each value maps to one branch of onClick, so
     * renumbering changes which action a view triggers.
     */
    public final int kind;
    public final ExportReceiversFragment fragment;

    public ReceiversClickListener(ExportReceiversFragment exportReceiversFragment, int i) {
        this.kind = i;
        this.fragment = exportReceiversFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultFlag;
        int defaultFlag2;
        int defaultFlag3;
        int defaultFlag4;
        int defaultFlag5;
        int defaultFlag6;
        int defaultFlag7;
        int defaultFlag8;
        switch (this.kind) {
            case 0:
                defaultFlag2 = ExportReceiversFragment.DEFAULT_FLAG;
                this.fragment.getViewModel().selectExportFormat();
                return;
            case 1:
                defaultFlag3 = ExportReceiversFragment.DEFAULT_FLAG;
                this.fragment.getViewModel().saveToGallery();
                return;
            case 2:
                defaultFlag4 = ExportReceiversFragment.DEFAULT_FLAG;
                this.fragment.getViewModel().shareViaLink();
                return;
            case 3:
                defaultFlag5 = ExportReceiversFragment.DEFAULT_FLAG;
                this.fragment.getViewModel().printDocument();
                return;
            case 4:
                defaultFlag6 = ExportReceiversFragment.DEFAULT_FLAG;
                this.fragment.getViewModel().sendToCloud();
                return;
            case 5:
                defaultFlag7 = ExportReceiversFragment.DEFAULT_FLAG;
                ExportReceiversFragment exportReceiversFragment = this.fragment;
                Context context = exportReceiversFragment.getContext();
                // getContext is null once the fragment is detached, so a click arriving then does
                // nothing instead of reaching checkSelfPermission without a context.
                if (context != null) {
                    // Created before the version check so that the Android 10+ path and the
                    // already-granted path run the same action object.
                    ExportReceiversFragment$setListeners$1$7$1 onPermitted = new ExportReceiversFragment$setListeners$1$7$1(exportReceiversFragment);
                    // Scoped storage needs no write permission from Android 10 on
                    if (Build.VERSION.SDK_INT >= 29) {
                        onPermitted.invoke();
                        return;
                    } else if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        // Case 6 uses secondPermissionLauncher instead, so the two flows get
                        // separate permission results.
                        exportReceiversFragment.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                        return;
                    } else {
                        onPermitted.invoke();
                        return;
                    }
                }
                return;
            case 6:
                defaultFlag8 = ExportReceiversFragment.DEFAULT_FLAG;
                ExportReceiversFragment exportReceiversFragment2 = this.fragment;
                Context context2 = exportReceiversFragment2.getContext();
                if (context2 != null) {
                    ExportReceiversFragment$setListeners$1$8$1 onPermitted2 = new ExportReceiversFragment$setListeners$1$8$1(exportReceiversFragment2);
                    // Same gate as case 5, but with its own follow-up action and launcher.
                    if (Build.VERSION.SDK_INT >= 29) {
                        onPermitted2.invoke();
                        return;
                    } else if (ContextCompat.checkSelfPermission(context2, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        exportReceiversFragment2.secondPermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                        return;
                    } else {
                        onPermitted2.invoke();
                        return;
                    }
                }
                return;
            case 7:
                defaultFlag = ExportReceiversFragment.DEFAULT_FLAG;
                this.fragment.getViewModel().exportToDrive();
                return;
            default:
                defaultFlag7 = ExportReceiversFragment.DEFAULT_FLAG;
                this.fragment.getViewModel().showMoreOptions();
                return;
        }
    }
}
