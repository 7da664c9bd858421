/*
 * Reacts to LiveData updates for the image-import loader dialog, with the constructor's kind
 * choosing the role: kind 0 handles the import-finished signal and any other kind shows
 * recognition progress. When the import finishes, it reads the fragment's ImagesImportViewModel,
 * passes the result on through one of that view model's LiveData outputs and closes the dialog. In
 * the progress role, it writes a formatted counter into the fragment's binding. Null updates are
 * ignored in both roles.
 */
package com.brivirel.scanner.loader;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.CoveredShareLoaderBinding;
import com.brivirel.scanner.documents.entities.Path;
import com.brivirel.scanner.library.ImagesImportViewModel;

import kotlin.Pair;
import kotlin.Unit;

public final class LoaderImageObserver implements Observer {

    public final int kind;
    public final LoaderImageFragment fragment;

    public LoaderImageObserver(LoaderImageFragment loaderImageFragment, int kind) {
        this.kind = kind;
        this.fragment = loaderImageFragment;
    }

    @Override
    public final void onChanged(Object object) {
        int kind = this.kind;
        LoaderImageFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                // Import finished: open the single created document or report completion
                if (object == null) return;
                ImagesImportViewModel imagesImportViewModel = (ImagesImportViewModel) fragment.viewModel.getValue();
                // Exactly one created document is opened directly, while zero or several documents
                // fall through to the generic finished signal. If the count is 1 but currentPath
                // is null, neither output is set, yet the dialog still closes.
                if (imagesImportViewModel.createdCount == 1) {
                    Path currentPath = imagesImportViewModel.currentPath;
                    if (currentPath != null) {
                        imagesImportViewModel.getImportedDocument().setValue(currentPath);
                    }
                } else {
                    imagesImportViewModel.getFinishedSignal().setValue(Unit.INSTANCE);
                }
                // Allowing state loss keeps the dismissal from throwing when the update arrives
                // after the host has saved its state.
                fragment.dismissAllowingStateLoss();
                return;
            }
            default: {
                // Recognition progress as (current, total)
                if (object == null) return;
                Pair pair = (Pair) object;
                CoveredShareLoaderBinding coveredShareLoaderBinding = fragment.binding;
                // The binding is null once the view is gone, and then the text update is skipped
                // instead of failing.
                TextView recognizingText = null;
                if (coveredShareLoaderBinding != null) {
                    recognizingText = coveredShareLoaderBinding.progressTextView;
                }
                Object current = pair.getFirst();
                if (recognizingText != null) {
                    recognizingText.setText(fragment.getString(R.string.import_image_recognizing_progress, current, pair.getSecond()));
                }
                // The overlay is shown on the first item: for example, the pair (1, 4) reads as
                // item 1 of 4. Later items leave the overlay as it is.
                if (((Number) current).intValue() == 1) {
                    CoveredShareLoaderBinding binding = fragment.binding;
                    if (binding != null) {
                        View overlayView = binding.overlayView;
                        if (overlayView != null) {
                            overlayView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
        }
    }
}
