/*
 * Serves clicks for two views of the reorder screen, picked by index, and reaches either the
 * fragment's view model or its hosting activity.
 */
package com.brivirel.scanner.reorder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brivirel.scanner.NavigatorActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * One listener for two views, chosen by index. 0 launches doneReorder in the view model's scope, and
 * any other value navigates up.
 */
public final class ReorderClickListener implements View.OnClickListener {

    public final int index;
    public final ReorderFragment fragment;

    public ReorderClickListener(ReorderFragment reorderFragment, int index) {
        this.index = index;
        this.fragment = reorderFragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        ReorderFragment fragment = this.fragment;
        switch (index) {
            case 0: {
                ReorderViewModel reorderViewModel = fragment.getReorderViewModel();
                // launch starts doneReorder right away in the view model's coroutine scope with no
                // extra context, so the click returns without waiting for the suspending work.
                BuildersKt.launch(reorderViewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> reorderViewModel.doneReorder(continuation));
                return;
            }
            default: {
                FragmentActivity activity = fragment.getActivity();
                // Navigating up needs a NavigatorActivity host; any other activity, or null when
                // the fragment is detached, makes the click do nothing.
                NavigatorActivity navigatorActivity = activity instanceof NavigatorActivity ? (NavigatorActivity) activity : null;
                if (navigatorActivity != null) {
                    navigatorActivity.navigateUp();
                    return;
                }
                return;
            }
        }
    }
}
