/*
 * Handles taps, long presses and drag-and-drop on library rows for a LibraryFragment, acting
 * through the fragment's adapter, view model and hosting NavigatorActivity. Taps and long presses
 * share one selection rule built on countNewItems and the adapter's count of selected new items. A
 * selected row is deselected. A row is refused with a dialog when it would add new items to a
 * selection that already holds some, or when it is a folder with more than one new child.
 * Otherwise the row is selected. Each selection change is pushed to every row with an AlphaUpdate
 * payload. Drops deduplicate the dragged documents by path, then either move them or start a
 * combine-into-folder flow, depending on the target.
 */
package com.brivirel.scanner.library;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.documents.entities.lib.DocFolder;
import com.brivirel.scanner.documents.entities.lib.DocumentItem;
import com.brivirel.scanner.library.adapter.LibUpdate;
import com.brivirel.scanner.library.adapter.LibraryAdapter;
import com.brivirel.scanner.library.adapter.LibraryViewHolder;
import com.brivirel.scanner.library.itemsContracts.SelectionStateListener;
import com.brivirel.scanner.password.PasswordAction;
import com.brivirel.scanner.rename.RenameAction;
import com.brivirel.scanner.rename.RenameFileType;
import com.brivirel.scanner.rename.RenameSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import kotlinx.coroutines.l0;

/**
 * Keeps no state of its own besides the fragment; selection is read from and written to the
 * fragment's adapter.
 */
public final class LibraryActionHandler {

    public final LibraryFragment fragment;

    public LibraryActionHandler(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Counts each child of a DocFolder whose isNew is set, plus one if the item itself is a
     * DocumentItem with isNew set. A folder with children new, old, new gives 2. A new document
     * gives 1. An old document or any other object gives 0.
     */
    public static int countNewItems(Object item) {
        int newCount = 0;
        if (item instanceof DocFolder) {
            for (DocumentItem child : (List<DocumentItem>) ((DocFolder) item).children) {
                if (child.isNew) {
                    newCount++;
                }
            }
        }
        return item instanceof DocumentItem && ((DocumentItem) item).isNew ? newCount + 1 : newCount;
    }

    /**
     * In EDIT mode a tap toggles selection under the new-item rule; in any other mode it opens the
     * item, first leaving SEARCH mode.
     */
    public final void onItemClick(Object item, LibraryViewHolder holder) {
        int requestCode = LibraryFragment.requestCode;
        LibraryFragment libraryFragment = this.fragment;
        Library$Mode mode = libraryFragment.getMode();
        Library$Mode editMode = Library$Mode.EDIT;
        NavigatorActivity navigatorActivity = null;
        if (mode == editMode) {
            // In EDIT mode, taps on rows whose holder is not a SelectionStateListener are ignored.
            if (holder instanceof SelectionStateListener) {
                int newItemCount = countNewItems(item);
                LibraryAdapter libraryAdapter = libraryFragment.adapter;
                int newSelectedCount = libraryAdapter.countNewSelected();
                // Deselecting skips the new-item checks, so a row that is already selected is
                // always toggled off here.
                if (libraryAdapter.selectionHelper.selectedItems.contains(item)) {
                    LibrarySelectionController selectionHelper = libraryAdapter.selectionHelper;
                    selectionHelper.toggle(holder.getAdapterPosition(), item);
                    LibraryAdapter selectionAdapter = (LibraryAdapter) selectionHelper.adapter;
                    if (holder instanceof SelectionStateListener) {
                        boolean selected = selectionAdapter.selectionHelper.isSelected(item);
                        ((SelectionStateListener) holder).onSelectionChanged(selected);
                    }
                    // The whole list is notified with the AlphaUpdate payload rather than only
                    // this position, so every bound row receives the partial update.
                    libraryAdapter.notifyItemRangeChanged(0, libraryAdapter.items.size(), Collections.singletonList(LibUpdate.AlphaUpdate));
                } else if (newSelectedCount <= 0 || newItemCount <= 0) {
                    // Reached when no new item is selected yet or this item has no new items. A
                    // folder with two or more new children is still refused, e.g. newItemCount 2
                    // opens the disabled-folder dialog.
                    if (newItemCount > 1) {
                        Context context = libraryFragment.getContext();
                        // The dialog opens only when the fragment's context is a
                        // NavigatorActivity; otherwise the tap has no effect.
                        if (context instanceof NavigatorActivity) {
                            navigatorActivity = (NavigatorActivity) context;
                        }
                        if (navigatorActivity != null) {
                            navigatorActivity.navigateToAction(R.id.action_disabledFolderDialogFragment);
                        }
                    } else {
                        // Here newItemCount is 0, or it is 1 with no new item selected, so the row
                        // is selected.
                        LibrarySelectionController selectionHelper = libraryAdapter.selectionHelper;
                        selectionHelper.toggle(holder.getAdapterPosition(), item);
                        LibraryAdapter selectionAdapter = (LibraryAdapter) selectionHelper.adapter;
                        if (holder instanceof SelectionStateListener) {
                            boolean selected = selectionAdapter.selectionHelper.isSelected(item);
                            ((SelectionStateListener) holder).onSelectionChanged(selected);
                        }
                        libraryAdapter.notifyItemRangeChanged(0, libraryAdapter.items.size(), Collections.singletonList(LibUpdate.AlphaUpdate));
                    }
                } else {
                    // An item with new items (newItemCount > 0) is refused with the
                    // disabled-document dialog while a new item is already selected
                    // (newSelectedCount > 0).
                    Context context = libraryFragment.getContext();
                    if (context instanceof NavigatorActivity) {
                        navigatorActivity = (NavigatorActivity) context;
                    }
                    if (navigatorActivity != null) {
                        navigatorActivity.navigateToAction(R.id.action_disabledDocDialogFragment);
                    }
                }
            }
        } else {
            // A tap made in SEARCH mode resets the mode to DEFAULT before the item opens.
            if (mode == Library$Mode.SEARCH) {
                libraryFragment.setMode(Library$Mode.DEFAULT);
            }
            if (item instanceof DocFolder) {
                DocFolder docFolder = (DocFolder) item;
                // Hands a LibraryFragment$openFolder$1 block for this folder to s.x with the
                // fragment, then updates the toolbar in this same call.
                kotlin.reflect.jvm.internal.impl.descriptors.s.x(libraryFragment, l0.for_, null,
                        new LibraryFragment$openFolder$1(libraryFragment, docFolder, null), 2);
                libraryFragment.updateToolbar();
            } else if (item instanceof DocumentItem) {
                DocumentItem documentItem = (DocumentItem) item;
                // Documents flagged isNew go through the password check with PasswordAction.OPEN;
                // others open directly. Objects that are neither a folder nor a document are
                // ignored.
                if (!documentItem.isNew) {
                    LibraryFragment.openDocument(libraryFragment, documentItem);
                } else {
                    libraryFragment.getPasswordCheck().checkPassword(documentItem, PasswordAction.OPEN);
                }
            }
        }
    }

    /**
     * Applies a drop of dragged documents onto target; any target that is not a DocFolder,
     * DocumentItem or LibraryDefaultState is ignored.
     */
    public final void onItemsDropped(Object target, ArrayList items) {
        // Drop items whose path was already seen
        HashSet seenPaths = new HashSet<>();
        // Every element is cast to DocumentItem, so items must hold only documents. The first item
        // for each path is kept and order is preserved: paths p1, p2, p1 keep the first two.
        ArrayList uniqueItems = new ArrayList<>();
        for (Object obj : items) {
            if (seenPaths.add(((DocumentItem) obj).path)) {
                uniqueItems.add(obj);
            }
        }
        LibraryFragment libraryFragment = this.fragment;
        if (target instanceof DocFolder) {
            // The rows are removed from the adapter before LibraryViewModel$moveDocuments$1 is
            // passed to s.x with the view model.
            libraryFragment.adapter.removeItems(uniqueItems);
            LibraryViewModel viewModel = libraryFragment.getViewModel();
            DocFolder docFolder = (DocFolder) target;
            kotlin.reflect.jvm.internal.impl.descriptors.s.x(viewModel, l0.if_, null,
                    new LibraryViewModel$moveDocuments$1(viewModel, uniqueItems, docFolder, null), 2);
        } else if (target instanceof DocumentItem) {
            int requestCode = LibraryFragment.requestCode;
            // Dropping onto a document stores the target and the deduplicated items in the view
            // model, replacing any earlier pending items. It then opens the rename screen to
            // create a folder from them.
            libraryFragment.getViewModel().pendingResult = target;
            libraryFragment.getViewModel().pendingItems.clear();
            libraryFragment.getViewModel().pendingItems.addAll(uniqueItems);
            String defaultName = libraryFragment.getDefaultName();
            FragmentActivity activity = libraryFragment.getActivity();
            NavigatorActivity navigatorActivity = activity instanceof NavigatorActivity ? (NavigatorActivity) activity : null;
            if (navigatorActivity != null) {
                // Navigation happens only when the activity is a NavigatorActivity; the pending
                // state set above is kept either way.
                navigatorActivity.navigateSafely(com.bumptech.glide.e_2.if_(RenameSource.CombineFiles, RenameAction.Create, RenameFileType.Folder, defaultName));
            }
        } else if (target instanceof LibraryDefaultState) {
            // Dropping on the default state moves the documents to the parent, again removing
            // their rows first.
            libraryFragment.adapter.removeItems(uniqueItems);
            LibraryViewModel viewModel = libraryFragment.getViewModel();
            kotlin.reflect.jvm.internal.impl.descriptors.s.x(viewModel, l0.if_, null,
                    new LibraryViewModel$moveDocumentsToParent$1(viewModel, uniqueItems, null), 2);
        }
    }

    /**
     * A long press applies the same new-item rule as a tap, but only in DEFAULT and EDIT modes; in
     * other modes it does nothing. Unlike a tap, it does not require the holder to be a
     * SelectionStateListener.
     */
    public final void onItemLongClick(Object item, LibraryViewHolder holder) {
        int requestCode = LibraryFragment.requestCode;
        LibraryFragment libraryFragment = this.fragment;
        Library$Mode mode = libraryFragment.getMode();
        Library$Mode defaultMode = Library$Mode.DEFAULT;
        // Stays true unless a dialog refuses the item; only a refusal keeps a DEFAULT-mode long
        // press from entering EDIT.
        boolean selectionAllowed = true;
        if (mode == defaultMode || mode == Library$Mode.EDIT) {
            int newItemCount = countNewItems(item);
            LibraryAdapter libraryAdapter = libraryFragment.adapter;
            int newSelectedCount = libraryAdapter.countNewSelected();
            NavigatorActivity navigatorActivity = null;
            // An already selected item is deselected without the new-item checks, and from DEFAULT
            // this still switches to EDIT.
            if (libraryAdapter.selectionHelper.selectedItems.contains(item)) {
                LibrarySelectionController selectionHelper = libraryAdapter.selectionHelper;
                selectionHelper.toggle(holder.getAdapterPosition(), item);
                LibraryAdapter selectionAdapter = (LibraryAdapter) selectionHelper.adapter;
                if (holder instanceof SelectionStateListener) {
                    boolean selected = selectionAdapter.selectionHelper.isSelected(item);
                    ((SelectionStateListener) holder).onSelectionChanged(selected);
                }
                libraryAdapter.notifyItemRangeChanged(0, libraryAdapter.items.size(), Collections.singletonList(LibUpdate.AlphaUpdate));
            } else {
                // Same refusals as a tap, checked in the opposite order. New items on top of a
                // selection holding new items open the document dialog; a folder with more than
                // one new child opens the folder dialog.
                if (newSelectedCount > 0 && newItemCount > 0) {
                    Context context = libraryFragment.getContext();
                    if (context instanceof NavigatorActivity) {
                        navigatorActivity = (NavigatorActivity) context;
                    }
                    if (navigatorActivity != null) {
                        navigatorActivity.navigateToAction(R.id.action_disabledDocDialogFragment);
                    }
                    selectionAllowed = false;
                } else if (newItemCount > 1) {
                    Context context = libraryFragment.getContext();
                    if (context instanceof NavigatorActivity) {
                        navigatorActivity = (NavigatorActivity) context;
                    }
                    if (navigatorActivity != null) {
                        navigatorActivity.navigateToAction(R.id.action_disabledFolderDialogFragment);
                    }
                    selectionAllowed = false;
                } else {
                    // The row is toggled only when it is not yet selected; the full-list
                    // AlphaUpdate notification runs in both cases.
                    LibrarySelectionController selectionHelper = libraryAdapter.selectionHelper;
                    if (!selectionHelper.selectedItems.contains(item)) {
                        selectionHelper.toggle(holder.getAdapterPosition(), item);
                        LibraryAdapter selectionAdapter = (LibraryAdapter) selectionHelper.adapter;
                        if (holder instanceof SelectionStateListener) {
                            boolean selected = selectionAdapter.selectionHelper.isSelected(item);
                            ((SelectionStateListener) holder).onSelectionChanged(selected);
                        }
                    }
                    libraryAdapter.notifyItemRangeChanged(0, libraryAdapter.items.size(), Collections.singletonList(LibUpdate.AlphaUpdate));
                }
            }
        }
        // Only a long press made in DEFAULT mode enters EDIT, and only when no dialog refused the
        // item.
        if (mode == defaultMode && selectionAllowed) {
            libraryFragment.setMode(Library$Mode.EDIT);
        }
    }
}
