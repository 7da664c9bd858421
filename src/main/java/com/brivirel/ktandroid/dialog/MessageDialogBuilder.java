/*
 * Dialog builder that adds a message text and an icon resource.
 */
package com.brivirel.ktandroid.dialog;

public final class MessageDialogBuilder extends DialogBuilder {

    public CharSequence message;
    public int iconRes;
}
