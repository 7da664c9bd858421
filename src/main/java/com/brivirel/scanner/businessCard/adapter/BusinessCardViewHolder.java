/*
 * Recycler view holder for business card rows that keeps the bound item as a
 * DocumentAddPageDataItem rather than updating views itself.
 */
package com.brivirel.scanner.businessCard.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivirel.scanner.analytics.event.TypedFactory;
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerItem;
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerViewHolder;
import com.brivirel.scanner.preview.adapter.DocumentAddPageDataItem;

import java.util.ArrayList;
import java.util.List;

public final class BusinessCardViewHolder extends RecyclerViewHolder {

  public DocumentAddPageDataItem previewAdapter;

  public BusinessCardViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  @Override
  public final RecyclerItem toItem(@NonNull RecyclerItem item) {
    // Cast only: an item of any other type throws ClassCastException.
    return (DocumentAddPageDataItem) item;
  }

  @Override
  public final List getPayloadUpdates(@NonNull List payloads) {
    Iterable iterable = (Iterable) payloads;
    // Payload contents are ignored, and each payload yields one TypedFactory(17); two payloads
    // give a list of two such entries.
    ArrayList updates = new ArrayList<>(kotlin.math.a_2.O(iterable, 10));
    // One update per payload.
    for (Object payload : iterable) {
      updates.add(new TypedFactory(17));
    }
    return updates;
  }

  @Override
  public final void bind(int index, @NonNull RecyclerItem item) {
    // Stores the item only, and no view is changed here.
    previewAdapter = (DocumentAddPageDataItem) item;
  }
}
