/*
 * Lifecycle observer whose behavior is chosen by the eventType given at construction, so one class
 * can serve three event streams of the export dialog. Type 0 expects a Boolean and toggles the
 * block-receivers layout, and type 1 expects a PremiumSource and launches the dialog's premium
 * launcher. Any other type expects an ExportViewMode, swaps the child fragment in topLayout and
 * sets the header visibility to match. Null event data is ignored in every branch.
 */
package com.brivirel.scanner.export.singleFile.root;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.FragmentSingleFileExportBinding;
import com.brivirel.scanner.export.singleFile.info.ExportFileInfoFragment;
import com.brivirel.scanner.export.singleFile.settings.ExportDocSettingsFragment;
import com.brivirel.scanner.getpremium.PremiumSource;

import kotlin.NoWhenBranchMatchedException;

public final class ExportViewObserver implements Observer {

    public final int eventType;
    public final ExportFileDialogFragment dialog;

    public ExportViewObserver(ExportFileDialogFragment dialog, int eventType) {
        this.eventType = eventType;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object eventData) {

        switch (eventType) {
            case 0:
                if (eventData != null) {
                    // true hides blockReceiversLayout (GONE), and false shows it.
                    boolean isBlockedBecauseUpdatingReceivers = (boolean) eventData;

                    FragmentSingleFileExportBinding viewBinding = dialog.binding;
                    // A null binding skips the update instead of throwing.
                    View blockReceiversLayout = viewBinding != null ? viewBinding.blockReceiversLayout : null;
                    if (blockReceiversLayout != null) blockReceiversLayout.setVisibility(isBlockedBecauseUpdatingReceivers ? View.GONE : View.VISIBLE);
                }
                break;
            case 1:
                if (eventData != null) {
                    PremiumSource premiumSource = (PremiumSource) eventData;

                    dialog.premiumLauncher.launch(premiumSource);

                }
                break;
            default:
                if (eventData != null) {
                    ExportViewMode viewMode = (ExportViewMode) eventData;

                    final int visibility;
                    switch (viewMode) {
                        case SETTINGS:
                            FragmentManager fm = dialog.getChildFragmentManager();
                            // A new fragment is built on every event but committed only when the
                            // manager has no fragment with this tag, so repeated SETTINGS events
                            // do not stack copies in topLayout.
                            Fragment fragment = new ExportDocSettingsFragment();
                            String tag = "DOC_SETTINGS_FRAGMENT";
                            if (fm.findFragmentByTag(tag) == null) {
                                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                // replace removes whatever fragment occupies topLayout. Switching
                                // from INFO drops the info fragment, so a later INFO event finds
                                // no tagged fragment and adds a fresh one.
                                fragmentTransaction.replace(R.id.topLayout, fragment, tag);
                                fragmentTransaction.commit();

                            }
                            // The settings screen hides headerGroup, and the info screen shows it.
                            visibility = View.GONE;
                            break;
                        case INFO:
                            FragmentManager infoFm = dialog.getChildFragmentManager();
                            Fragment infoFragment = new ExportFileInfoFragment();
                            String infoTag = "DOC_INFO_FRAGMENT";
                            if (infoFm.findFragmentByTag(infoTag) == null) {
                                FragmentTransaction infoTransaction = infoFm.beginTransaction();
                                infoTransaction.replace(R.id.topLayout, infoFragment, infoTag);
                                infoTransaction.commit();
                            }
                            visibility = View.VISIBLE;
                            break;
                        default:
                            // Reached only by an ExportViewMode value other than SETTINGS or INFO.
                            throw new NoWhenBranchMatchedException();
                    }

                    FragmentSingleFileExportBinding viewBinding = dialog.binding;
                    Group headerGroup = viewBinding != null ? viewBinding.headerGroup : null;
                    if (headerGroup != null) headerGroup.setVisibility(visibility);
                }
        }

    }

}
