/*
 * Adds a click action with a caller-supplied label to a view's accessibility node, keeping
 * whatever the default delegate set up.
 */
package app.ui.render;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** An {@link AccessibilityDelegateCompat} which adds a labelled click action. */
public final class LabelAccessibilityDelegate extends AccessibilityDelegateCompat {

  public final String label;

  public LabelAccessibilityDelegate(String label) {
    this.label = label;
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(
      View host, AccessibilityNodeInfoCompat info) {
    super.onInitializeAccessibilityNodeInfo(host, info);
    // The action reuses the standard click id, so only the spoken or listed label changes, not
    // which action fires.
    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
        AccessibilityNodeInfoCompat.ACTION_CLICK, label));
  }
}
