/*
 * Holds typed references to the views of the fragment_export_settings layout so callers don't look
 * them up by ID. Either inflate overload creates the layout and hands its root to bind. bind finds
 * seven child views in a fixed order, checks each for null, and only then builds the binding
 * through the constructor. If a child is missing, bind stops at the first one and throws a
 * NullPointerException naming that view's resource ID. All fields are final, so each is set once.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class FragmentExportSettingsBinding implements ViewBinding {

    /**
     * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a
     * layout whose top element is another type fails there with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;


    /**
     * Required by ViewBinding; it returns the stored root unchanged, so repeated calls give the
     * same view.
     */
    @Override

    @NonNull

    public ConstraintLayout getRoot() {

      return rootView;

    }

    @NonNull
    public final View backgroundBottomView;

    @NonNull
    public final View backgroundCardView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final EditText docNameEditText;

    @NonNull
    public final ImageView pageNumberTuneImageView;

    @NonNull
    public final CheckedTextView pageNumbersCheckedTextView;

    @NonNull
    public final RecyclerView pagesRecyclerView;

    /**
     * Public, so code can also build a binding from views it already holds, without the ID checks
     * bind performs; it only stores the arguments.
     */
    public FragmentExportSettingsBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull View backgroundBottomView,
                                         @NonNull View backgroundCardView,
                                         @NonNull ImageView closeView,
                                         @NonNull EditText docNameEditText,
                                         @NonNull ImageView pageNumberTuneImageView,
                                         @NonNull CheckedTextView pageNumbersCheckedTextView,
                                         @NonNull RecyclerView pagesRecyclerView) {
        this.rootView = rootView;
        this.backgroundBottomView = backgroundBottomView;
        this.backgroundCardView = backgroundCardView;
        this.closeView = closeView;
        this.docNameEditText = docNameEditText;
        this.pageNumberTuneImageView = pageNumberTuneImageView;
        this.pageNumbersCheckedTextView = pageNumbersCheckedTextView;
        this.pagesRecyclerView = pagesRecyclerView;
    }

    /**
     * Convenience form with no parent: the root gets no layout parameters from a parent and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentExportSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExportSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive layout parameters from the parent
        // without attaching; attaching is then done explicitly. When attachToParent is true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_export_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExportSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each successful lookup nests one level deeper, and a null result falls
        // out of the block with id still holding the ID last tried. Lookups run in field order, so
        // only the first missing view is reported.
        missingId:
        {
            id = R.id.backgroundBottomView;
            View backgroundBottomView = ViewBindings.findChildViewById(rootView, R.id.backgroundBottomView);
            if (backgroundBottomView != null) {
                id = R.id.backgroundCardView;
                View backgroundCardView = ViewBindings.findChildViewById(rootView, R.id.backgroundCardView);
                if (backgroundCardView != null) {
                    id = R.id.closeView;
                    // The casts assume each ID belongs to a view of the declared class; a view of
                    // another class throws ClassCastException here instead of the missing-view
                    // error.
                    ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeView);
                    if (closeView != null) {
                        id = R.id.docNameEditText;
                        EditText docNameEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.docNameEditText);
                        if (docNameEditText != null) {
                            id = R.id.pageNumberTuneImageView;
                            ImageView pageNumberTuneImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pageNumberTuneImageView);
                            if (pageNumberTuneImageView != null) {
                                id = R.id.pageNumbersCheckedTextView;
                                CheckedTextView pageNumbersCheckedTextView = (CheckedTextView) ViewBindings.findChildViewById(rootView, R.id.pageNumbersCheckedTextView);
                                if (pageNumbersCheckedTextView != null) {
                                    id = R.id.pagesRecyclerView;
                                    RecyclerView pagesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.pagesRecyclerView);
                                    if (pagesRecyclerView != null) {
                                        return new FragmentExportSettingsBinding((ConstraintLayout) rootView,
                                                backgroundBottomView, backgroundCardView, closeView, docNameEditText,
                                                pageNumberTuneImageView, pageNumbersCheckedTextView, pagesRecyclerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if closeView is absent, id is
        // R.id.closeView and getResourceName yields a package:type/entry name ending in
        // id/closeView, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
