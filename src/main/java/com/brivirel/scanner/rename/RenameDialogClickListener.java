/*
 * Handles clicks on the rename dialog's buttons, and one listener class serves two roles picked by
 * kind: kind 0 reads, checks and submits the entered name, and every other kind cancels. Both
 * paths clear the name field, pass the field to com.bumptech.glide.d.r, dismiss the fragment with
 * dismissAllowingStateLoss and then report to the fragment's callback, taking action and flag from
 * the fragment's args. Each step reads fragment.binding again and is skipped when the binding or
 * its field is null, so a click after the view is gone skips those steps.
 */
package com.brivirel.scanner.rename;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.DialogRenameDocBinding;
import com.brivirel.scanner.utils.FileNameSanitizer;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.text.n_2;

import kotlinx.coroutines.c0;

public final class RenameDialogClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 submits the name and any other value cancels.
     */
    public final int kind;
    public final RenameDialogFragment fragment;

    public RenameDialogClickListener(RenameDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DialogRenameDocBinding binding;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                binding = this.fragment.binding;
                if (binding != null) {
                    AppCompatEditText editText = binding.nameEditText;
                    if (editText != null) {
                        Editable editable = editText.getText();
                        if (editable != null) {
                            String text = editable.toString();
                            // The raw text goes through n_2.V0 and then through NAME_REGEX.for_
                            // with an empty first argument, and only the result of both is checked
                            // and submitted.
                            String trimmed = n_2.V0(text).toString();

                            String name = FileNameSanitizer.NAME_REGEX.for_("", trimmed);
                            // An empty result rejects the input: the dialog stays open, c0.switch_
                            // gets the error resource for the file type (the document message for
                            // RenameFileType.Doc, the folder message for anything else), and name
                            // becomes null so the submit block below is skipped. With no context
                            // the message is not sent, but the input is still rejected.
                            if (name.length() == 0) {
                                Context context = this.fragment.getContext();
                                if (context != null) {
                                    c0.switch_(
                                            context,
                                            this.fragment.getArgs().fileType == RenameFileType.Doc
                                                    ? R.string.error_document_name_empty
                                                    : R.string.error_folder_name_empty,
                                            0
                                    );
                                }

                                name = null;
                            }

                            // The name is already held in a local, so clearing the field next does
                            // not lose it, and the callback gets the processed name rather than
                            // the raw text.
                            if (name != null) {
                                DialogRenameDocBinding dialogRenameDocBinding = this.fragment.binding;
                                if (dialogRenameDocBinding != null) {
                                    TextView nameView = dialogRenameDocBinding.nameEditText;
                                    if (nameView != null) {
                                        nameView.setText(null);
                                    }
                                }

                                DialogRenameDocBinding keyboardBinding = this.fragment.binding;
                                if (keyboardBinding != null) {
                                    TextInputEditText inputEditText = keyboardBinding.nameEditText;
                                    if (inputEditText != null) {
                                        com.bumptech.glide.d.r(inputEditText);
                                    }
                                }

                                // Dismissal comes before the callback, and getArgs() is still read
                                // after it for action and flag.
                                this.fragment.dismissAllowingStateLoss();
                                RenameCallback callback = this.fragment.callback;
                                if (callback != null) {
                                    callback.onRenameSubmitted(
                                            name, this.fragment.getArgs().action, this.fragment.getArgs().flag
                                    );
                                }
                            }
                        }
                    }
                }

                return;
            }

            // Cancel path: it clears and dismisses the same way as a successful submit, but the
            // callback gets only the action.
            default: {
                binding = this.fragment.binding;
                if (binding != null) {
                    TextView nameView = binding.nameEditText;
                    if (nameView != null) {
                        nameView.setText(null);
                    }
                }

                DialogRenameDocBinding keyboardBinding = this.fragment.binding;
                if (keyboardBinding != null) {
                    TextInputEditText inputEditText = keyboardBinding.nameEditText;
                    if (inputEditText != null) {
                        com.bumptech.glide.d.r(inputEditText);
                    }
                }

                this.fragment.dismissAllowingStateLoss();
                RenameCallback callback = this.fragment.callback;
                if (callback != null) {
                    callback.onRenameDismissed(this.fragment.getArgs().action);
                }
                return;
            }
        }
    }
}
