/*
 * Moves a page's stored rotation forward by a number of enum steps and saves the result through
 * the repository; a step count of zero or less does nothing.
 */
package com.brivirel.scanner.documents;

import com.brivirel.scanner.documents.entities.Rotation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PageRotator {
    public final DocumentNavigator repository;

    public PageRotator(DocumentNavigator repository) {
        this.repository = repository;
    }

    public final Object rotatePage(String pageId, int degrees, Rotation rotation, Continuation continuation) {
        int newPosition;
        if (degrees > 0) {
            // The degrees argument is added to the ordinal as a count of steps, not an angle, and
            // wraps around: from the last ordinal, one step gives 0.
            newPosition = (rotation.ordinal() + degrees) % Rotation.values().length;
            Rotation rotationToSave = Rotation.Zero;
            Rotation[] values = Rotation.values();
            // If the index falls out of range, for example when it is negative, Zero is kept and
            // the bad ordinal is logged.
            if (newPosition >= 0 && newPosition <= values.length - 1) {
                rotationToSave = values[newPosition];
            } else {
                timber.log.c_2.do_.class_(newPosition + " - wrong rotation ordinal", new Object[0]);
            }
            timber.log.c_2.do_("rotationToSave is " + rotationToSave);
            // The suspended marker is returned as is, so the caller suspends until the update
            // completes; otherwise Unit is returned.
            Object update = this.repository.repository.updatePageRotation(pageId, rotationToSave, continuation);
            return update == CoroutineSingletons.COROUTINE_SUSPENDED ? update : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
