/*
 * Shows an editable list of contact fields, one row per ContactInfo in a shared items list.
 * Binding fills the title and value, shows the plus and minus buttons only for expandable fields,
 * and attaches click listeners that add or remove rows in that same list. Edits flow back into the
 * list through the watcher each holder installs.
 */
package com.brivirel.scanner.businessCard.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;

import java.util.ArrayList;

public final class ContactFieldAdapter extends RecyclerView.Adapter<ContactFieldViewHolder> {

  /**
   * Must be assigned before the list is shown, since getItemCount and binding read it directly;
   * the click listeners and the text watcher change this same list.
   */
  public ArrayList<ContactInfo> items;

  @NonNull
  @Override
  public final ContactFieldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_contact_field, parent, false);
    return new ContactFieldViewHolder(this, view);
  }

  @Override
  public final void onBindViewHolder(@NonNull ContactFieldViewHolder holder, int position) {
    ContactInfo contactInfo = items.get(position);
    ContactField contactField = contactInfo.getContactField();

    if (holder.fieldTitle != null) {
      holder.fieldTitle.setText(contactField.getTitleResId());
    }
    if (holder.fieldValue != null) {
      holder.fieldValue.setText(contactInfo.getFieldValue());
    }

    if (contactField.getExpandable()) {
      if (holder.plusButton != null) holder.plusButton.setVisibility(View.VISIBLE);
      if (holder.minusButton != null) holder.minusButton.setVisibility(View.VISIBLE);
    } else {
      if (holder.plusButton != null) holder.plusButton.setVisibility(View.GONE);
      if (holder.minusButton != null) holder.minusButton.setVisibility(View.GONE);
    }

    // Listeners are replaced on every bind because a recycled holder may now show a different
    // ContactInfo; code 0 adds a row, and 1 removes one.
    if (holder.plusButton != null) {
      holder.plusButton.setOnClickListener(
          new ContactFieldClickListener(holder.adapter, holder, contactInfo, 0));
    }
    if (holder.minusButton != null) {
      holder.minusButton.setOnClickListener(
          new ContactFieldClickListener(holder.adapter, holder, contactInfo, 1));
    }

    if (holder.fieldValue != null) {
      holder.fieldValue.setSingleLine(!contactInfo.isMultiline());
    }
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }
}
