/*
 * Inflates or binds the media part of a native ad, checking that both the main image view and the
 * video layout exist. Only the root frame layout is kept; the two child views are checked but not
 * stored.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivirel.scanner.app.R;
import com.mopub.nativeads.GooglePlayServicesMediaLayout;

import unnamed.ViewLookup;

public final class PartAdContentMediaBinding {

  public final FrameLayout rootView;

  public PartAdContentMediaBinding(FrameLayout rootView,
      ImageView aoNativeMainImage, GooglePlayServicesMediaLayout aoNativeVideo) {
    this.rootView = rootView;
  }

  public static PartAdContentMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PartAdContentMediaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view only when asked, so parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.part_ad_content_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PartAdContentMediaBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // The image is checked before the video, so when both are missing the error names the image.
      id = R.id.ao_native_main_image;
      ImageView aoNativeMainImage = ViewLookup.findChildViewById(rootView, R.id.ao_native_main_image);
      if (aoNativeMainImage != null) {
        id = R.id.ao_native_video;
        GooglePlayServicesMediaLayout aoNativeVideo = ViewLookup.findChildViewById(rootView, R.id.ao_native_video);
        if (aoNativeVideo != null) {
          // The root must be a FrameLayout, or the cast throws.
          return new PartAdContentMediaBinding((FrameLayout) rootView, aoNativeMainImage,
              aoNativeVideo);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
