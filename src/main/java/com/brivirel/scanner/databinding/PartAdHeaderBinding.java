/*
 * Inflates or binds the header part of a native ad and checks that its ad choices container, two
 * icon images, label text and title all exist. Views are looked up in that order, and the first
 * missing one is named in a thrown NullPointerException.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivirel.scanner.app.R;

import unnamed.ViewLookup;

public final class PartAdHeaderBinding {

  public PartAdHeaderBinding(RelativeLayout rootView,
      RelativeLayout aoNativeAdChoices, ImageView aoNativeAdDaaIconImage,
      ImageView aoNativeIconImage, TextView aoNativeLabelText,
      TextView aoNativeTitle) {
  }

  public static PartAdHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PartAdHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is used only for attaching after inflation, so it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.part_ad_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PartAdHeaderBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // For example, with every view present except the title, the chain breaks at the last check
      // and the message names ao_native_title.
      id = R.id.ao_native_ad_choices;
      RelativeLayout aoNativeAdChoices = ViewLookup.findChildViewById(rootView, R.id.ao_native_ad_choices);
      if (aoNativeAdChoices != null) {
        id = R.id.ao_native_ad_daa_icon_image;
        ImageView aoNativeAdDaaIconImage = ViewLookup.findChildViewById(rootView, R.id.ao_native_ad_daa_icon_image);
        if (aoNativeAdDaaIconImage != null) {
          id = R.id.ao_native_icon_image;
          ImageView aoNativeIconImage = ViewLookup.findChildViewById(rootView, R.id.ao_native_icon_image);
          if (aoNativeIconImage != null) {
            id = R.id.ao_native_label_text;
            TextView aoNativeLabelText = ViewLookup.findChildViewById(rootView, R.id.ao_native_label_text);
            if (aoNativeLabelText != null) {
              id = R.id.ao_native_title;
              TextView aoNativeTitle = ViewLookup.findChildViewById(rootView, R.id.ao_native_title);
              if (aoNativeTitle != null) {
                // The root must be a RelativeLayout, or the cast throws.
                return new PartAdHeaderBinding((RelativeLayout) rootView, aoNativeAdChoices,
                    aoNativeAdDaaIconImage, aoNativeIconImage, aoNativeLabelText, aoNativeTitle);
              }
            }
          }
        }
      }
      break missingId;
    }
    // The resource name is resolved only on failure, through the root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
