/*
 * Handles a dialog button click whose behavior is picked by variant. Variant 0 treats target as an
 * ActivityResultLauncher and launches it with the String argument. Variant 1 treats target as a
 * function and calls it with the LibraryItem argument. Any other value passes target, the Uri
 * argument, the dialog and the button index to c_2.try_. Because target and argument are untyped,
 * the creator must pass objects that match the variant, or the cast throws ClassCastException on
 * click.
 */
package com.brivirel.scanner.library;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.brivirel.scanner.documents.entities.lib.LibraryItem;

import kotlin.jvm.functions.Function1;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Object target;
    public final Object argument;

    public DialogClickListener(Object obj, Object obj2, int i) {
        this.variant = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object argument = this.argument;
        Object target = this.target;
        // Only the default branch uses the clicked button index, so variants 0 and 1 react the
        // same way to any button.
        switch (this.variant) {
            case 0: {
                ActivityResultLauncher activityResultLauncher = (ActivityResultLauncher) target;
                String str = (String) argument;
                int placeholder = LibraryFragment.placeholderValue;
                // The dialog is dismissed before the launch, so it is already closed even if the
                // launch throws.
                dialogInterface.dismiss();
                activityResultLauncher.launch(str);
                return;
            }
            case 1: {
                Function1 openDocumentAction = (Function1) target;
                LibraryItem libraryItem = (LibraryItem) argument;
                int placeholder = LibraryFragment.placeholderValue;
                dialogInterface.dismiss();
                openDocumentAction.invoke(libraryItem);
                return;
            }
            default:
                com.applovin.impl.privacy.a.c_2.try_((com.applovin.impl.privacy.a.c_2) target, (Uri) argument, dialogInterface, i);
                return;
        }
    }
}
