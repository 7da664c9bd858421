/*
 * Reacts to lifecycle events for one of several targets, with kind choosing how target is cast.
 * Two kinds clear input focus on resume, and one also refreshes a view model. One copies the
 * event's target state into a NavController and its back stack entries. The default turns a
 * SavedStateRegistry flag on at start and off at stop.
 */
package app.dispatch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.savedstate.SavedStateRegistry;

/**
 * Lifecycle observer shared by several owners; {@code kind} selects which target it serves.
 */
public final class LifecycleStateListener implements LifecycleEventObserver {

    /**
     * Values other than 0, 1 and 2 all reach the default case, so target must then be a
     * SavedStateRegistry.
     */
    public final int kind;
    public final Object target;

    public LifecycleStateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                GroupFragment fragment = (GroupFragment) target;
                int state = GroupFragment.STATE;
                fragment.getClass();
                // Enum compareTo returns 0 only for the same constant, so this runs on ON_RESUME
                // alone. Focus is cleared on all three inputs before the view model refreshes.
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    fragment.firstInput.clearFocus();
                    fragment.secondInput.clearFocus();
                    fragment.thirdInput.clearFocus();
                    fragment.viewModel.refresh();
                }
                return;
            case 1:
                AudioVolumeObserver observer = (AudioVolumeObserver) target;
                int priority = AudioVolumeObserver.PRIORITY;
                observer.getClass();
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    observer.volumeSlider.clearFocus();
                    observer.volumeBar.clearFocus();
                    observer.volumeLabel.clearFocus();
                }
                return;
            case 2:
                NavController controller = (NavController) target;
                // The controller records the new state even when for_ is null. Back stack entries
                // are updated only when for_ is set.
                controller.while_ = event.getTargetState();
                if (controller.for_ != null) {
                    for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) controller.else_) {
                        entry.getClass();
                        // Each entry gets the same target state, and for_() is then called on that
                        // entry.
                        entry.private_ = event.getTargetState();
                        entry.for_();
                    }
                }
                return;
            default:
                SavedStateRegistry registry = (SavedStateRegistry) target;
                // Only ON_START and ON_STOP change case_. Every other event leaves it as it was.
                if (event == Lifecycle.Event.ON_START) {
                    registry.case_ = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    registry.case_ = false;
                }
                return;
        }
    }
}
