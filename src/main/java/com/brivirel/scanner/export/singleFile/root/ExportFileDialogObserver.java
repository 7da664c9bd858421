/*
 * Observes three kinds of values for ExportFileDialogFragment, chosen by kind: a Boolean that
 * hides or shows the receivers block, a PremiumSource passed to the premium start helper, and an
 * ExportViewMode that puts the info or settings child fragment into topLayout and sets the header
 * group's visibility. Every branch ignores null values. Each branch reads the binding again and
 * skips its view work when that binding is null, as after the fragment's view is gone.
 */
package com.brivirel.scanner.export.singleFile.root;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.brivirel.scanner.analytics.event.PremiumSource;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.FragmentSingleFileExportBinding;
import com.brivirel.scanner.export.singleFile.info.ExportFileInfoFragment;
import com.brivirel.scanner.export.singleFile.settings.ExportDocSettingsFragment;

import kotlin.NoWhenBranchMatchedException;

public final class ExportFileDialogObserver implements Observer {
  /**
   * 0 selects the receivers block, 1 the premium flow, and any other value the view mode.
   */
  public final int kind;
  public final ExportFileDialogFragment fragment;

  public ExportFileDialogObserver(ExportFileDialogFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(final Object it) {
    // Visibility to apply.
    int visibility = View.VISIBLE;
    Group group = null;
    View view = null;
    switch (kind) {
      case 0:
        if (it != null) {
          // A true value hides the block with GONE, so it takes no layout space, and false sets
          // VISIBLE.
          boolean hidden = (Boolean) it;
          FragmentSingleFileExportBinding binding = fragment.getBinding();
          if (binding != null) {
            view = binding.blockReceiversLayout;
          }
          if (view != null) {
            if (hidden) {
              visibility = View.GONE;
            }
            view.setVisibility(visibility);
          }
        }
        break;
      case 1:
        if (it != null) {
          PremiumSource premiumSource = (PremiumSource) it;
          fragment.getPremiumStartHelper().startOnce(premiumSource);
        }
        break;
      default:
        if (it != null) {
          switch ((ExportViewMode) it) {
            case INFO: {
              FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
              ExportFileInfoFragment infoFragment = new ExportFileInfoFragment();
              String infoTag = "DOC_INFO_FRAGMENT";
              // The tag check keeps a repeated INFO emission from replacing an info fragment that
              // is already there; replace still removes any other fragment in topLayout, so going
              // from SETTINGS to INFO swaps the settings fragment out.
              if (childFragmentManager.findFragmentByTag(infoTag) == null) {
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.replace(R.id.topLayout, infoFragment, infoTag);
                transaction.commit();
              }
              break;
            }
            case SETTINGS: {
              FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();

              ExportDocSettingsFragment settingsFragment = new ExportDocSettingsFragment();
              String settingsTag = "DOC_SETTINGS_FRAGMENT";
              if (childFragmentManager.findFragmentByTag(settingsTag) == null) {
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.replace(R.id.topLayout, settingsFragment, settingsTag);
                transaction.commit();
              }
              // The group is hidden while the settings are shown
              visibility = View.GONE;
              break;
            }
            default:
              // Reached only if ExportViewMode has a constant not handled above.
              throw new NoWhenBranchMatchedException();
          }
          // For INFO, visibility stays View.VISIBLE, so the group becomes visible again.
          FragmentSingleFileExportBinding binding = fragment.getBinding();
          if (binding != null) {
            group = binding.headerGroup;
            view = group;
          }
          if (view != null) {
            group.setVisibility(visibility);

          }
        }
        break;
    }
  }
}
