/*
 * Handles the plus and minus buttons of one contact field row. It counts the rows in the adapter's
 * list that share the clicked item's ContactField, then inserts or removes a row in place and
 * notifies the adapter.
 */
package com.brivirel.scanner.businessCard.contact;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ContactFieldClickListener implements View.OnClickListener {

  @NonNull public final ContactFieldAdapter adapter;
  /**
   * 0 means add a row; any other value means remove one.
   */
  public final int index;
  @NonNull public final ContactFieldViewHolder holder;
  @NonNull public final ContactInfo item;

  public ContactFieldClickListener(
      @NonNull ContactFieldAdapter adapter,
      @NonNull ContactFieldViewHolder holder,
      @NonNull ContactInfo contactInfo,
      int index) {
    this.index = index;
    this.adapter = adapter;
    this.holder = holder;
    this.item = contactInfo;
  }

  @Override
  public final void onClick(@NonNull View v) {
    ArrayList<ContactInfo> items = adapter.items;
    int count = 0;
    switch (index) {
      case 0:
        // At most 4 fields of one kind.
        if (!items.isEmpty()) {
          for (ContactInfo info : items) {
            if (info.getContactField() == item.getContactField() && ++count < 0) {
              // Count overflow.
              throw new ArithmeticException("Count overflow has happened.");
            }
          }
          // Example: with three rows of one field the count is 3, so a fourth blank row is
          // inserted; once there are four rows, further presses return here.
          if (count >= 4) {
            return;
          }
        }
        // The new entry has an empty value and goes right below the clicked row.
        items.add(holder.getAdapterPosition() + 1, new ContactInfo(item.getContactField(), "", false));
        adapter.notifyItemInserted(holder.getAdapterPosition() + 1);
        break;
      default:
        // At least one field of a kind stays.
        if (!items.isEmpty()) {
          for (ContactInfo info : items) {
            if (info.getContactField() == item.getContactField() && ++count < 0) {
              // Count overflow.
              throw new ArithmeticException("Count overflow has happened.");
            }
          }
          // A lone row of its kind is never removed, and a holder no longer in the adapter
          // (NO_POSITION) is ignored.
          if (count > 1 && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            items.remove(holder.getAdapterPosition());
            adapter.notifyDataSetChanged();
          }
        }
        break;
    }
  }
}
