/*
 * Hosts the receivers fragment inside an export dialog and turns the export data source's LiveData
 * streams into dialog behavior. attachReceiversFragment adds the child fragment once, then
 * registers observers that start intents, show error toasts, send pages to the print framework,
 * block cancelling while work runs and close the dialog when the export finishes. Both closing
 * paths go through postIfResumed, which posts the dismissal and the caller's click handler to a
 * Handler, and skips both if the activity is not resumed.
 */
package com.brivirel.scanner.export.common.strategy;

import android.os.Handler;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.export.common.ExportLiveDataSource;

import android.content.Context;
import android.content.Intent;
import android.print.PrintManager;
import android.widget.Toast;
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri;
import com.brivirel.scanner.print.DocumentPrintAdapter;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RootExportStrategyHelper {
    // Posts the action only while the host activity is at least resumed
    public static final void postIfResumed(DialogFragment dialogFragment, RootExportStrategyHelper helper, Function0<Unit> clickHandler) {
        // A detached fragment or an activity below RESUMED drops the action entirely rather than
        // queueing it, so the click handler may never run.
        ComponentActivity activity = dialogFragment.getActivity();
        if (activity != null && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // The dialog is dismissed before the handler runs. Allowing state loss keeps the
            // dismissal from throwing if state was saved between posting and running.
            new Handler().post(() -> {
                dialogFragment.dismissAllowingStateLoss();
                if (clickHandler != null) {
                    clickHandler.invoke();
                }
            });
        }
    }

    public final void attachReceiversFragment(DialogFragment dialogFragment, ExportLiveDataSource exportLiveDataSource, Function0<Unit> clickHandler, Fragment fragment) {
        FragmentManager childFragmentManager = dialogFragment.getChildFragmentManager();
        // The tag check stops a recreated dialog, whose child manager restores the fragment, from
        // getting a second copy. commitNow finishes the add before the observers below are
        // registered.
        if (childFragmentManager.findFragmentByTag("RECEIVERS_FRAGMENT") == null) {
            FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
            beginTransaction.add(R.id.receiversLayout, fragment, "RECEIVERS_FRAGMENT");
            beginTransaction.commitNow();
        }
        // The other four observers use getViewLifecycleOwner, which throws while the dialog has no
        // view, so this method must be called after the view exists.
        exportLiveDataSource.getSuperState().observe(dialogFragment, intent -> observeStartIntentCommand(dialogFragment, (Intent) intent));
        exportLiveDataSource.getError().observe(dialogFragment.getViewLifecycleOwner(), message -> observeErrorMessages(dialogFragment, (Integer) message));
        exportLiveDataSource.getLinks().observe(dialogFragment.getViewLifecycleOwner(), print -> observePrint(dialogFragment, this, clickHandler, (Pair<String, List<IndexedPageUri>>) print));
        exportLiveDataSource.getFiles().observe(dialogFragment.getViewLifecycleOwner(), finished -> observeFinish(dialogFragment, this, clickHandler, (Boolean) finished));
        exportLiveDataSource.getProgress().observe(dialogFragment.getViewLifecycleOwner(), inProgress -> observeProgress(dialogFragment, (Boolean) inProgress));
    }

    // The observers of the export streams (start intent, error, print, progress, finish).
    private static void observeStartIntentCommand(DialogFragment dialogFragment, Intent intent) {
        if (intent != null) {
            dialogFragment.startActivity(intent);
        }
    }

    private static void observeErrorMessages(DialogFragment dialogFragment, Integer message) {
        Context context = dialogFragment.getContext();
        if (message != null && context != null) {
            // message is a string resource id, so this makeText overload loads the text from
            // resources.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    // The document (name, pages) goes to the system print framework; the export finishes when
    // the print job is laid out and written.
    private static void observePrint(DialogFragment dialogFragment, RootExportStrategyHelper helper, Function0<Unit> clickHandler, Pair<String, List<IndexedPageUri>> print) {
        Context context = dialogFragment.getContext();
        // An empty page list starts no print job, and the pair's first value serves as both the
        // job name and the adapter's document name.
        if (print != null && context != null && !print.getSecond().isEmpty()) {
            PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
            printManager.print(print.getFirst(), new DocumentPrintAdapter(print.getSecond(), print.getFirst(), () -> {
                postIfResumed(dialogFragment, helper, clickHandler);
                return Unit.INSTANCE;
            }), null);
        }
    }

    private static void observeProgress(DialogFragment dialogFragment, Boolean inProgress) {
        if (inProgress != null) {
            // While work is in progress, back presses and outside touches cannot cancel the
            // dialog; a false value makes it cancellable again.
            dialogFragment.setCancelable(!inProgress);
        }
    }

    private static void observeFinish(DialogFragment dialogFragment, RootExportStrategyHelper helper, Function0<Unit> clickHandler, Boolean finished) {
        // Null and false are treated alike, so only an explicit true closes the dialog.
        if (Boolean.TRUE.equals(finished)) {
            postIfResumed(dialogFragment, helper, clickHandler);
        }
    }
}
