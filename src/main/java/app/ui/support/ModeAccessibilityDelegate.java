/*
 * One accessibility delegate class serves five kinds of target, and mode decides how target is
 * cast in each callback, so a target of the wrong type throws ClassCastException. Mode 0 labels a
 * click action, modes 1 and 4 handle the dismiss action, and modes 2 and 3 report checkable state.
 * Any mode without its own case still gets the default node info, which marks the node
 * dismissable.
 */
package app.ui.support;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.bottomsheet.h_2;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.snackbar.l_2;
import com.google.android.material.snackbar.n_2;

/**
 * Accessibility delegate whose behaviour depends on the mode it was created with;
 * the target's type follows from the mode.
 */
public final class ModeAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * Set once at construction; it fixes both how target is cast and which branch every callback
     * takes.
     */
    public final int mode;
    /**
     * A String in mode 0, h_2 in mode 1, CheckableImageButton in mode 2, NavigationMenuItemView in
     * mode 3, and l_2 cast to n_2 in mode 4; other modes never read it.
     */
    public final Object target;

    public ModeAccessibilityDelegate(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override  // androidx.core.view.AccessibilityDelegateCompat
    public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        // Only modes 1 and 4 handle dismiss; other actions and modes reach the superclass call.
        switch(this.mode) {
            case 1: {
                // 0x100000 is the dismiss action
                if(action != 0x100000) {
                    break;
                }
                h_2 bottomSheet = (h_2)this.target;
                // When protected_ is false the action is left to the superclass, matching node
                // info that reports the node as not dismissable.
                if(bottomSheet.protected_) {
                    bottomSheet.cancel();
                    return true;
                }
                break;
            }
            case 4: {
                // Mode 4 calls do_(3) and consumes dismiss with no flag check.
                if(action == 0x100000) {
                    ((n_2)(l_2)this.target).do_(3);
                    return true;
                }
            }
        }
        return super.performAccessibilityAction(view, action, arguments);
    }

    @Override  // androidx.core.view.AccessibilityDelegateCompat
    public final void for_(View view, AccessibilityEvent event) {
        switch(this.mode) {
            case 2: {
                super.for_(view, event);
                // Set after the superclass fills the event, so the button's current checked state
                // wins.
                event.setChecked(((CheckableImageButton)this.target).isChecked());
                return;
            }
            default: {
                super.for_(view, event);
            }
        }
    }

    @Override  // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        AccessibilityNodeInfo nodeInfo = info.do_;
        switch(this.mode) {
            case 0: {
                this.do_.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                // Action id 16 is the platform click action; its label is the target string.
                AccessibilityNodeInfoCompat.AccessibilityActionCompat clickAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, ((String)this.target));
                info.if_(clickAction);
                return;
            }
            case 1: {
                this.do_.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                h_2 bottomSheet = (h_2)this.target;
                // The dismiss action is offered only when protected_ is true, the same check
                // performAccessibilityAction applies.
                if(bottomSheet.protected_) {
                    info.do_(0x100000);
                    nodeInfo.setDismissable(true);
                    return;
                }
                nodeInfo.setDismissable(false);
                return;
            }
            case 2: {
                this.do_.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                // Checkable comes from the button's abstract_ field, checked from isChecked.
                nodeInfo.setCheckable(((CheckableImageButton)this.target).abstract_);
                nodeInfo.setChecked(((CheckableImageButton)this.target).isChecked());
                return;
            }
            case 3: {
                this.do_.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                nodeInfo.setCheckable(((NavigationMenuItemView)this.target).j);
                return;
            }
            // Covers mode 4 and every unlisted mode: always dismissable, whatever the target.
            default: {
                this.do_.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                info.do_(0x100000);
                nodeInfo.setDismissable(true);
            }
        }
    }
}
