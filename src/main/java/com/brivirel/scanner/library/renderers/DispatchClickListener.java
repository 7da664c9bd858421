/*
 * Click listener that passes the captured library document to the owner's click action when index
 * is 0, or to its long-click action otherwise.
 */
package com.brivirel.scanner.library.renderers;

import android.view.View;

import com.brivirel.scanner.documents.entities.lib.DocumentLibrary;

public final class DispatchClickListener implements View.OnClickListener {
  public final int index;
  public final DocumentRenderer owner;
  public final DocumentLibrary item;

  public DispatchClickListener(DocumentRenderer owner, DocumentLibrary item, int index) {
    this.index = index;
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    switch (index) {
      case 0:
        owner.getOnClickAction().invoke(item);
        break;
      // Any nonzero index, not only 1, selects the long-click action, still on a plain click.
      default:
        owner.getOnLongClickAction().invoke(item);
        break;
    }
  }
}
