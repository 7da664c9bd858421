/*
 * Reacts to the preview's LiveData streams, with kind choosing the handler. Kind 0 toggles the
 * loader, 2 and 3 refill the card and contact lists, 4 sets the title, and 7 starts the system
 * contact editor. The other kinds pass navigation directions to navigateSafely, or for kind 1 a
 * destination id to a_2.throw_. Every branch ignores a null value. UI updates are skipped when the
 * binding or the expected adapter is missing, and navigation happens only when the host activity
 * is a NavigatorActivity; otherwise the event is dropped. Kinds 6 and 8 throw
 * IllegalArgumentException when the view model value they need is null.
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
import androidx.navigation.NavDirections;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.SafeNavigator;
import com.brivirel.scanner.abTest.SegmentConfig;
import com.brivirel.scanner.analytics.event.AnalyticsEvent;
import com.brivirel.scanner.analytics.event.MultiTypeDelegate;
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.recycler.adapter.ItemWrapper;
import com.brivirel.scanner.basescanner.recycler.adapter.ListDiffCallback;
import com.brivirel.scanner.businessCard.adapter.BusinessCardWidthAdapter;
import com.brivirel.scanner.businessCard.contact.ContactFieldAdapter;
import com.brivirel.scanner.camera.preview.ActionRenameDialogFragment;
import com.brivirel.scanner.databinding.FragmentBusinessCardPrevewBinding;
import com.brivirel.scanner.databinding.LoaderBusinessCardBinding;
import com.brivirel.scanner.documents.entities.Contact;
import com.brivirel.scanner.documents.entities.Path;
import com.brivirel.scanner.documents.entities.SharableDoc;
import com.brivirel.scanner.preview.adapter.DocumentAddPageDataItem;
import com.brivirel.scanner.rename.RenameAction;
import com.brivirel.scanner.rename.RenameFileType;
import com.brivirel.scanner.rename.RenameSource;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.v;
import kotlin.s;

public final class BusinessCardObserver implements Observer {

    public final int kind;
    public final BusinessCardPreviewFragment fragment;

    public BusinessCardObserver(BusinessCardPreviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // kind is fixed at construction, so each instance serves one stream; any kind above 9
        // falls through to the new-document handler.
        switch (kind) {
            case 0:
                if (obj != null) {
                    // Unboxing assumes the stream carries Booleans: true shows the loader root,
                    // and false removes it from layout with GONE.
                    boolean it = (Boolean) obj;
                    if (it) {
                        FragmentBusinessCardPrevewBinding binding = fragment.binding;
                        // Each link from binding to loader to root is null-checked, so a cleared
                        // binding or a missing loader silently leaves the loader as it was.
                        if (binding != null) {
                            LoaderBusinessCardBinding loader = binding.loader;
                            if (loader != null) {
                                View loaderRoot = loader.root;
                                if (loaderRoot != null) {
                                    loaderRoot.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        FragmentBusinessCardPrevewBinding binding2 = fragment.binding;
                        if (binding2 != null) {
                            LoaderBusinessCardBinding loader2 = binding2.loader;
                            if (loader2 != null) {
                                View loaderRoot2 = loader2.root;
                                if (loaderRoot2 != null) {
                                    loaderRoot2.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                if (obj != null) {
                    // The value only signals that the event fired; its contents are not read.
                    s unit = (s) obj;
                    BusinessCardPreviewFragment businessCardPreviewFragment0 = fragment;
                    FragmentActivity activityC0 = businessCardPreviewFragment0.getActivity();
                    NavigatorActivity navigatorActivity0 = activityC0 instanceof NavigatorActivity ? (NavigatorActivity) activityC0 : null;
                    if (navigatorActivity0 != null) {
                        AnalyticsEvent event = BusinessCardDefaults.defaultEvent;
                        int navID = R.id.action_contactSaveLimitDialog;
                        // The action_contactSaveLimitDialog id and the activity are passed to
                        // a_2.throw_.
                        androidx.privacysandbox.ads.adservices.adid.a_2.throw_(navID, navigatorActivity0);
                    }
                }
                break;
            case 2:
                if (obj != null) {
                    List cards = (List) obj;
                    BusinessCardPreviewFragment businessCardPreviewFragment = fragment;
                    FragmentBusinessCardPrevewBinding binding = businessCardPreviewFragment.binding;
                    RecyclerView cardsList;
                    RecyclerView.Adapter adapter =
                            (binding != null && (cardsList = binding.cardsList) != null)
                                    ? cardsList.getAdapter()
                                    : null;
                    BusinessCardWidthAdapter businessCardWidthAdapter = adapter instanceof BusinessCardWidthAdapter ? (BusinessCardWidthAdapter) adapter : null;
                    if (businessCardWidthAdapter != null) {
                        // The capacity leaves one slot beyond the cards for the placeholder page
                        // added below.
                        ArrayList result = new ArrayList(cards.size() + 1);
                        // Each card is wrapped with the card_image_item layout, and the wrapped
                        // cards are handed to v.U together with result.
                        List wrapImages = MultiTypeDelegate.wrapRecyclerItems(R.layout.card_image_item, cards);
                        v.U(result, wrapImages);
                        // With fewer than two entries, a placeholder page whose listener asks for
                        // a scan is appended. Zero cards give [placeholder], one card gives [card,
                        // placeholder], and two cards give [card, card] with no placeholder.
                        if (result.size() < 2) {
                            ItemWrapper item = new ItemWrapper(R.layout.card_empty_item,
                                    new DocumentAddPageDataItem(new BusinessCardRescanListener(businessCardPreviewFragment)));
                            result.add(item);
                        }
                        List items = businessCardWidthAdapter.items;
                        // The diff is taken while items still holds the old entries. The list is
                        // replaced only afterwards, and then the updates are dispatched so the
                        // adapter's notifications match its new content.
                        DiffUtil.DiffResult of = DiffUtil.calculateDiff(new ListDiffCallback(items, result));
                        items.clear();
                        items.addAll(result);
                        of.dispatchUpdatesTo(new AdapterListUpdateCallback(businessCardWidthAdapter));
                    }
                    // initialPage is consumed once: it is reset to -1 before scrolling, so later
                    // card-list emissions leave the position alone. Any negative value means
                    // nothing to restore, and this step runs even when the adapter was not found.
                    if (businessCardPreviewFragment.getViewModel().initialPage >= 0) {
                        int initial = businessCardPreviewFragment.getViewModel().initialPage;
                        businessCardPreviewFragment.getViewModel().initialPage = -1;
                        FragmentBusinessCardPrevewBinding binding2 = businessCardPreviewFragment.binding;
                        if (binding2 != null) {
                            View cardsList0 = binding2.cardsList;
                            if (cardsList0 != null) {
                                // Posting runs the step later on the UI thread, after the updates
                                // dispatched above, using the fragment and the saved page. If the
                                // binding or list is missing, the page is lost, since initialPage
                                // has already been cleared.
                                cardsList0.post(new androidx.core.content.res.a_2(businessCardPreviewFragment, initial, 1));
                            }
                        }

                    }
                }
                break;
            case 3:
                if (obj != null) {
                    List dataList = (List) obj;
                    FragmentBusinessCardPrevewBinding binding = fragment.binding;
                    RecyclerView contactsList;
                    RecyclerView.Adapter recyclerViewAdapterF0 = binding != null && (contactsList = binding.contactsList) != null
                            ? contactsList.getAdapter()
                            : null;
                    // The contacts list gets a full replace and notifyDataSetChanged instead of a
                    // diff, so every row rebinds on each emission.
                    ContactFieldAdapter contactFieldAdapter = recyclerViewAdapterF0 instanceof ContactFieldAdapter ? (ContactFieldAdapter) recyclerViewAdapterF0 : null;
                    if (contactFieldAdapter != null) {
                        List items = contactFieldAdapter.items;
                        items.clear();
                        items.addAll(dataList);
                        contactFieldAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 4:
                if (obj != null) {
                    String it = (String) obj;
                    FragmentBusinessCardPrevewBinding binding = fragment.binding;
                    // A null binding leaves the title text unchanged for this emission.
                    TextView titleView = binding != null ? binding.title : null;
                    if (titleView != null) {
                        titleView.setText(it);
                    }
                }
                break;
            case 5:
                if (obj != null) {
                    SharableDoc doc = (SharableDoc) obj;
                    BusinessCardPreviewFragment businessCardPreviewFragment2 = fragment;
                    FragmentActivity activityC = businessCardPreviewFragment2.getActivity();
                    NavigatorActivity navigatorActivity = activityC instanceof NavigatorActivity ? (NavigatorActivity) activityC : null;
                    if (navigatorActivity != null) {
                        NavDirections directions;
                        // The abTest segment config picks the route. With enableShareSheet false,
                        // the export file dialog opens. With it true, the single share sheet opens
                        // with MoreOptionsOnDocView and false as its last argument.
                        if (!((SegmentConfig) businessCardPreviewFragment2.abTest.getValue()).enableShareSheet) {
                            AnalyticsEvent event = BusinessCardDefaults.defaultEvent;
                            directions = new ActionExportFileDialogFragment(doc);
                        } else {
                            AnalyticsEvent event = BusinessCardDefaults.defaultEvent;
                            directions = new ActionExportSingleShareSheetFragment(doc, ShareMethodSource.MoreOptionsOnDocView, false);
                        }
                        navigatorActivity.navigateSafely(directions);
                    }
                }
                break;
            case 6:
                if (obj != null) {
                    s unit = (s) obj;
                    BusinessCardPreviewFragment businessCardPreviewFragment3 = fragment;
                    FragmentActivity activityC3 = businessCardPreviewFragment3.getActivity();
                    NavigatorActivity navigatorActivity3 = activityC3 instanceof NavigatorActivity ? (NavigatorActivity) activityC3 : null;
                    if (navigatorActivity3 != null) {
                        AnalyticsEvent event = BusinessCardDefaults.defaultEvent;
                        // The current name is read through try_ only after the host activity check
                        // has passed. A null name throws IllegalArgumentException before any
                        // rename destination is built.
                        Object currentNameValue = businessCardPreviewFragment3.getViewModel().documentNameLiveData.try_();
                        if (currentNameValue == null) {
                            throw new IllegalArgumentException("Required value was null.".toString());
                        }
                        String currentName = (String) currentNameValue;
                        RenameSource source = RenameSource.BusinessCard;
                        NavDirections directions;
                        // The shared event picks the destination: type 19 gives
                        // ActionRenameFromBusinessCard, and any other type gives the generic
                        // ActionRenameDialogFragment. Both rename a Doc from the BusinessCard
                        // source using the current name.
                        switch (event.type) {
                            case 19:
                                directions = new ActionRenameFromBusinessCard(source,
                                        RenameAction.Rename, RenameFileType.Doc, currentName, false);
                                break;
                            default:
                                directions = new ActionRenameDialogFragment(source,
                                        RenameAction.Rename, RenameFileType.Doc, currentName, false);
                                break;
                        }
                        navigatorActivity3.navigateSafely(directions);
                    }
                }
                break;
            case 7:
                if (obj != null) {
                    Contact contact = (Contact) obj;
                    BusinessCardPreviewFragment businessCardPreviewFragment4 = fragment;
                    // Builds an insert intent for a raw contact. Each phone number and each email
                    // becomes one ContentValues row in the data extra, phones first, each group in
                    // list order.
                    Intent intent = new Intent("android.intent.action.INSERT");
                    intent.setType("vnd.android.cursor.dir/raw_contact");
                    ArrayList dataList2 = new ArrayList();
                    for (String phoneNumber : (List<String>) contact.phoneNumbers) {
                        ContentValues values = new ContentValues();
                        values.put("mimetype", "vnd.android.cursor.item/phone_v2");
                        values.put("data1", phoneNumber);
                        // In each row, data1 holds the number or address and data2 the type; phone
                        // rows use 7 here, while email rows use Email.TYPE_OTHER.
                        values.put("data2", Integer.valueOf(7));
                        dataList2.add(values);
                    }
                    for (String email : (List<String>) contact.emails) {
                        ContentValues values = new ContentValues();
                        values.put("mimetype", "vnd.android.cursor.item/email_v2");
                        values.put("data1", email);
                        values.put("data2", Integer.valueOf(ContactsContract.CommonDataKinds.Email.TYPE_OTHER));
                        dataList2.add(values);
                    }
                    // A contact with no phones and no emails still produces the intent, with an
                    // empty data list alongside the name, company and notes extras.
                    intent.putExtra("finishActivityOnSaveCompleted", true);
                    intent.putExtra("name", contact.displayName);
                    intent.putExtra("company", contact.company);
                    intent.putExtra("notes", contact.notes);
                    intent.putParcelableArrayListExtra("data", dataList2);
                    // Request code 77 identifies this result when it comes back to the fragment.
                    startFragmentActivityForResult(businessCardPreviewFragment4, intent, 77);
                }
                break;
            case 8:
                if (obj != null) {
                    s unit = (s) obj;
                    BusinessCardPreviewFragment businessCardPreviewFragment5 = fragment;
                    FragmentActivity activityC5 = businessCardPreviewFragment5.getActivity();
                    SafeNavigator navigator5 = activityC5 instanceof NavigatorActivity ? (NavigatorActivity) activityC5 : null;
                    if (navigator5 != null) {
                        AnalyticsEvent event = BusinessCardDefaults.defaultEvent;
                        // The library opens at the document's parent folder. A path without a
                        // parent throws IllegalArgumentException, but only once the host check has
                        // passed.
                        Path parentFolder = businessCardPreviewFragment5.getViewModel().documentPath.getParent();
                        String currentName0 = parentFolder != null ? parentFolder.path : null;
                        if (currentName0 == null) {
                            throw new IllegalArgumentException("Required value was null.".toString());
                        }
                        ActionOpenLibrary directions0 = new ActionOpenLibrary("Library", null, currentName0, false);
                        navigator5.navigateSafely(directions0);
                    }
                }
                break;
            case 9:
                if (obj != null) {
                    // Any Number is accepted and truncated to an int index by intValue.
                    int index = ((Number) obj).intValue();
                    BusinessCardPreviewFragment businessCardPreviewFragment6 = fragment;
                    FragmentActivity activityC6 = businessCardPreviewFragment6.getActivity();
                    NavigatorActivity navigatorActivity6 = activityC6 instanceof NavigatorActivity ? (NavigatorActivity) activityC6 : null;
                    if (navigatorActivity6 != null) {
                        AnalyticsEvent event = BusinessCardDefaults.defaultEvent;
                        String folderPath = businessCardPreviewFragment6.getViewModel().documentPath.path;
                        String openFromScreen = businessCardPreviewFragment6.getViewModel().openFromScreen.name();
                        // The added page targets the document's own path at the given index, with
                        // fixed Camera and "/" values and the name of the screen the preview was
                        // opened from.
                        ActionAddToBusinessCard directions1 = new ActionAddToBusinessCard(folderPath,
                                "Camera", "/",
                                false, "BusinessCard",
                                index, openFromScreen);
                        navigatorActivity6.navigateSafely(directions1);
                    }
                }
                break;
            default:
                if (obj != null) {
                    s unit = (s) obj;
                    BusinessCardPreviewFragment businessCardPreviewFragment7 = fragment;
                    FragmentActivity activityC7 = businessCardPreviewFragment7.getActivity();
                    NavigatorActivity navigatorActivity7 = activityC7 instanceof NavigatorActivity ? (NavigatorActivity) activityC7 : null;
                    if (navigatorActivity7 != null) {
                        AnalyticsEvent event = BusinessCardDefaults.defaultEvent;
                        // All arguments are fixed, so every emission opens the same new-document
                        // route, with -1 as its index argument.
                        ActionCreateNewDoc directions2 = new ActionCreateNewDoc("Camera", "/", false, "None", -1, "Camera");
                        navigatorActivity7.navigateSafely(directions2);
                    }
                }
                break;
        }
    }

    /**
     * Logs the call, then starts the activity for a result from the given fragment; a null intent
     * returns without starting anything.
     */
    public static void startFragmentActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
