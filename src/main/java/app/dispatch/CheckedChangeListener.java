package app.dispatch;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment;
import com.brivirel.scanner.getpremium.platforms.staticUi.limit.FileLimitSubscriptionActivity;
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact.TrialSwitchCompactV1SubscriptionActivity;
import com.google.android.material.chip.Chip;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONObject;

import app.callbacks.ConsentUtils;
import app.consent.model.ConsentRecord;
import app.consent.model.UiEventListener;
import app.util.StringUtils;

/**
 * One listener class for several screens. The type chosen at construction decides how target is
 * cast, so a mismatched target throws ClassCastException. Any type other than 0–4 treats the
 * target as a Chip.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    public CheckedChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                VendorDetailsFragment vendorDetails = (VendorDetailsFragment) target;

                String vendorId = vendorDetails.vendorJson.optString("id").trim();
                // Consent is stored before any UI event is sent, so it is recorded even if the
                // listener is missing.
                vendorDetails.sdk.updateVendorConsent("google", vendorId, isChecked);

                // The UI event is sent only when suppressCheckEvents is true.
                if (vendorDetails.suppressCheckEvents) {
                    ConsentRecord record = new ConsentRecord(15);
                    record.key = vendorId;
                    // The record's version carries the new state: 1 for checked, 0 for unchecked.
                    record.version = isChecked ? 1 : 0;
                    UiEventListener listener = vendorDetails.otUtils;
                    if (listener != null) {
                        listener.onEvent(record);
                    } else {
                        OTLogger.do_(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    }
                }
                // Throws NullPointerException when vendorListFragment is null.
                vendorDetails.vendorListFragment.getClass();
                break;
            case 1:
                ComponentRegistry groupDetails = (ComponentRegistry) target;

                String groupId = groupDetails.group.optString("CustomGroupId");
                groupDetails.sdk.updatePurposeLegitInterest(groupId, isChecked);

                ConsentRecord record = new ConsentRecord(11);
                record.key = groupId;
                record.version = isChecked ? 1 : 0;

                UiEventListener groupListener = groupDetails.listener;
                if (groupListener != null) {
                    groupListener.onEvent(record);
                } else {
                    OTLogger.do_(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                // Subgroups follow the parent only when the group has SubGroups, a valid Parent,
                // and initialized is already true. Because every callback sets initialized to true
                // at the end, the first callback after it was false never cascades.
                if (groupDetails.group.has("SubGroups") && StringUtils.isParentValid(groupDetails.group.optString("Parent")) && groupDetails.initialized) {
                    OTPublishersHeadlessSDK sdk = groupDetails.sdk;
                    JSONObject group = groupDetails.group;
                    try {
                        // If a subgroup entry fails partway through, earlier subgroups keep their
                        // new status and later ones are left unchanged.
                        for (int i = 0; i < group.getJSONArray("SubGroups").length(); i++) {
                            sdk.updatePurposeLegitInterest(group.getJSONArray("SubGroups").getJSONObject(i).optString("CustomGroupId"), isChecked);
                        }
                    } catch (Exception e) {
                        ConsentUtils.logError(e, new StringBuilder("error while updating subgroup LI status on TV, err : "), 6, "OneTrust");
                    }
                }
                // The adapter may be absent; the list is refreshed only when one is set.
                RecyclerView.Adapter adapter = groupDetails.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                groupDetails.initialized = true;
                break;
            case 2:
                CameraDocumentPreviewFragment fragment = (CameraDocumentPreviewFragment) target;

                int i = CameraDocumentPreviewFragment.reserved;

                fragment.getCameraViewModel().enabled = isChecked;
                break;
            case 3:
                FileLimitSubscriptionActivity fileLimitActivity = (FileLimitSubscriptionActivity) target;

                int j = FileLimitSubscriptionActivity.stable;
                // The switch label follows the checked state before the activity updates its trial
                // labels.
                if (isChecked) {
                    button.setText(R.string.free_trial_enabled);
                } else {
                    button.setText(R.string.free_trial_disabled);
                }
                fileLimitActivity.updateTrialLabels(isChecked);
                break;
            case 4:
                TrialSwitchCompactV1SubscriptionActivity trialSwitchActivity = (TrialSwitchCompactV1SubscriptionActivity) target;

                int k = TrialSwitchCompactV1SubscriptionActivity.EMPTY_INT;
                if (isChecked) {
                    button.setText(R.string.free_trial_enabled);
                } else {
                    button.setText(R.string.free_trial_disabled);
                }
                trialSwitchActivity.updatePriceText(isChecked);
                break;
            default:
                Chip chip = (Chip) target;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.interface_;
                // Forwards the change to the chip's own listener, if one is set.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(button, isChecked);
                }
                break;
        }
    }
}
