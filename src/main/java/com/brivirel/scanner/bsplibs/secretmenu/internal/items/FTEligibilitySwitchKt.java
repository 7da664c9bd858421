/*
 * A Compose switch that keeps its own checked state, seeded once from initialChecked, and reports
 * each toggle through a callback built around onCheckedChange and that state. Both the state and
 * the callback are held in composer slots so they carry across recompositions.
 */
package com.brivirel.scanner.bsplibs.secretmenu.internal.items;

import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion$Empty$1;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function1;

public abstract class FTEligibilitySwitchKt {
    public static final void FTEligibilitySwitch(final boolean initialChecked, final Function1 onCheckedChange, Composer composer, final int changed) {
        int dirty;
        ComposerImpl composerImpl = composer.goto_(1218284592);
        // Bits 14 hold the caller's change info for initialChecked and bits 112 hold it for
        // onCheckedChange. A field left at 0 is filled in here from the composer checks, with 4 or
        // 2 for the first and 32 or 16 for the second.
        if ((changed & 14) == 0) {
            dirty = (composerImpl.do_(initialChecked) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImpl.default_(onCheckedChange) ? 32 : 16;
        }
        // Mask 91 keeps bits 1, 2, 8, 16 and 64, and equality with 18 needs 2 and 16 set with the
        // others clear. For example, dirty 18 plus a true composer check skips the body.
        if ((dirty & 91) == 18 && composerImpl.this_()) {
            composerImpl.continue_();
        } else {
            composerImpl.static_(-1132484283);
            Object stateSlot = composerImpl.switch_();
            Composer$Companion$Empty$1 empty = Composer.Companion.do_;
            // The state is created only while the slot still holds the empty marker, so later
            // values of initialChecked do not reset the switch.
            if (stateSlot == empty) {
                stateSlot = SnapshotStateKt.else_(initialChecked);
                composerImpl.throw_(stateSlot);
            }
            MutableState mutableState = (MutableState) stateSlot;
            composerImpl.i(false);
            boolean checked = ((Boolean) mutableState.getValue()).booleanValue();
            composerImpl.static_(-1132484187);
            boolean callbackChanged = (dirty & 112) == 32;
            Object callbackSlot = composerImpl.switch_();
            // A fresh callback is stored when the callback bits equal 32 or when no callback has
            // been cached yet.
            if (callbackChanged || callbackSlot == empty) {
                callbackSlot = new FTEligibilitySwitchKt$FTEligibilitySwitch$1$1(onCheckedChange, mutableState);
                composerImpl.throw_(callbackSlot);
            }
            composerImpl.i(false);
            SwitchKt.do_(checked, (Function1) callbackSlot, null, null, false, null, null, composerImpl, 0, 124);
        }
        RecomposeScopeImpl scope = composerImpl.m();
        if (scope != null) {
            scope.new_ = new FTEligibilitySwitchKt$FTEligibilitySwitch$2(initialChecked, onCheckedChange, changed);
        }
    }
}
