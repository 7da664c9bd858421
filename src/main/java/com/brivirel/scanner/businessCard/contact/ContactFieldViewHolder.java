/*
 * Holds the views of one contact field row, looked up by id, along with the adapter whose list it
 * edits.
 */
package com.brivirel.scanner.businessCard.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;

public final class ContactFieldViewHolder extends RecyclerView.ViewHolder {

  /**
   * Null when the inflated layout lacks the id; the adapter checks each view before using it.
   */
  @Nullable public final TextView fieldTitle;
  @Nullable public final EditText fieldValue;
  @NonNull public final ContactFieldAdapter adapter;

  @Nullable public final ImageView plusButton;
  @Nullable public final ImageView minusButton;

  public ContactFieldViewHolder(@NonNull ContactFieldAdapter adapter, @NonNull View itemView) {
    super(itemView);

    this.adapter = adapter;

    plusButton = itemView.findViewById(R.id.plusField);
    minusButton = itemView.findViewById(R.id.minusField);
    fieldTitle = itemView.findViewById(R.id.fieldTitle);
    fieldValue = itemView.findViewById(R.id.fieldValue);

    if (fieldValue != null) {
      // Added once here rather than during binding, so recycled rows never stack watchers.
      fieldValue.addTextChangedListener(new ContactFieldTextWatcher(adapter, this));
    }
  }
}
