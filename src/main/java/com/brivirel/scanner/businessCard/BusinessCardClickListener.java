/*
 * Handles three clicks on the business-card preview, selected by kind. Kind 0 passes a
 * close-preview task for the view model to p_2.b. Kind 1 sends the contact list's items to an
 * update task and then passes the save-contact dialog id to a_2.throw_. Any other kind passes the
 * card actions dialog id to a_2.throw_. Both dialog ids are sent only when the fragment's activity
 * is a NavigatorActivity; otherwise the click does nothing beyond any view model call.
 */
package com.brivirel.scanner.businessCard;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.analytics.event.AnalyticsEvent;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.businessCard.contact.ContactFieldAdapter;
import com.brivirel.scanner.databinding.FragmentBusinessCardPrevewBinding;
import com.google.android.exoplayer2.upstream.p_2;

import java.util.ArrayList;

public final class BusinessCardClickListener implements View.OnClickListener {

    public final int kind;
    public final BusinessCardPreviewFragment fragment;

    public BusinessCardClickListener(BusinessCardPreviewFragment businessCardPreviewFragment, int kind) {
        this.kind = kind;
        fragment = businessCardPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        NavigatorActivity navigatorActivity;
        switch (kind) {
            case 0:
                BusinessCardPreviewFragment businessCardPreviewFragment = fragment;
                BusinessCardViewModel viewModel = businessCardPreviewFragment.getViewModel();
                // The view model and a BusinessCardViewModel$onRequestCloseCardPreview$1 built
                // over it go to p_2.b with 3 as the last argument.
                p_2.b(viewModel, null, null,
                        new BusinessCardViewModel$onRequestCloseCardPreview$1(viewModel, null), 3);
                break;
            case 1:
                ArrayList displayValues;
                BusinessCardPreviewFragment businessCardPreviewFragment2 = fragment;
                FragmentBusinessCardPrevewBinding fragmentBusinessCardPrevewBinding = businessCardPreviewFragment2.binding;
                RecyclerView contactsList;
                // A null binding or a missing contacts list leaves the adapter null, the cast
                // below then yields null, and the whole save step is skipped.
                RecyclerView.Adapter adapter = fragmentBusinessCardPrevewBinding != null && (contactsList = fragmentBusinessCardPrevewBinding.contactsList) != null ? contactsList.getAdapter() : null;
                ContactFieldAdapter contactFieldAdapter = adapter instanceof ContactFieldAdapter ? (ContactFieldAdapter) adapter : null;
                // Only a ContactFieldAdapter with a non-null items list leads to the update and
                // the dialog id; otherwise the click is ignored.
                if (contactFieldAdapter != null && (displayValues = contactFieldAdapter.items) != null) {
                    BusinessCardViewModel viewModel2 = businessCardPreviewFragment2.getViewModel();
                    p_2.b(viewModel2, null, null,
                            new BusinessCardViewModel$updateContact$1(viewModel2, displayValues, null), 3);
                    FragmentActivity activity = businessCardPreviewFragment2.getActivity();
                    NavigatorActivity navigatorActivity2 = activity instanceof NavigatorActivity ? (NavigatorActivity) activity : null;
                    if (navigatorActivity2 != null) {
                        AnalyticsEvent event = BusinessCardDefaults.defaultEvent;
                        int navID = R.id.action_saveContactDialog;
                        // The update task is handed over first, and the action_saveContactDialog
                        // id and the activity go to a_2.throw_ after it.
                        androidx.privacysandbox.ads.adservices.adid.a_2.throw_(navID, navigatorActivity2);
                    }

                }
                break;
            default:
                BusinessCardPreviewFragment businessCardPreviewFragment3 = fragment;
                FragmentActivity activityC = businessCardPreviewFragment3.getActivity();
                // Any kind other than 0 or 1 lands here and sends action_cardActionsDialog through
                // the same a_2.throw_ call.
                navigatorActivity = activityC instanceof NavigatorActivity ? (NavigatorActivity) activityC : null;
                if (navigatorActivity != null) {
                    AnalyticsEvent event = BusinessCardDefaults.defaultEvent;
                    int navID = R.id.action_cardActionsDialog;
                    androidx.privacysandbox.ads.adservices.adid.a_2.throw_(navID, navigatorActivity);
                }
                break;
        }
    }
}
