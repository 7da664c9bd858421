/*
 * Routes every click to one of five actions chosen by actionId, so a single listener class can
 * serve unrelated screens. The three Object fields have no fixed type: each branch casts host,
 * target and payload to the types it needs. A caller must pass objects that match its actionId, or
 * the cast throws ClassCastException at click time rather than at construction.
 */
package adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brivirel.billing.client.billing.SubsSkuLists;
import com.brivirel.scanner.camera.preview.slider.FilterAdapter;
import com.brivirel.scanner.camera.preview.slider.FilterViewHolder;
import com.brivirel.scanner.camera.preview.slider.SliderItemClickCallback;
import com.brivirel.scanner.getpremium.platforms.staticUi.winBackCancel.WinBackCancelSubscriptionActivity;

import app.banner.ui.ConsentPreferenceDialog;

import java.util.Objects;

import kotlin.Pair;

public final class ConsentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 opens the group preference dialog, 1 opens the topic
     * preference dialog, 2 forwards a slider item click, 3 starts a purchase, and any other value
     * delegates to a static helper.
     */
    public final int actionId;
    public final Object host;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                PurposeListAdapter purposeListAdapter = (PurposeListAdapter) host;
                ConsentPreferenceDialog consentPreferenceDialog = (ConsentPreferenceDialog) target;
                PurposeHeaderViewHolder purposeHeaderViewHolder = (PurposeHeaderViewHolder) payload;
                // The same dialog instance is reused across clicks, so a second tap while it is
                // still attached is ignored instead of showing it twice.
                if (!consentPreferenceDialog.isAdded()) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("CUSTOM_PREF_ARRAY", purposeListAdapter.items);
                    bundle.putString("ITEM_LABEL", purposeListAdapter.groupName);
                    bundle.putString("ITEM_DESC", purposeListAdapter.hintText);
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is
                    // not currently bound, and that value is passed on unchanged.
                    bundle.putInt("ITEM_POSITION", purposeHeaderViewHolder.getAdapterPosition());
                    bundle.putString("DESC_TEXT_COLOR", purposeListAdapter.fallbackColor);
                    // This branch sends no title colour, while the topic branch sends the same
                    // default colour for both title and description.
                    bundle.putString("TITLE_TEXT_COLOR", (String) null);
                    bundle.putBoolean("PURPOSE_TOGGLE_STATE", purposeListAdapter.isGrouped);
                    consentPreferenceDialog.setArguments(bundle);
                    consentPreferenceDialog.consentData = purposeListAdapter.consentStore;
                    consentPreferenceDialog.listener = purposeListAdapter.listener;
                    // The cast throws if the adapter's context is not a FragmentActivity, and
                    // requireNonNull throws NullPointerException if it is null, so the dialog is
                    // never shown without a fragment manager.
                    FragmentActivity activity = (FragmentActivity) purposeListAdapter.context;
                    Objects.requireNonNull(activity);
                    consentPreferenceDialog.show(activity.getSupportFragmentManager(), "OT_CONSENT_PREF_OPTION_FRAGMENT_TAG");
                }
                return;
            }
            case 1: {
                TopicListAdapter topicListAdapter = (TopicListAdapter) host;
                ConsentPreferenceDialog consentPreferenceDialog = (ConsentPreferenceDialog) target;
                PurposeViewHolder purposeViewHolder = (PurposeViewHolder) payload;
                if (!consentPreferenceDialog.isAdded()) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("TOPIC_PREF_ARRAY", topicListAdapter.items);
                    bundle.putString("ITEM_LABEL", topicListAdapter.ucpJson);
                    bundle.putString("ITEM_DESC", topicListAdapter.groupId);
                    bundle.putInt("ITEM_POSITION", purposeViewHolder.getAdapterPosition());
                    bundle.putString("DESC_TEXT_COLOR", topicListAdapter.defaultColor);
                    bundle.putString("TITLE_TEXT_COLOR", topicListAdapter.defaultColor);
                    bundle.putBoolean("PURPOSE_TOGGLE_STATE", topicListAdapter.showToggle);
                    consentPreferenceDialog.setArguments(bundle);
                    consentPreferenceDialog.consentData = topicListAdapter.consentPreferences;
                    consentPreferenceDialog.listener = topicListAdapter.listener;
                    FragmentActivity activity = (FragmentActivity) topicListAdapter.context;
                    Objects.requireNonNull(activity);
                    // Uses a different fragment tag from the group branch, so the two dialogs are
                    // tracked separately by the fragment manager.
                    consentPreferenceDialog.show(activity.getSupportFragmentManager(), "OT_CONSENT_PREF_FRAGMENT_TAG");
                }
                return;
            }
            case 2:
                FilterAdapter filterAdapter = (FilterAdapter) host;
                FilterViewHolder foundHolder = (FilterViewHolder) target;
                Pair pair = (Pair) payload;

                SliderItemClickCallback clickCallback = filterAdapter.cameraState;
                // The slider callback is optional; when it is absent the click is silently
                // dropped.
                if (clickCallback != null) {
                    View itemView = foundHolder.itemView;
                    clickCallback.onItemClick(itemView);
                }
                return;
            case 3:
                WinBackCancelSubscriptionActivity winBackCancelSubscriptionActivity = (WinBackCancelSubscriptionActivity) host;
                SubsSkuLists subsSkuLists = (SubsSkuLists) target;
                String productId = (String) payload;

                winBackCancelSubscriptionActivity.purchaseByProductId(subsSkuLists, productId);
                return;
            default:
                // Every unmatched actionId ends here and also receives the clicked view, which no
                // other branch uses.
                com.applovin.impl.adview.activity.b.d.while_((com.applovin.impl.adview.activity.b.d) host,
                        (Activity) target, (com.applovin.impl.sdk.n_2) payload, view);
        }
    }
    /**
     * Takes actionId last, unlike the field order, so callers pass the three context objects
     * first.
     */
    public ConsentClickListener(Object host, Object target, Object payload, int actionId) {
        this.actionId = actionId;
        this.host = host;
        this.target = target;
        this.payload = payload;
    }

}
