/*
 * Lifecycle observer that acts only on ON_RESUME and picks by mode which part of the owning
 * CalendarParamsParser to touch: mode 0 clears focus on its three focus views, mode 1 calls
 * firstResumeHandler.refresh(), and every other mode calls secondResumeHandler.update(); all other
 * lifecycle events do nothing.
 */
package app.dispatch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FocusResumeObserver implements LifecycleEventObserver {
    public final int mode;
    public final CalendarParamsParser owner;

    public FocusResumeObserver(CalendarParamsParser owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Mode is fixed at construction, so one instance always takes the same branch; separate
        // instances are needed for more than one behaviour.
        switch (this.mode) {
            case 0:
                int i = CalendarParamsParser.defaultMode;
                CalendarParamsParser calendarParamsParser = this.owner;
                // getClass() dereferences the owner, so a null owner fails with
                // NullPointerException on every event, before the event check.
                calendarParamsParser.getClass();
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    calendarParamsParser.thirdFocusView.clearFocus();
                    calendarParamsParser.secondFocusView.clearFocus();
                    calendarParamsParser.firstFocusView.clearFocus();
                }
                break;
            case 1:
                int i2 = CalendarParamsParser.defaultMode;
                CalendarParamsParser calendarParamsParser2 = this.owner;
                calendarParamsParser2.getClass();
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    calendarParamsParser2.firstResumeHandler.refresh();
                }
                break;
            default:
                int i3 = CalendarParamsParser.defaultMode;
                CalendarParamsParser calendarParamsParser3 = this.owner;
                calendarParamsParser3.getClass();
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    calendarParamsParser3.secondResumeHandler.update();
                }
                break;
        }
    }
}
