/*
 * One Observer class reacts to many LiveData streams of the business card preview, and the id
 * passed at construction chooses which branch handles each emitted value. Some branches update the
 * fragment's views through its binding: loader visibility, the card image list, the contact field
 * list and the card name. Others navigate through the host activity when it is a
 * NavigatorActivity, and one launches the system contact-insert screen. Null values are ignored in
 * every branch. The binding, adapters and activity are fetched again on each emission, so a
 * missing binding, a missing adapter or a host of another type makes that update a no-op.
 */
package com.brivirel.scanner.businessCard;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.adapter.ItemDiffCallback;
import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem;
import com.brivirel.scanner.basescanner.recycler.adapter.ItemWrapper;
import com.brivirel.scanner.businessCard.adapter.BusinessCardWidthAdapter;
import com.brivirel.scanner.businessCard.contact.ContactFieldAdapter;
import com.brivirel.scanner.databinding.FragmentBusinessCardPrevewBinding;
import com.brivirel.scanner.databinding.LoaderBusinessCardBinding;
import com.brivirel.scanner.documents.entities.Contact;
import com.brivirel.scanner.documents.entities.Path;
import com.brivirel.scanner.documents.entities.SharableDoc;
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;
//GAP import com.brivirel.scanner.preview.adapter.PreviewCardEmptyCallback;
import com.brivirel.scanner.rename.RenameAction;
import com.brivirel.scanner.rename.RenameFileType;
import com.brivirel.scanner.rename.RenameSource;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


public final class BusinessCardPreviewObserver implements Observer {
    /**
     * Branch selector: the values 0 to 9 each pick a case, and any other value takes the default
     * branch, which opens the new-document flow.
     */
    public final int id;
    public final BusinessCardPreviewFragment fragment;

    public BusinessCardPreviewObserver(BusinessCardPreviewFragment businessCardPreviewFragment, int id) {
        this.id = id;
        this.fragment = businessCardPreviewFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int id = this.id;
        TextView textView = null;
        ContactFieldAdapter contactFieldAdapter = null;
        BusinessCardWidthAdapter cardAdapter = null;
        NavigatorActivity navigatorActivity = null;
        BusinessCardPreviewFragment fragment = this.fragment;
        switch (id) {
            case 0:
                if (value != null) {
                    // The payload must be a Boolean. true shows the loader overlay, and false uses
                    // GONE so the hidden loader takes no layout space.
                    if ((Boolean) value) {
                        FragmentBusinessCardPrevewBinding binding = fragment.getBinding();
                        if (binding != null) {
                            LoaderBusinessCardBinding loader = binding.loader;
                            if (loader != null) {
                                View root = loader.root;
                                if (root != null) {
                                    root.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        FragmentBusinessCardPrevewBinding binding = fragment.getBinding();
                        if (binding != null) {
                            LoaderBusinessCardBinding loader = binding.loader;
                            if (loader != null) {
                                View root = loader.root;
                                if (root != null) {
                                    root.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                return;
            case 1:
                if (value != null) {
                    // The payload is unused; only the arrival of the event matters. The same holds
                    // in the other event branches (6, 8 and the default).
                    FragmentActivity activity = fragment.getActivity();
                    if (activity instanceof NavigatorActivity) {
                        navigatorActivity = (NavigatorActivity) activity;
                    }
                    if (navigatorActivity != null) {
                        navigatorActivity.navigateTo(R.id.action_contactSaveLimitDialog);
                    }
                }
                return;
            case 2:
                if (value != null) {
                    // Each element must be a DiffableItem; each one is wrapped with the card image
                    // layout before it reaches the adapter.
                    List cardImages = (List) value;
                    FragmentBusinessCardPrevewBinding binding = fragment.getBinding();
                    RecyclerView cardList;
                    RecyclerView.Adapter adapter;
                    if (binding != null && (cardList = binding.cardRecyclerView) != null) {
                        adapter = cardList.getAdapter();
                    } else {
                        adapter = null;
                    }
                    if (adapter instanceof BusinessCardWidthAdapter) {
                        cardAdapter = (BusinessCardWidthAdapter) adapter;
                    }
                    if (cardAdapter != null) {
                        ArrayList newItems = new ArrayList<>(cardImages.size() + 1);
                        for (Object card : cardImages) {
                            newItems.add(new ItemWrapper(R.layout.card_image_item, (DiffableItem) card));
                        }
                        // With fewer than two images an empty slot offers scanning the other side
                        /*GAP if (newItems.size() < 2) {
                            newItems.add(new RecyclerItemWrapper(R.layout.card_empty_item,
                                    new PreviewCardEmptyCallback(new BusinessCardPreviewAdapterCallback(fragment))));
                        } GAP*/
                        ArrayList items = cardAdapter.items;
                        // The diff is computed from the old contents before the list is replaced,
                        // because clearing first would make every item look new. Dispatching the
                        // result then sends per-item notifications; for example, old [A, B] and
                        // new [A] yield one removal at position 1.
                        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ItemDiffCallback(items, newItems));
                        items.clear();
                        items.addAll(newItems);
                        result.dispatchUpdatesTo(new AdapterListUpdateCallback(cardAdapter));
                    }
                    // A pending initial page is used once. It is reset to -1 so that later image
                    // emissions do not post it again.
                    if (fragment.getViewModel().getInitialPage() >= 0) {
                        // The page is copied to a local before the reset because the posted lambda
                        // runs later and must still see the original value, not -1.
                        int initialPage = fragment.getViewModel().getInitialPage();
                        fragment.getViewModel().setInitialPage(-1);
                        FragmentBusinessCardPrevewBinding currentBinding = fragment.getBinding();
                        if (currentBinding != null) {
                            RecyclerView cardListView = currentBinding.cardRecyclerView;
                            if (cardListView != null) {
                                // Posting defers the scroll until after this callback returns,
                                // after the adapter has received the diff notifications.
                                cardListView.post(() -> cardListView.scrollToPosition(initialPage));
                            }
                        }
                    }
                }
                return;
            case 3:
                if (value != null) {
                    List contactFields = (List) value;
                    FragmentBusinessCardPrevewBinding binding = fragment.getBinding();
                    RecyclerView contactList;
                    RecyclerView.Adapter adapter;
                    if (binding != null && (contactList = binding.contactRecyclerView) != null) {
                        adapter = contactList.getAdapter();
                    } else {
                        adapter = null;
                    }
                    if (adapter instanceof ContactFieldAdapter) {
                        contactFieldAdapter = (ContactFieldAdapter) adapter;
                    }
                    if (contactFieldAdapter != null) {
                        ArrayList items = contactFieldAdapter.items;
                        // The contact list is replaced wholesale and refreshed with
                        // notifyDataSetChanged, with no diff. The click listener's save action
                        // later reads this same list object.
                        items.clear();
                        items.addAll((Collection) contactFields);
                        contactFieldAdapter.notifyDataSetChanged();
                    }
                }
                return;
            case 4:
                if (value != null) {
                    // The payload must be a String; it becomes the card name shown in
                    // cardNameView.
                    String name = (String) value;
                    FragmentBusinessCardPrevewBinding binding = fragment.getBinding();
                    if (binding != null) {
                        textView = binding.cardNameView;
                    }
                    if (textView != null) {
                        textView.setText(name);
                    }
                }
                return;
            case 5:
                if (value != null) {
                    SharableDoc sharableDoc = (SharableDoc) value;
                    FragmentActivity activity = fragment.getActivity();
                    if (activity instanceof NavigatorActivity) {
                        navigatorActivity = (NavigatorActivity) activity;
                    }
                    if (navigatorActivity != null) {
                        // The source value is used only for the share sheet; the export dialog
                        // receives just the document.
                        ShareMethodSource shareMethodSource = ShareMethodSource.MoreOptionsOnDocView;
                        // The share sheet opens only where the A/B segment enables it; otherwise the export dialog.
                        navigatorActivity.navigateSafely(!fragment.getAbTest().getEnableShareSheet() ? new ActionExportFileDialogFragment(sharableDoc)
                            : new ActionExportSingleShareSheetFragment(sharableDoc, shareMethodSource, false));
                    }
                }
                return;
            case 6:
                if (value != null) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity instanceof NavigatorActivity) {
                        navigatorActivity = (NavigatorActivity) activity;
                    }
                    if (navigatorActivity != null) {
                        // The name comes from the view model's document-name LiveData at the time
                        // of the event, not from the event payload.
                        Object documentName = fragment.getViewModel().getDocumentNameLiveData().getValue();
                        // getValue() is null until the name LiveData has a value, so a rename
                        // event that arrives earlier throws instead of opening the dialog.
                        if (documentName == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        String name = (String) documentName;
                        RenameSource source = RenameSource.BusinessCard;
                        RenameFileType type = RenameFileType.Doc;
                        RenameAction action = RenameAction.Rename;
                        navigatorActivity.navigateSafely(new RenameDialogDirections(source, action, type, name, false));
                    }
                }
                return;
            case 7:
                if (value != null) {
                    // Phones and emails become data rows carried in the data extra, while name,
                    // company and notes travel in their own Insert extras.
                    Contact contact = (Contact) value;
                    // getClass() on the fragment and, below, on its view model only triggers
                    // NullPointerException for a null reference; neither is otherwise used here.
                    fragment.getClass();
                    Intent intent = new Intent("android.intent.action.INSERT");
                    // ACTION_INSERT with the raw contacts directory type asks the contacts app for
                    // its new-contact form.
                    intent.setType("vnd.android.cursor.dir/raw_contact");
                    fragment.getViewModel().getClass();
                    ArrayList<ContentValues> contactData = new ArrayList<>();
                    for (String phone : (List<String>) contact.getPhones()) {
                        ContentValues contentValues = new ContentValues();
                        // mimetype and data1 are ContactsContract.Data columns; each row becomes
                        // one phone field in the form, in list order.
                        contentValues.put("mimetype", "vnd.android.cursor.item/phone_v2");
                        contentValues.put("data1", phone);
                        // For phone rows, data2 is the type column.
                        contentValues.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
                        contactData.add(contentValues);
                    }
                    for (String email : (List<String>) contact.getMails()) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("mimetype", "vnd.android.cursor.item/email_v2");
                        contentValues.put("data1", email);
                        // As with phones, data2 holds the email type, here always TYPE_OTHER.
                        contentValues.put("data2", ContactsContract.CommonDataKinds.Email.TYPE_OTHER);
                        contactData.add(contentValues);
                    }
                    // This extra asks the contacts editor to finish after saving, which returns
                    // the user to this app.
                    intent.putExtra("finishActivityOnSaveCompleted", true);
                    intent.putExtra("name", contact.getName());
                    intent.putExtra("company", contact.getCompany());
                    intent.putExtra("notes", contact.getNotes());
                    intent.putParcelableArrayListExtra("data", contactData);
                    // Any result is delivered to the fragment with request code 77.
                    startActivityForResultWithLogging(fragment, intent, 77);
                }
                return;
            case 8:
                if (value != null) {
                    FragmentActivity activity = fragment.getActivity();
                    NavigatorActivity navActivity;
                    if (activity instanceof NavigatorActivity) {
                        navActivity = (NavigatorActivity) activity;
                    } else {
                        navActivity = null;
                    }
                    if (navActivity != null) {
                            // The folder passed on is the parent of the current document's path.
                            Path path = fragment.getViewModel().getDocumentPath().getParent();
                        String folderPath;
                        if (path != null) {
                            folderPath = path.getPath();
                        } else {
                            folderPath = null;
                        }
                        // Throws IllegalArgumentException when the document path has no parent,
                        // even though a host activity is present.
                        if (folderPath == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        navActivity.navigateSafely(new ActionOpenLibrary("Library", null, folderPath, false));
                    }
                }
                return;
            case 9:
                if (value != null) {
                    // Any Number payload is accepted and truncated to int, so an emitted Integer 3
                    // becomes item id 3.
                    int itemId = ((Number) value).intValue();
                    FragmentActivity activity = fragment.getActivity();
                    if (activity instanceof NavigatorActivity) {
                        navigatorActivity = (NavigatorActivity) activity;
                    }
                    if (navigatorActivity != null) {
                        // The action combines the current document path, the name of the screen
                        // the preview was opened from and the emitted item id with fixed strings.
                        String documentId = fragment.getViewModel().getDocumentPath().getPath();
                        String screenName = fragment.getViewModel().getOpenFromScreen().name();
                        navigatorActivity.navigateSafely(new ActionAddToBusinessCard(documentId, "Camera", "/", false, "BusinessCard",
                                itemId, screenName));
                    }
                }
                return;
            default:
                // Ids outside 0 to 9, negative ones included, open the new-document flow with
                // fixed arguments and ignore the payload beyond its null check.
                if (value != null) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity instanceof NavigatorActivity) {
                        navigatorActivity = (NavigatorActivity) activity;
                    }
                    if (navigatorActivity != null) {
                        navigatorActivity.navigateSafely(new ActionCreateNewDoc("Camera", "/", false, "None", -1, "Camera"));
                    }
                }
                return;
        }
    }

    /**
     * Writes a fixed log line through the imported Logger and then starts the activity for a
     * result only when the intent is non-null; a null intent is logged but silently skipped.
     */
    public static void startActivityForResultWithLogging(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
