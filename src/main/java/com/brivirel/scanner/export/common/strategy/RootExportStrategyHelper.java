package com.brivirel.scanner.export.common.strategy;

import app.dispatch.DispatchingRunnable;

import android.os.Handler;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.brivirel.android.web.help.FunctionObserver;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.export.common.ExportLiveDataSource;

import kotlin.jvm.functions.a_2;

public final class RootExportStrategyHelper {
    // Posts the action only while the host activity is at least resumed
    public static final void postIfResumed(DialogFragment dialogFragment, RootExportStrategyHelper helper, a_2 clickHandler) {
        ComponentActivity activity = dialogFragment.getActivity();
        if (activity != null && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // The resumed check is made when posting, not when the runnable runs. Handler() binds
            // to the calling thread's looper, so this must be called from a looper thread.
            new Handler().post(new DispatchingRunnable(dialogFragment, clickHandler, 21));
        }
    }

    /**
     * Only adding the fragment is guarded; each call registers a new set of observers, so calling
     * it twice duplicates every callback.
     */
    public final void attachReceiversFragment(DialogFragment dialogFragment, ExportLiveDataSource exportLiveDataSource, a_2 clickHandler, Fragment fragment) {
        FragmentManager childFragmentManager = dialogFragment.getChildFragmentManager();
        // The tag check keeps a second receivers fragment from being added when the child manager
        // has already restored one after recreation.
        if (childFragmentManager.findFragmentByTag("RECEIVERS_FRAGMENT") == null) {
            FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
            beginTransaction.case_(R.id.receiversLayout, fragment, "RECEIVERS_FRAGMENT", 1);
            beginTransaction.try_();
            childFragmentManager.extends_(true);
            childFragmentManager.strictfp_();
        }
        // This observer is tied to the dialog fragment, so it survives view recreation. The ones
        // below end with the view.
        exportLiveDataSource.getSuperState().observe(dialogFragment, new FunctionObserver(4, new RootExportStrategy$observeStartIntentCommand$1(dialogFragment, this)));
        // getViewLifecycleOwner throws when no view exists, so this method must run after the
        // dialog's view is created.
        exportLiveDataSource.getError().observe(dialogFragment.getViewLifecycleOwner(), new FunctionObserver(4, new RootExportStrategy$observeErrorMessages$1(dialogFragment)));
        exportLiveDataSource.getLinks().observe(dialogFragment.getViewLifecycleOwner(), new FunctionObserver(4, new RootExportStrategy$observePrint$1(dialogFragment, this, clickHandler)));
        exportLiveDataSource.getFiles().observe(dialogFragment.getViewLifecycleOwner(), new FunctionObserver(4, new RootExportStrategy$observeProgress$1(dialogFragment)));
        exportLiveDataSource.getProgress().observe(dialogFragment.getViewLifecycleOwner(), new FunctionObserver(4, new RootExportStrategy$observeFinish$1(dialogFragment, this, clickHandler)));
    }
}
