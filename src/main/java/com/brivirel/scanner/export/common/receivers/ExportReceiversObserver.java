/*
 * Reacts to LiveData values for the export receivers screen, with the position given at
 * construction choosing what a value does. Boolean values for the Dropbox, Google Drive and print
 * options remove that option from the receivers container when false, another Boolean shows or
 * hides the progress layout, an email target sets the send-to title or opens the system account
 * chooser, and a string is accepted but ignored. Each branch does nothing for a null value or
 * while the fragment's binding is null.
 */
package com.brivirel.scanner.export.common.receivers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.FragmentExportReceiversBinding;
import com.brivirel.scanner.export.common.ExportEmailTarget;
import com.brivirel.scanner.export.common.ExportViewModel;
import com.safedk.android.utils.Logger;

public final class ExportReceiversObserver implements Observer {
    public final ExportReceiversFragment fragment;
    /**
     * Fixed per instance: 0 Dropbox, 1 string, 2 progress, 3 Google Drive, 4 title, 5 account
     * chooser, and any other number the print option.
     */
    public final int position;

    public ExportReceiversObserver(ExportReceiversFragment exportReceiversFragment, int i) {
        this.position = i;
        this.fragment = exportReceiversFragment;
    }

    @Override
    // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.position) {
            case 0:
                {
                    if (obj != null) {
                        boolean visible = (Boolean) obj;
                        FragmentExportReceiversBinding binding = this.fragment.binding;
                        if (binding != null) {
                            TextView option = binding.dropboxOption;
                            // Only a false value acts; true never adds a removed option back, so
                            // once hidden the option stays gone for this binding.
                            if (option != null && !visible) {
                                ViewGroup container = binding.receiversContainer;
                                if (container != null) {
                                    container.removeView(option);
                                }
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    if (obj != null) {
                        // The value is not used.
                        String text = (String) obj;
                    }
                    return;
                }
            case 2:
                {
                    if (obj != null) {
                        boolean visible = (Boolean) obj;
                        FrameLayout layout = null;
                        FragmentExportReceiversBinding binding = this.fragment.binding;
                        if (binding != null) {
                            layout = binding.progressLayout;
                        }
                        if (layout != null) {
                            // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the hidden progress
                            // layout still keeps its space in the layout.
                            layout.setVisibility(visible ? 0 : 4);
                        }
                    }
                    return;
                }
            case 3:
                {
                    if (obj != null) {
                        boolean visible = (Boolean) obj;
                        FragmentExportReceiversBinding binding = this.fragment.binding;
                        if (binding != null) {
                            TextView option = binding.googleDriveOption;
                            if (option != null && !visible) {
                                ViewGroup container = binding.receiversContainer;
                                if (container != null) {
                                    container.removeView(option);
                                }
                            }
                        }
                    }
                    return;
                }
            case 4:
                {
                    if (obj != null) {
                        ExportEmailTarget target = (ExportEmailTarget) obj;
                        TextView view = null;
                        FragmentExportReceiversBinding binding = this.fragment.binding;
                        if (binding != null) {
                            view = binding.sendToTitle;
                        }
                        if (view != null) {
                            String name = target.name;
                            // A target whose name is null shows the send_to_myself_title string
                            // instead.
                            view.setText(name == null ? this.fragment.getString(R.string.send_to_myself_title) : name);
                        }
                    }
                    return;
                }
            case 5:
                {
                    if (obj != null) {
                        ExportEmailTarget target = (ExportEmailTarget) obj;
                        // The chooser preselects an account built from the target's name and type
                        // only when the target is not empty; otherwise nothing is preselected.
                        Account account = !target.isEmpty() ? new Account(target.name, target.type) : null;
                        // The chooser is limited to ExportViewModel.ACCOUNT_TYPES, and its result
                        // returns to the fragment's onActivityResult under request code 112, so
                        // that code must match there.
                        startActivityForResultLogged(this.fragment,
                                AccountManager.newChooseAccountIntent(account, null, ExportViewModel.ACCOUNT_TYPES, null, null, null,
                                null), 112);
                    }
                    return;
                }
            // Any position other than 0 to 5 lands here and handles the print option the same way
            // as Dropbox and Google Drive.
            default:
                {
                    if (obj != null) {
                        boolean visible = (Boolean) obj;
                        FragmentExportReceiversBinding binding = this.fragment.binding;
                        if (binding != null) {
                            TextView option = binding.printOption;
                            if (option != null && !visible) {
                                ViewGroup container = binding.receiversContainer;
                                if (container != null) {
                                    container.removeView(option);
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Writes a fixed trace line through Logger, then starts the intent for a result from the given
     * fragment.
     */
    public static void startActivityForResultLogged(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is skipped after the trace is logged, so no activity starts and nothing
        // comes back under the request code.
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
