/*
 * Applies LiveData updates from the export view model to the receivers screen, with the kind fixed
 * at construction deciding how each value is read. Boolean kinds either remove the first, second
 * or third receiver row from its container when the value is false, or show and hide the overlay.
 * MyAccount kinds either label the send-to-myself title or open the system account chooser. Every
 * branch ignores a null value, and view changes happen only while the fragment's binding is set.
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
import com.brivirel.scanner.export.common.ExportViewModel;
import com.brivirel.scanner.export.common.MyAccount;
import com.safedk.android.utils.Logger;

public final class ReceiversUiObserver implements Observer {
    /**
     * Picks the branch in onChanged: 0, 3 and any value outside 0 to 5 drive the three receiver
     * rows, 2 the overlay, 4 and 5 the account values, and 1 does nothing.
     */
    public final int kind;
    public final ExportReceiversFragment fragment;

    public ReceiversUiObserver(ExportReceiversFragment exportReceiversFragment, int i) {
        this.kind = i;
        this.fragment = exportReceiversFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Account account;
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                if (bool != null) {
                    boolean booleanValue = bool.booleanValue();
                    // binding is null when the fragment's view is gone, so a value arriving then
                    // is dropped rather than applied later.
                    FragmentExportReceiversBinding fragmentExportReceiversBinding = this.fragment.binding;
                    if (fragmentExportReceiversBinding != null) {
                        TextView textView = fragmentExportReceiversBinding.firstReceiverView;
                        // Removal is one-way: a later true does not add the row back, and a
                        // repeated false does nothing because removeView ignores a view that is no
                        // longer a child.
                        if (textView != null && !booleanValue) {
                            ViewGroup viewGroup = fragmentExportReceiversBinding.receiversContainer;
                            if (viewGroup != null) {
                                viewGroup.removeView(textView);
                            }
                        }
                    }
                    return;
                }
                return;
            case 1:
                // Nothing to update for this value
                return;
            case 2:
                Boolean bool2 = (Boolean) obj;
                if (bool2 != null) {
                    boolean booleanValue2 = bool2.booleanValue();
                    FrameLayout frameLayout = null;
                    FragmentExportReceiversBinding fragmentExportReceiversBinding2 = this.fragment.binding;
                    if (fragmentExportReceiversBinding2 != null) {
                        frameLayout = fragmentExportReceiversBinding2.overlayLayout;
                    }
                    if (frameLayout != null) {
                        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden overlay still
                        // keeps its space in the layout.
                        frameLayout.setVisibility(booleanValue2 ? 0 : 4);
                    }
                    return;
                }
                return;
            case 3:
                Boolean bool3 = (Boolean) obj;
                if (bool3 != null) {
                    boolean booleanValue3 = bool3.booleanValue();
                    FragmentExportReceiversBinding fragmentExportReceiversBinding3 = this.fragment.binding;
                    if (fragmentExportReceiversBinding3 != null) {
                        TextView textView3 = fragmentExportReceiversBinding3.secondReceiverView;
                        if (textView3 != null && !booleanValue3) {
                            ViewGroup viewGroup3 = fragmentExportReceiversBinding3.receiversContainer;
                            if (viewGroup3 != null) {
                                viewGroup3.removeView(textView3);
                            }
                        }
                    }
                    return;
                }
                return;
            case 4:
                MyAccount myAccount = (MyAccount) obj;
                if (myAccount != null) {
                    TextView textView4 = null;
                    FragmentExportReceiversBinding fragmentExportReceiversBinding4 = this.fragment.binding;
                    if (fragmentExportReceiversBinding4 != null) {
                        textView4 = fragmentExportReceiversBinding4.sendToMyselfTitle;
                    }
                    if (textView4 != null) {
                        String str = myAccount.email;
                        // A null email falls back to the default title string resource.
                        if (str == null) {
                            str = this.fragment.getString(R.string.send_to_myself_title);
                        }
                        textView4.setText(str);
                    }
                    return;
                }
                return;
            case 5:
                MyAccount myAccount2 = (MyAccount) obj;
                if (myAccount2 != null) {
                    // With no stored email the chooser opens with nothing preselected; otherwise
                    // the current email and type are passed as the preselected account.
                    if (myAccount2.isEmailEmpty()) {
                        account = null;
                    } else {
                        String str2 = myAccount2.email;
                        String str3 = myAccount2.type;
                        account = new Account(str2, str3);
                    }
                    int i = ExportReceiversFragment.DEFAULT_FLAG;
                    // The chooser lists only accounts whose type is in this array, and the
                    // remaining null arguments leave its other options at their defaults.
                    String[] accountTypesFilter = ExportViewModel.emailPackagePrefixes;
                    Intent newChooseAccountIntent = AccountManager.newChooseAccountIntent(account, null, accountTypesFilter, null, null, null, null);
                    // The chosen account comes back through the fragment's onActivityResult under
                    // request code 112.
                    startActivityForResultLogged(this.fragment, newChooseAccountIntent, 112);
                    return;
                }
                return;
            default:
                Boolean bool4 = (Boolean) obj;
                if (bool4 != null) {
                    boolean booleanValue4 = bool4.booleanValue();
                    FragmentExportReceiversBinding fragmentExportReceiversBinding5 = this.fragment.binding;
                    if (fragmentExportReceiversBinding5 != null) {
                        TextView textView5 = fragmentExportReceiversBinding5.thirdReceiverView;
                        if (textView5 != null && !booleanValue4) {
                            ViewGroup viewGroup5 = fragmentExportReceiversBinding5.receiversContainer;
                            if (viewGroup5 != null) {
                                viewGroup5.removeView(textView5);
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Logs a debug line about the call, then starts the activity for a result through the given
     * fragment. A null intent is skipped, but only after logging.
     */
    public static void startActivityForResultLogged(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
