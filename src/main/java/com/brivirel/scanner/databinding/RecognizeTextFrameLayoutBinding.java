/*
 * Wraps the recognize_text_frame_layout layout, whose root is a LinearLayout, in typed fields for
 * three TextViews, a ProgressBar and the root. inflate always builds the view detached, adds it to
 * parent only on request, and then calls bind on the new root. bind resolves four children by id
 * in a fixed order. The first one that is absent ends the lookup, and its resource name goes into
 * a NullPointerException.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.scanner.app.R;

public final class RecognizeTextFrameLayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allScanModesTextView;

  @NonNull
  public final TextView ocrCopyTextView;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ProgressBar ocrProgressBar;

  @NonNull
  public final TextView ocrSelectAllTextView;

  public RecognizeTextFrameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allScanModesTextView, @NonNull TextView ocrCopyTextView,
      @NonNull LinearLayout containerLayout, @NonNull ProgressBar ocrProgressBar,
      @NonNull TextView ocrSelectAllTextView) {
    this.rootView = rootView;
    this.allScanModesTextView = allScanModesTextView;
    this.ocrCopyTextView = ocrCopyTextView;
    this.containerLayout = containerLayout;
    this.ocrProgressBar = ocrProgressBar;
    this.ocrSelectAllTextView = ocrSelectAllTextView;
  }

  @NonNull
  public static RecognizeTextFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecognizeTextFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recognize_text_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecognizeTextFrameLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup jumps past the return to the throw below, while a found view falls through
    // to the next lookup.
    missingId: {
      id = R.id.allScanModesTextView;
      TextView allScanModesTextView = rootView.findViewById(id);
      if (allScanModesTextView == null) {
        break missingId;
      }

      id = R.id.ocrCopyTextView;
      TextView ocrCopyTextView = rootView.findViewById(id);
      if (ocrCopyTextView == null) {
        break missingId;
      }

      // There is no id lookup here, so containerLayout can never be reported missing. It is the
      // root cast to LinearLayout, and a root of another type fails with a ClassCastException.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.ocrProgressBar;
      ProgressBar ocrProgressBar = rootView.findViewById(id);
      if (ocrProgressBar == null) {
        break missingId;
      }

      id = R.id.ocrSelectAllTextView;
      TextView ocrSelectAllTextView = rootView.findViewById(id);
      if (ocrSelectAllTextView == null) {
        break missingId;
      }

      return new RecognizeTextFrameLayoutBinding((LinearLayout) rootView, allScanModesTextView,
          ocrCopyTextView, containerLayout, ocrProgressBar, ocrSelectAllTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
