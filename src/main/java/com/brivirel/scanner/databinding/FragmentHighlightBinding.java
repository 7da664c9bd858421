/*
 * Gives typed access to the views of the fragment_highlight layout: a DrawView, four radio buttons
 * and their radio group, a progress bar, a toolbar, a toolbox layout and an undo image. The
 * inflate overloads create the layout and pass its root to bind. bind resolves ten child IDs one
 * after another through ViewBindings.do_, null-checks each result, and only then calls the private
 * constructor. A null result stops the chain and becomes a NullPointerException carrying that ID's
 * resource name. Outside code can get an instance only through bind, so every field of a built
 * binding is non-null.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.highlight.DrawView;

public final class FragmentHighlightBinding implements ViewBinding {
    /**
     * Kept private; getRoot is the only way to reach it from outside.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DrawView drawView;

    @NonNull
    public final RadioButton eraseRadioButton;

    @NonNull
    public final RadioButton greenRadioButton;

    @NonNull
    public final RadioGroup paintModeRadioGroup;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RadioButton redRadioButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout toolboxLinearLayout;

    @NonNull
    public final ImageView undoImageView;

    @NonNull
    public final RadioButton yellowRadioButton;

    /**
     * Private: instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private FragmentHighlightBinding(@NonNull ConstraintLayout rootView, @NonNull DrawView drawView,
                                     @NonNull RadioButton eraseRadioButton, @NonNull RadioButton greenRadioButton,
                                     @NonNull RadioGroup paintModeRadioGroup, @NonNull ProgressBar progressBar,
                                     @NonNull RadioButton redRadioButton, @NonNull Toolbar toolbar,
                                     @NonNull LinearLayout toolboxLinearLayout, @NonNull ImageView undoImageView,
                                     @NonNull RadioButton yellowRadioButton) {
        this.rootView = rootView;
        this.drawView = drawView;
        this.eraseRadioButton = eraseRadioButton;
        this.greenRadioButton = greenRadioButton;
        this.paintModeRadioGroup = paintModeRadioGroup;
        this.progressBar = progressBar;
        this.redRadioButton = redRadioButton;
        this.toolbar = toolbar;
        this.toolboxLinearLayout = toolboxLinearLayout;
        this.undoImageView = undoImageView;
        this.yellowRadioButton = yellowRadioButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No-parent form: the root is inflated without layout parameters from a parent and left
     * detached.
     */
    @NonNull
    public static FragmentHighlightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHighlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates against parent to get layout parameters but never lets the inflater attach.
        // When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_highlight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHighlightBinding bind(@NonNull View rootView) {
        int id;
        // Each non-null result opens the next nested check. The first null result leaves the block
        // with id set to that view's ID, and the code after the block reports it.
        missingId:
        {
            id = R.id.drawView;
            // The value returned for each ID is cast to the field's class before the null check,
            // so a view of another class throws ClassCastException here rather than the
            // missing-view error.
            DrawView drawView = (DrawView) ViewBindings.do_(R.id.drawView, rootView);
            if (drawView != null) {
                id = R.id.eraseRadioButton;
                RadioButton eraseRadioButton = (RadioButton) ViewBindings.do_(R.id.eraseRadioButton, rootView);
                if (eraseRadioButton != null) {
                    id = R.id.greenRadioButton;
                    RadioButton greenRadioButton = (RadioButton) ViewBindings.do_(R.id.greenRadioButton, rootView);
                    if (greenRadioButton != null) {
                        id = R.id.paintModeRadioGroup;
                        RadioGroup paintModeRadioGroup = (RadioGroup) ViewBindings.do_(R.id.paintModeRadioGroup, rootView);
                        if (paintModeRadioGroup != null) {
                            // Unlike the other IDs, this one comes from a library's R class rather
                            // than the app's own R. It is also the ID whose name getResourceName
                            // reports if this lookup returns null.
                            id = com.smaato.sdk.R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.do_(com.smaato.sdk.R.id.progressBar, rootView);
                            if (progressBar != null) {
                                id = R.id.redRadioButton;
                                RadioButton redRadioButton = (RadioButton) ViewBindings.do_(R.id.redRadioButton, rootView);
                                if (redRadioButton != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.do_(R.id.toolbar, rootView);
                                    if (toolbar != null) {
                                        id = R.id.toolboxLinearLayout;
                                        LinearLayout toolboxLinearLayout = (LinearLayout) ViewBindings.do_(R.id.toolboxLinearLayout, rootView);
                                        if (toolboxLinearLayout != null) {
                                            id = R.id.undoImageView;
                                            ImageView undoImageView = (ImageView) ViewBindings.do_(R.id.undoImageView, rootView);
                                            if (undoImageView != null) {
                                                id = R.id.yellowRadioButton;
                                                RadioButton yellowRadioButton = (RadioButton) ViewBindings.do_(R.id.yellowRadioButton, rootView);
                                                if (yellowRadioButton != null) {
                                                    // The root view must be a ConstraintLayout.
                                                    ConstraintLayout root = (ConstraintLayout) rootView;
                                                    return new FragmentHighlightBinding(root, drawView, eraseRadioButton,
                                                            greenRadioButton, paintModeRadioGroup, progressBar,
                                                            redRadioButton, toolbar, toolboxLinearLayout, undoImageView,
                                                            yellowRadioButton);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the undoImageView lookup returns null, every earlier check has passed and id
        // ends as R.id.undoImageView. The message then ends with that ID's package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
