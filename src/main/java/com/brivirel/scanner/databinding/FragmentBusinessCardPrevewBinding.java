/*
 * Binds the fragment_business_card_prevew layout: a ConstraintLayout holding two RecyclerViews, a
 * name text view, three image views and an included loader. bind finds each child in a fixed order
 * and builds a nested LoaderBusinessCardBinding from the included view. It stores everything in
 * final fields, and the first missing id ends bind with a NullPointerException. inflate creates
 * the tree and passes its root through bind.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class FragmentBusinessCardPrevewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public final ImageView actionMenu;

  @NonNull
  public final TextView cardNameView;

  @NonNull
  public final RecyclerView cardRecyclerView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final ImageView doneView;

  /**
   * A nested binding built from the view found under R.id.loader, so the included layout's
   * children are reached through it rather than through fields here.
   */
  @NonNull
  public final LoaderBusinessCardBinding loader;

  /**
   * Arguments after rootLayout follow the alphabetical order of the ids used in bind. The two
   * RecyclerViews and the three ImageViews share types, so swapping two of them would still
   * compile and mix up the views.
   */
  public FragmentBusinessCardPrevewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView actionMenu, @NonNull TextView cardNameView,
      @NonNull RecyclerView cardRecyclerView, @NonNull ImageView closeView,
      @NonNull RecyclerView contactRecyclerView, @NonNull ImageView doneView,
      @NonNull LoaderBusinessCardBinding loader) {
    this.rootLayout = rootLayout;
    this.actionMenu = actionMenu;
    this.cardNameView = cardNameView;
    this.cardRecyclerView = cardRecyclerView;
    this.closeView = closeView;
    this.contactRecyclerView = contactRecyclerView;
    this.doneView = doneView;
    this.loader = loader;
  }

  @NonNull
  public static FragmentBusinessCardPrevewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Every break jumps past this block to the throw, leaving id on the lookup that came back
    // null.
    missingId: {
      id = R.id.actionMenu;
      ImageView actionMenu = (ImageView) ViewBindings.findChildViewById(rootView, R.id.actionMenu);
      if (actionMenu == null) {
        break missingId;
      }

      id = R.id.cardNameView;
      TextView cardNameView = (TextView) ViewBindings.findChildViewById(rootView, R.id.cardNameView);
      if (cardNameView == null) {
        break missingId;
      }

      id = R.id.cardRecyclerView;
      RecyclerView cardRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.cardRecyclerView);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeView);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.contactRecyclerView;
      RecyclerView contactRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.contactRecyclerView);
      if (contactRecyclerView == null) {
        break missingId;
      }

      id = R.id.doneView;
      ImageView doneView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.doneView);
      if (doneView == null) {
        break missingId;
      }

      id = R.id.loader;
      // Only the include's presence is checked here; the nested bind in the next step sees that
      // subtree alone, and any exception it throws bypasses the message below.
      View loader = ViewBindings.findChildViewById(rootView, R.id.loader);
      if (loader == null) {
        break missingId;
      }
      LoaderBusinessCardBinding loaderBinding = LoaderBusinessCardBinding.bind(loader);

      // The ConstraintLayout cast is done last, after the nested bind, so a wrong root type
      // surfaces only once every child, the loader included, was found.
      return new FragmentBusinessCardPrevewBinding((ConstraintLayout) rootView, actionMenu,
          cardNameView, cardRecyclerView, closeView, contactRecyclerView, doneView,
          loaderBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBusinessCardPrevewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessCardPrevewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent gives only layout parameters; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_business_card_prevew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
