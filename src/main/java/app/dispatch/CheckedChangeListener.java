package app.dispatch;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment;
import com.brivirel.scanner.getpremium.platforms.staticUi.limit.FileLimitSubscriptionActivity;
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact.TrialSwitchCompactV1SubscriptionActivity;
import com.google.android.material.chip.Chip;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
//GAP(J) import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONObject;

import app.callbacks.ConsentUtils;
import app.consent.model.ConsentRecord;
//GAP(J) import app.consent.model.UiEventListener;
//GAP(J) import app.util.StringUtils;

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
                //GAP(J) VendorDetailsFragment vendorDetails = (VendorDetailsFragment) target;

                //GAP(J) String vendorId = vendorDetails.vendorJson.optString("id").trim();
                //GAP(J) // Consent is stored before any UI event is sent, so it is recorded even if the
                //GAP(J) // listener is missing.
                //GAP(J) vendorDetails.sdk.updateVendorConsent("google", vendorId, isChecked);

                //GAP(J) // The UI event is sent only when suppressCheckEvents is true.
                //GAP(J) if (vendorDetails.suppressCheckEvents) {
                    //GAP(J) ConsentRecord record = new ConsentRecord(15);
                    //GAP(J) record.key = vendorId;
                    //GAP(J) // The record's version carries the new state: 1 for checked, 0 for unchecked.
                    //GAP(J) record.version = isChecked ? 1 : 0;
                    //GAP(J) UiEventListener listener = vendorDetails.otUtils;
                    //GAP(J) if (listener != null) {
                        //GAP(J) listener.onEvent(record);
                    //GAP(J) } else {
                        //GAP(J) OTLogger.do_(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    //GAP(J) }
                //GAP(J) }
                //GAP(J) // Throws NullPointerException when vendorListFragment is null.
                //GAP(J) vendorDetails.vendorListFragment.getClass();
                break;
            case 1:
                //GAP(J) ComponentRegistry groupDetails = (ComponentRegistry) target;

                //GAP(J) String groupId = groupDetails.group.optString("CustomGroupId");
                //GAP(J) groupDetails.sdk.updatePurposeLegitInterest(groupId, isChecked);

                //GAP(J) ConsentRecord record = new ConsentRecord(11);
                //GAP(J) record.key = groupId;
                //GAP(J) record.version = isChecked ? 1 : 0;

                //GAP(J) UiEventListener groupListener = groupDetails.listener;
                //GAP(J) if (groupListener != null) {
                    //GAP(J) groupListener.onEvent(record);
                //GAP(J) } else {
                    //GAP(J) OTLogger.do_(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                //GAP(J) }
                //GAP(J) // Subgroups follow the parent only when the group has SubGroups, a valid Parent,
                //GAP(J) // and initialized is already true. Because every callback sets initialized to true
                //GAP(J) // at the end, the first callback after it was false never cascades.
                //GAP(J) if (groupDetails.group.has("SubGroups") && StringUtils.isParentValid(groupDetails.group.optString("Parent")) && groupDetails.initialized) {
                    //GAP(J) OTPublishersHeadlessSDK sdk = groupDetails.sdk;
                    //GAP(J) JSONObject group = groupDetails.group;
                    //GAP(J) try {
                        //GAP(J) // If a subgroup entry fails partway through, earlier subgroups keep their
                        //GAP(J) // new status and later ones are left unchanged.
                        //GAP(J) for (int i = 0; i < group.getJSONArray("SubGroups").length(); i++) {
                            //GAP(J) sdk.updatePurposeLegitInterest(group.getJSONArray("SubGroups").getJSONObject(i).optString("CustomGroupId"), isChecked);
                        //GAP(J) }
                    //GAP(J) } catch (Exception e) {
                        //GAP(J) ConsentUtils.logError(e, new StringBuilder("error while updating subgroup LI status on TV, err : "), 6, "OneTrust");
                    //GAP(J) }
                //GAP(J) }
                //GAP(J) // The adapter may be absent; the list is refreshed only when one is set.
                //GAP(J) RecyclerView.Adapter adapter = groupDetails.adapter;
                //GAP(J) if (adapter != null) {
                    //GAP(J) adapter.notifyDataSetChanged();
                //GAP(J) }
                //GAP(J) groupDetails.initialized = true;
                break;
            case 2:
                CameraDocumentPreviewFragment fragment = (CameraDocumentPreviewFragment) target;

                //GAP(J) int i = CameraDocumentPreviewFragment.reserved;

                //GAP(J) fragment.getCameraViewModel().enabled = isChecked;
                break;
            case 3:
                FileLimitSubscriptionActivity fileLimitActivity = (FileLimitSubscriptionActivity) target;

                //GAP(F) int j = FileLimitSubscriptionActivity.stable;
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

                //GAP(J) int k = TrialSwitchCompactV1SubscriptionActivity.EMPTY_INT;
                if (isChecked) {
                    button.setText(R.string.free_trial_enabled);
                } else {
                    button.setText(R.string.free_trial_disabled);
                }
                trialSwitchActivity.updatePriceText(isChecked);
                break;
            default:
                //GAP(J) Chip chip = (Chip) target;
                //GAP(J) CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.interface_;
                //GAP(J) // Forwards the change to the chip's own listener, if one is set.
                //GAP(J) if (onCheckedChangeListener != null) {
                    //GAP(J) onCheckedChangeListener.onCheckedChanged(button, isChecked);
                //GAP(J) }
                break;
        }
    }
}
