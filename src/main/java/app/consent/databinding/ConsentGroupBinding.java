/*
 * Wraps an already-built PreferenceCenterFragmentBinding under a second binding type and returns
 * that binding's root as its own, so both bindings report the same root view.
 */
package app.consent.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ConsentGroupBinding implements ViewBinding {
    @NonNull
    public final PreferenceCenterFragmentBinding itemBinding;

    public ConsentGroupBinding(@NonNull PreferenceCenterFragmentBinding itemBinding) {
        this.itemBinding = itemBinding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return itemBinding.getRoot();
    }
}
