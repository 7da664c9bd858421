/*
 * Keeps the placed signs in a list whose last element is treated as the selected, topmost sign.
 * selectAt hit-tests from the end, swaps the hit sign into the last slot, optionally switches to
 * edit mode, and reports the sign's color and stroke to the pick listener. getSelectedSign hides
 * the selection while in PICK mode or when locked.
 */
package com.brivirel.scanner.sign.place.view;

import android.graphics.RectF;

import com.brivirel.scanner.documents.entities.sign.SignColor;
import com.brivirel.scanner.documents.entities.sign.SignItem;
import com.brivirel.scanner.preview.SignatureWorkMode;

import java.util.Collections;
import java.util.LinkedList;
import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class SignPlacer {

    public Function1 onSelectionChanged;

    public LinkedList<SignItem> signs = new LinkedList<>();

    public boolean locked;

    public Function4<SignColor, Integer, Float, Boolean, Unit> onSignPicked;

    public SignatureWorkMode workMode;

    public final SignItem getSelectedSign() {
        // Also returns null for an empty list, because peekLast returns null then.
        return workMode == SignatureWorkMode.PICK || locked ? null : signs.peekLast();
    }

    /**
     * Whether {@code container} fully encloses {@code rect}.
     */
    public static boolean contains(RectF rect, RectF container) {
        // The edges are inclusive, so a rect equal to its container counts as contained.
        return container.left <= rect.left &&
                container.top <= rect.top &&
                container.right >= rect.right &&
                container.bottom >= rect.bottom;
    }

    public final boolean selectAt(float x, float y, boolean select) {
        // Search from the last sign backwards so the topmost one wins
        final ListIterator<SignItem> iterator = signs.listIterator(signs.size());
        SignItem selected = null;
        while (iterator.hasPrevious()) {
            final SignItem candidate = iterator.previous();
            if (candidate.getBounds().contains(x, y)) {
                selected = candidate;
                break;
            }
        }
        if (selected != null) {
            // When select is false, the work mode is left unchanged, but the sign is still
            // reordered and reported.
            if (select) workMode = SignatureWorkMode.EDIT;

            // Moves the picked sign to the end of the list
            final int lastIndex = signs.size() - 1;
            // This is a swap, not a move: the previously last sign takes the picked sign's old
            // slot. For example, picking A in [A, B, C] gives [C, B, A]. A single-item list is
            // skipped, and a sign that is already last swaps with itself.
            if (lastIndex > 0) {
                final int nextIndex = signs.indexOf(selected);
                Collections.swap(signs, nextIndex, lastIndex);
            }

            if (onSignPicked != null) {
                // The select flag is passed through so the listener can tell a real selection from
                // a probe.
                onSignPicked.invoke(selected.getSignColor(), selected.getColor(), selected.getStrokeWidth(), select);
            }
            // Returns true on any hit, whatever the value of select.
            return true;
        }
        return false;
    }
}
