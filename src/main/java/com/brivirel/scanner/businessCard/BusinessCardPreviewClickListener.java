/*
 * One click listener class serves several controls of the business card preview, and the action
 * index fixed at construction picks the behavior. Index 0 asks the view model to close the
 * preview. Index 1 copies the contact fields held by the contact list adapter into the view model
 * and then opens the save-contact dialog. Every other index opens the card actions dialog.
 * Navigation happens only when the hosting activity is a NavigatorActivity; otherwise the click
 * does nothing further.
 */
package com.brivirel.scanner.businessCard;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.businessCard.contact.ContactFieldAdapter;
import com.brivirel.scanner.databinding.FragmentBusinessCardPrevewBinding;

import java.util.ArrayList;


public final class BusinessCardPreviewClickListener implements View.OnClickListener {
    public final int action;
    public final BusinessCardPreviewFragment fragment;

    public BusinessCardPreviewClickListener(BusinessCardPreviewFragment businessCardPreviewFragment, int action) {
        this.action = action;
        this.fragment = businessCardPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        NavigatorActivity navigatorActivity = null;
        BusinessCardPreviewFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                BusinessCardViewModel viewModel = fragment.getViewModel();
                // getClass() serves as a null check: a missing view model throws
                // NullPointerException before the close request.
                viewModel.getClass();
                viewModel.onRequestCloseCardPreview();
                return;
            }
            case 1: {
                FragmentBusinessCardPrevewBinding binding = fragment.getBinding();
                RecyclerView contactList;
                RecyclerView.Adapter adapter;
                // A null binding or a missing contact list leaves the adapter null, and the whole
                // branch then ends without any effect.
                if (binding != null && (contactList = binding.contactRecyclerView) != null) {
                    adapter = contactList.getAdapter();
                } else {
                    adapter = null;
                }
                ContactFieldAdapter contactAdapter;
                if (adapter instanceof ContactFieldAdapter) {
                    contactAdapter = (ContactFieldAdapter) adapter;
                } else {
                    contactAdapter = null;
                }
                if (contactAdapter != null) {
                    // This is the adapter's own list, the same one the contact-field branch of
                    // BusinessCardPreviewObserver refills; a null list skips both the update and
                    // the navigation.
                    ArrayList items = contactAdapter.items;
                    if (items != null) {
                        BusinessCardViewModel viewModel = fragment.getViewModel();
                        viewModel.getClass();
                        // The update runs before navigation, so the view model already holds the
                        // current fields when the save dialog opens.
                        viewModel.updateContact(items);
                        FragmentActivity activity = fragment.getActivity();
                        if (activity instanceof NavigatorActivity) {
                            navigatorActivity = (NavigatorActivity) activity;
                        }
                        // With a host that is not a NavigatorActivity, the contact is still
                        // updated but no dialog opens.
                        if (navigatorActivity != null) {
                            navigatorActivity.navigateTo(R.id.action_saveContactDialog);
                        }
                    }
                }
                return;
            }
            // Any index other than 0 or 1, for example 2, opens the card actions dialog.
            default: {
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof NavigatorActivity) {
                    navigatorActivity = (NavigatorActivity) activity;
                }
                if (navigatorActivity != null) {
                    navigatorActivity.navigateTo(R.id.action_cardActionsDialog);
                }
                return;
            }
        }
    }
}
