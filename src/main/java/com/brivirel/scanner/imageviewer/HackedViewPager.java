/*
 * A ViewPager that answers "not intercepted" when the framework's interception throws
 * IllegalArgumentException, so the gesture stays with the child views instead of crashing. Every
 * constructor ends in the two-argument one.
 */
package com.brivirel.scanner.imageviewer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ConstructorMarker;

public final class HackedViewPager extends ViewPager {

    // An IllegalArgumentException thrown while intercepting is swallowed and treated as "not intercepted".
    @Override
    public final boolean onInterceptTouchEvent(@NotNull MotionEvent ev) {
        boolean intercepted;
        try {
            intercepted = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            intercepted = false;
        }

        return intercepted;
    }

    public HackedViewPager(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // Default-argument constructor: bit 2 of the mask drops the attribute set.
    public HackedViewPager(Context context, AttributeSet attrs, int mask, ConstructorMarker marker) {
        // Example: mask 2 gives 2 & 2 = 2, so attrs becomes null; mask 0 or 1 keeps the passed
        // attrs.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public HackedViewPager(@NotNull Context context) {
        // Passes mask 2, so this builds the pager exactly as HackedViewPager(context, null) would.
        this(context, null, 2, null);
    }
}
