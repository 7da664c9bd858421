/*
 * Pushes observed values into the export limit dialog's views, with an integer action chosen at
 * construction deciding how each value is read. The value is read as a page count, a pair of
 * counts for the description, a list of pages for the preview grid, or a cancel flag. Every branch
 * skips a null value, and every view write is guarded so nothing is set once the fragment's
 * binding is null. Each branch casts the value, so the observed source must match the action or a
 * ClassCastException is thrown.
 */
package com.brivirel.scanner.export.singleFile.limit;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.FragmentExportLimitBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

import kotlin.Pair;

public final class LimitExportObserver implements Observer {
    // Selects which of the fragment's observed values this observer handles
    public final int action;
    public final LimitExportDialogFragment fragment;

    public LimitExportObserver(LimitExportDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int action = this.action;
        LimitExportDialogFragment fragment = this.fragment;
        switch (action) {
            // For a positive page count, the button gets the pluralised label and is shown. For
            // zero or less it is hidden and keeps its old label.
            case 0: {
                Number size = (Number) value;

                if (size != null) {
                    int intValue = size.intValue();
                    // Visibility is worked out up front for both outcomes. For example, 3 gives
                    // VISIBLE and a label built with quantity 3, while 0 gives GONE.
                    int visibility = intValue > 0 ? View.VISIBLE : View.GONE;
                    if (intValue > 0) {
                        FragmentExportLimitBinding binding = fragment.binding;
                        TextView textView = binding != null ? binding.sendPagesTextView : null;
                        if (textView != null) {
                            textView.setText(fragment.getResources().getQuantityString(R.plurals.send_pages_button, intValue, new Object[]{Integer.valueOf(intValue)}));
                        }
                    }
                    // The binding is read again here so that visibility is applied on the zero
                    // path too, where the label block above is skipped.
                    FragmentExportLimitBinding binding = fragment.binding;
                    TextView textView = binding != null ? binding.sendPagesTextView : null;
                    if (textView != null) {
                        textView.setVisibility(visibility);
                    }
                }
                break;
            }
            case 1: {
                Pair pair = (Pair) value;
                if (pair != null) {
                    Integer total = (Integer) pair.component1();
                    Integer alternatives = (Integer) pair.component2();
                    // Both halves of the pair must be present, and either one being null throws
                    // instead of building a partial description.
                    if (total == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    } else if (alternatives == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    } else {
                        String desc = fragment.getResources().getQuantityString(R.plurals.export_limit_no_alternatives_description, total.intValue(), new Object[]{total});
                        // The extra sentence, with its leading space, is added only for a positive
                        // count. For example, total 5 and alternatives 2 give the text for 5, a
                        // space, then the text for 2, while alternatives 0 leaves only the text
                        // for 5.
                        String alternativeDesc = alternatives.intValue() > 0 ? " " + fragment.getResources().getQuantityString(R.plurals.export_limit_alternatives_description, alternatives.intValue(), new Object[]{alternatives}) : "";

                        FragmentExportLimitBinding binding = fragment.binding;
                        TextView textView = binding != null ? binding.descriptionTextView : null;
                        if (textView != null) {
                            textView.setText(desc + alternativeDesc);
                        }
                    }
                }
                break;
            }
            case 2: {
                List list = (List) value;
                if (list != null) {
                    // The colour is resolved before the binding check and handed to the adapter as
                    // its placeholder colour.
                    int itemBackgroundColor = ResourcesCompat.getColor(fragment.getResources(), R.color.background_dark, null);
                    FragmentExportLimitBinding binding = fragment.binding;
                    RecyclerView recyclerView = binding != null ? binding.pagesRecyclerView : null;
                    if (recyclerView != null) {
                        // Glide requests are tied to the fragment, and the radius dimension is cut
                        // to whole pixels by the int cast. Each new list replaces the adapter with
                        // a fresh one.
                        RequestManager requestManager = Glide.with(fragment);
                        int cornerRadius = (int) fragment.getResources().getDimension(R.dimen.export_limit_page_preview_corner_radius);
                        recyclerView.setAdapter(new LimitExportPageAdapter(requestManager, cornerRadius, itemBackgroundColor, list));
                    }
                }
                break;
            }
            // Any action above 2, or below 0, reads the value as a cancel flag. Only an explicit
            // true closes the dialog, while false or null leave it open.
            default: {
                Boolean canceled = (Boolean) value;
                if (canceled != null && canceled.booleanValue()) {
                    fragment.dismissAllowingStateLoss();
                }
                break;
            }
        }
    }
}
