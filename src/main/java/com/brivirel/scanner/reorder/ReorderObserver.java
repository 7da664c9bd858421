/*
 * Reacts to several fragment LiveData streams with one Observer type, choosing the branch by
 * index: 0 navigates up on a true flag, 1 builds the two-column page grid from a page list and
 * then expands the bottom sheet, 2 sets the overlay's visibility, and any other index posts the
 * popup tip over the page list. Each branch reads the fragment's binding at call time and skips
 * view work when it is null. A null value does nothing in every branch, and a value of the wrong
 * type fails at its cast.
 */
package com.brivirel.scanner.reorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchingRunnable;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropItemImpl;
import com.brivirel.scanner.databinding.FragmentReorderBinding;
import com.brivirel.scanner.preview.tips.PreviewPopupTipController;
import com.brivirel.scanner.reorder.recyclerView.DragAndDropCallback;
import com.brivirel.scanner.reorder.recyclerView.GridSpaceItemDecoration;
import com.brivirel.scanner.reorder.recyclerView.ReorderAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

public final class ReorderObserver implements Observer {

    public final int index;
    public final ReorderFragment fragment;

    public ReorderObserver(ReorderFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        ReorderFragment fragment;
        View tipsView;
        View view = null;
        View view2 = null;
        int index = this.index;
        fragment = this.fragment;
        switch (index) {
            case 0:
                // Only true navigates up; false and null leave the screen as it is. The safe cast
                // also makes this a no-op when getActivity returns null.
                if (t != null && (Boolean) t) {
                    FragmentActivity activity = fragment.getActivity();
                    NavigatorActivity navigatorActivity = activity instanceof NavigatorActivity ? (NavigatorActivity) activity : null;
                    if (navigatorActivity != null) {
                        navigatorActivity.navigateUp();
                    }
                    break;
                } else {
                    return;
                }
            case 1:
                if (t != null) {
                    List pages = (List) t;
                    Context context = fragment.getContext();
                    if (context != null) {
                        // Glide requests bound to the fragment follow its lifecycle.
                        RequestManager glideRequests = Glide.with(fragment);
                        // getDimension returns a float and the int cast truncates it, so 12.75px
                        // becomes 12; that same value is passed for all five spacing arguments.
                        int padding = (int) context.getResources().getDimension(R.dimen.reorder_page_padding);
                        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(padding, padding, padding, padding, padding);
                        FragmentReorderBinding binding = fragment.binding;
                        RecyclerView recyclerView = binding != null ? binding.pagesRecyclerView : null;
                        if (recyclerView != null) {
                            recyclerView.addItemDecoration(decoration);
                        }
                        binding = fragment.binding;
                        RecyclerView recyclerView2 = binding != null ? binding.pagesRecyclerView : null;
                        if (recyclerView2 != null) {
                            // With two columns, pages fill each row left to right, so page 3
                            // starts the second row.
                            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                            recyclerView2.setLayoutManager(layoutManager);
                            // These wrap the fragment's onStartInteractWithPages and
                            // onEndInteractWithPages, and the adapter receives them as its start
                            // and end callbacks for touches on pages.
                            ReorderFragmentHideTipAction onStartInteract = new ReorderFragmentHideTipAction(0, fragment, ReorderFragment.class, "onStartInteractWithPages", "onStartInteractWithPages()V", 0);
                            ReorderFragmentShowTipAction onEndInteract = new ReorderFragmentShowTipAction(0, fragment, ReorderFragment.class, "onEndInteractWithPages", "onEndInteractWithPages()V", 0);
                            DragAndDropItemImpl dataListener = new DragAndDropItemImpl();
                            ReorderAdapter adapter = new ReorderAdapter(pages, glideRequests, onStartInteract, onEndInteract, dataListener);
                            recyclerView2.setAdapter(adapter);
                            // ItemTouchHelper drives drag gestures through DragAndDropCallback,
                            // which is handed VibrateOnce as its drop callback.
                            VibrateOnce dropCallback = new VibrateOnce(fragment);
                            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragAndDropCallback(dropCallback));
                            itemTouchHelper.attachToRecyclerView(recyclerView2);
                            // The scroll listener sets the view model's tip flag to true only
                            // while scrolling is idle.
                            recyclerView2.addOnScrollListener(new ReorderScrollListener(fragment));
                            //GAP recyclerView2.setOnTouchListener(new com.amazon.aps.ads.activity.a_2(fragment, 2));
                        }
                    }
                    // This is reached even when context or the RecyclerView is missing.
                    // bottomSheetBehavior is read when the 300 ms delay ends, not when posting, so
                    // a behavior assigned in between is still expanded and a null one is skipped.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        BottomSheetBehavior bottomSheetBehavior = fragment.bottomSheetBehavior;
                        if (bottomSheetBehavior != null) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }, 300L);
                    break;
                } else {
                    return;
                }
            case 2:
                if (t != null) {
                    boolean isRenameOverlayViewVisible = ((Boolean) t).booleanValue();
                    // View.GONE: the hidden overlay takes no layout space.
                    if (isRenameOverlayViewVisible) {
                        FragmentReorderBinding binding = fragment.binding;
                        //GAP view2 = binding != null ? binding.overlay : null;
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                            break;
                        }
                    } else {
                        FragmentReorderBinding binding = fragment.binding;
                        //GAP view = binding != null ? binding.overlay : null;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                            break;
                        }
                    }
                } else {
                    return;
                }
                break;
            default:
                // Any index other than 0, 1 or 2 lands here, negatives included; only true acts,
                // while false or null does nothing.
                if (t != null) {
                    boolean showTips = ((Boolean) t).booleanValue();
                    if (showTips) {
                        FragmentReorderBinding binding = fragment.binding;
                        if (binding != null) {
                            tipsView = binding.pagesRecyclerView;
                        } else {
                            tipsView = null;
                        }
                        if (tipsView != null) {
                            // getClass() on the controller throws NullPointerException here if it
                            // is null, before anything is posted.
                            PreviewPopupTipController tipsViewModel = fragment.getPopupTipsController();
                            tipsViewModel.getClass();
                            // Posting puts the tip display on the RecyclerView's message queue
                            // instead of running it inside this callback.
                            tipsView.post(new DispatchingRunnable(tipsViewModel, tipsView, 22));
                            break;
                        }
                    }
                }
        }
    }
}
