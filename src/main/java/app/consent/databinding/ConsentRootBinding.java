package app.consent.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs the coordinator layout with the nested vendor-list binding used as its toolbar
 */
public final class ConsentRootBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final VendorListBinding toolbarBinding;

    public ConsentRootBinding(@NonNull CoordinatorLayout rootView, @NonNull VendorListBinding toolbarBinding, @NonNull CoordinatorLayout coordinatorLayout) {
        this.toolbarBinding = toolbarBinding;
        this.coordinatorLayout = coordinatorLayout;
    }
}
