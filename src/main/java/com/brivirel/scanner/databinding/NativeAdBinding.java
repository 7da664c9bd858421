/*
 * Inflates or binds the native ad layout and checks that each required child view is there,
 * binding the header and media sub-layouts through their own binding classes. The first missing
 * view stops the check and raises a NullPointerException naming that view's resource.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentFrameLayout;

import com.brivirel.scanner.app.R;

import unnamed.ViewLookup;

public final class NativeAdBinding {

  public NativeAdBinding(LinearLayout rootView, PartAdHeaderBinding aoLtHeader,
      Button aoNativeCta, TextView aoNativeText,
      PartAdContentMediaBinding mainImage, PercentFrameLayout percentFrameLayout,
      LinearLayout nativeAdLayout) {
  }

  public static NativeAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NativeAdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view itself when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NativeAdBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Any null falls out of the nested ifs to the labelled break, so the code after this block
    // runs only on failure.
    missingId: {
      id = R.id.ao_lt_header;
      View aoLtHeader = ViewLookup.findChildViewById(rootView, R.id.ao_lt_header);
      if (aoLtHeader != null) {
        // The header sub-binding checks its own children here, so a missing header child throws
        // before the later views of this layout are looked up.
        PartAdHeaderBinding binding_aoLtHeader = PartAdHeaderBinding.bind(aoLtHeader);
        id = R.id.ao_native_cta;
        Button aoNativeCta = ViewLookup.findChildViewById(rootView, R.id.ao_native_cta);
        if (aoNativeCta != null) {
          id = R.id.ao_native_text;
          TextView aoNativeText = ViewLookup.findChildViewById(rootView, R.id.ao_native_text);
          if (aoNativeText != null) {
            id = R.id.main_image;
            View mainImage = ViewLookup.findChildViewById(rootView, R.id.main_image);
            if (mainImage != null) {
              PartAdContentMediaBinding binding_mainImage = PartAdContentMediaBinding.bind(mainImage);
              id = R.id.percentFrameLayout;
              PercentFrameLayout percentFrameLayout = ViewLookup.findChildViewById(rootView, R.id.percentFrameLayout);
              if (percentFrameLayout != null) {
                // The root is cast to LinearLayout and passed twice, as the root and as the native
                // ad layout.
                return new NativeAdBinding((LinearLayout) rootView, binding_aoLtHeader, aoNativeCta,
                    aoNativeText, binding_mainImage, percentFrameLayout, (LinearLayout) rootView);
              }
            }
          }
        }
      }
      break missingId;
    }
    // getResourceName gives the full "package:type/entry" form, e.g. ending in ":id/main_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
