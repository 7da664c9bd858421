/*
 * Runnable that does one of two jobs, chosen by mode. With 0 it delivers a loaded page list to a
 * DocumentPreviewViewModel; with any other value it passes a NavigatorActivity to a
 * DocumentPreviewFragment's handleShareResult. target and argument are cast inside run, so their
 * types must match the mode or the cast throws.
 */
package com.brivirel.scanner.preview;

import com.brivirel.scanner.NavigatorActivity;

import java.util.List;

public final class FragmentActionTask implements Runnable {

    public final int mode;
    public final Object target;
    public final Object argument;

    public FragmentActionTask(Object target, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                DocumentPreviewViewModel viewModel = (DocumentPreviewViewModel) target;
                List pages = (List) argument;
                // Posts the pages, then posts kotlin.s.do_ on pagesUpdatedEvent, then clears busy
                // and sets loading to false. Because loading uses setValue rather than postValue,
                // this step must run on the main thread if loading is a LiveData.
                viewModel.pagesEvent.postValue(pages);
                kotlin.s unit = kotlin.s.do_;
                viewModel.pagesUpdatedEvent.postValue(unit);
                viewModel.busy.set(false);
                viewModel.loading.setValue(Boolean.FALSE);
                break;
            default:
                ((DocumentPreviewFragment) target)
                        .handleShareResult((NavigatorActivity) argument);
                break;
        }
    }
}
