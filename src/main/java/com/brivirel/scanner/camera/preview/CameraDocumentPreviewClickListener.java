/*
 * Handles taps on the camera document preview screen, with kind picking the control: back, save
 * document, analytics, rename, apply edits, cancel edits, or reset tuning. Every branch works
 * through the shared CameraDocumentPreviewFragment and its view model. The analytics, apply and
 * cancel branches first check the view model's isBusy and ignore the tap while it reports true.
 */
package com.brivirel.scanner.camera.preview;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brivirel.imagefilter.gpu.Filter;
import com.brivirel.imagefilter.gpu.ShaderModeFilter;
import com.brivirel.scanner.Navigator;
import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.editor.state.EditorMode;
import com.brivirel.scanner.editor.viewModel.BasePreviewEditViewModel;
import com.brivirel.scanner.rename.RenameAction;
import com.brivirel.scanner.rename.RenameFileType;
import com.brivirel.scanner.rename.RenameSource;
import com.google.android.exoplayer2.drm.c0;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class CameraDocumentPreviewClickListener implements View.OnClickListener {

    // Selects which control of the preview screen this listener serves.
    public final int kind;
    public final CameraDocumentPreviewFragment fragment;

    public CameraDocumentPreviewClickListener(CameraDocumentPreviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                int i = CameraDocumentPreviewFragment.UNSET_POSITION;
                fragment.onBackPressed();
                return;
            }
            case 1: {
                int i = CameraDocumentPreviewFragment.UNSET_POSITION;
                CameraDocumentPreviewViewModel viewModel = fragment.getViewModel();
                // Builds a CameraDocumentPreviewViewModel$onRequestSaveDocument$1 around the view
                // model and hands it to s.x with 3 as the last argument.
                kotlin.reflect.jvm.internal.impl.descriptors.s.x(viewModel, null, null,
                        new CameraDocumentPreviewViewModel$onRequestSaveDocument$1(viewModel, null), 3);
                return;
            }
            case 2: {
                int i = CameraDocumentPreviewFragment.UNSET_POSITION;
                if (!fragment.getViewModel().isBusy()) {
                    fragment.sendAnalyticsEvent(-1);
                }
                return;
            }
            case 3: {
                int i = CameraDocumentPreviewFragment.UNSET_POSITION;
                FragmentActivity activity = fragment.getActivity();
                // Rename only works when the hosting activity is a NavigatorActivity. In any other
                // activity, or with no activity, the tap does nothing.
                Navigator navigator = activity instanceof NavigatorActivity ? (NavigatorActivity) activity : null;
                if (navigator != null) {
                    com.google.firebase.perf.logging.b logger = PreviewConstants.logger;
                    Object value = fragment.getViewModel().documentNameLiveData.getValue();
                    // A rename needs the current document name, so a null name stops the tap with
                    // an IllegalArgumentException instead of opening the rename screen with no
                    // text.
                    if (value == null) {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    RenameSource source = RenameSource.Preview;
                    RenameFileType type = RenameFileType.Doc;
                    RenameAction action = RenameAction.Rename;
                    // The directions carry the Preview source, the Rename action, the Doc type,
                    // the current name and false as the last flag.
                    navigator.navigateSafely(new RenameDirections(source, action, type, (String) value, false));
                }
                return;
            }
            case 4: {
                int i = CameraDocumentPreviewFragment.UNSET_POSITION;
                if (!fragment.getViewModel().isBusy()) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        Filter filter = (Filter) fragment.getViewModel().filterLiveData.getValue();
                        // With no filter chosen yet, the save uses Filter.ORIGINAL. With no editor
                        // mode, it uses EditorMode.Filter. This way save always receives non-null
                        // values.
                        if (filter == null) {
                            filter = Filter.ORIGINAL;
                        }
                        // A new s is built from the context for each save, together with the
                        // shader mode that c0.throws_ returns for the filter.
                        jp.co.cyberagent.android.gpuimage.s gpuImage = new jp.co.cyberagent.android.gpuimage.s(context);
                        ShaderModeFilter shaderMode = c0.throws_(context, filter);
                        BasePreviewEditViewModel viewModel2 = fragment.getViewModel();
                        EditorMode editorMode = (EditorMode) fragment.getViewModel().rotateEventsAlias.getValue();
                        if (editorMode == null) {
                            editorMode = EditorMode.Filter;
                        }
                        viewModel2.save(gpuImage, shaderMode, editorMode);
                    }
                }
                return;
            }
            case 5: {
                int i = CameraDocumentPreviewFragment.UNSET_POSITION;
                if (!fragment.getViewModel().isBusy()) {
                    BottomSheetBehavior bottom_sheet_behavior = fragment.bottomSheetBehavior;
                    if (bottom_sheet_behavior != null) {
                        // Passes 5 to the bottom sheet behavior's abstract_. The controls are then
                        // reset even when no behavior is set.
                        bottom_sheet_behavior.abstract_(5);
                    }
                    fragment.resetControls();
                }
                return;
            }
            default: {
                int i = CameraDocumentPreviewFragment.UNSET_POSITION;
                // Reset runs even while the view model is busy, unlike the apply and cancel
                // branches.
                fragment.getViewModel().resetTuneParams();
                return;
            }
        }
    }
}
