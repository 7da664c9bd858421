/*
 * Contract for one item type's rendering: build a holder for a parent view, bind an item with its
 * selection flag, and report the handled class.
 */
package com.brivirel.scanner.library.itemsContracts;

import android.view.ViewGroup;

import com.brivirel.scanner.library.adapter.AdapterViewHolder;

import kotlin.reflect.KClass;

public interface ItemDelegate {

  AdapterViewHolder createViewHolder(ViewGroup parent);

  void bind(Object item, AdapterViewHolder viewHolder, boolean selected);

  KClass getItemClass();
}
