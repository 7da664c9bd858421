/*
 * Holds a CoordinatorLayout root, a second CoordinatorLayout reference and a nested
 * VendorListBinding, all passed in ready-made; getRoot returns the constructor's first argument.
 */
package app.consent.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ConsentRootBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final VendorListBinding toolbarBinding;

    /**
     * Arguments come in a different order from the field declarations: root first, then the nested
     * binding, then the second layout.
     */
    public ConsentRootBinding(@NonNull CoordinatorLayout rootView, @NonNull VendorListBinding toolbarBinding, @NonNull CoordinatorLayout coordinatorLayout) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
