/*
 * Copies each edit of a contact field's text back into the ContactInfo at the holder's current
 * adapter position, keeping the adapter's list in step with what was typed.
 */
package com.brivirel.scanner.businessCard.contact;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

public final class ContactFieldTextWatcher implements TextWatcher {

  @NonNull public final ContactFieldAdapter adapter;
  @NonNull public final ContactFieldViewHolder holder;

  public ContactFieldTextWatcher(
      @NonNull ContactFieldAdapter adapter, @NonNull ContactFieldViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Do nothing.
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    // Do nothing.
  }

  @Override
  public final void afterTextChanged(Editable s) {
    if (s != null) {
      final String newText = s.toString();
      if (newText != null) {
        // The position is read at change time, so one watcher added at holder creation follows
        // whatever row the holder is rebound to; setText during binding also triggers this write.
        ContactInfo info = adapter.items.get(holder.getAdapterPosition());
        info.setFieldValue(newText);
      }
    }
  }
}
