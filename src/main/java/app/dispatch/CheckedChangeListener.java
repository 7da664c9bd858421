package app.dispatch;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment;
import com.brivirel.scanner.getpremium.platforms.staticUi.limit.FileLimitSubscriptionActivity;
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact.TrialSwitchCompactV1SubscriptionActivity;
import com.google.android.material.chip.Chip;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
//GAP import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONObject;

import app.callbacks.ConsentUtils;
import app.consent.model.ConsentRecord;
//GAP import app.consent.model.UiEventListener;
//GAP import app.util.StringUtils;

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
                //GAP VendorDetailsFragment vendorDetails = (VendorDetailsFragment) target;

                //GAP String vendorId = vendorDetails.vendorJson.optString("id").trim();
                //GAP // Consent is stored before any UI event is sent, so it is recorded even if the
                //GAP // listener is missing.
                //GAP vendorDetails.sdk.updateVendorConsent("google", vendorId, isChecked);

                //GAP // The UI event is sent only when suppressCheckEvents is true.
                //GAP if (vendorDetails.suppressCheckEvents) {
                    //GAP ConsentRecord record = new ConsentRecord(15);
                    //GAP record.key = vendorId;
                    //GAP // The record's version carries the new state: 1 for checked, 0 for unchecked.
                    //GAP record.version = isChecked ? 1 : 0;
                    //GAP UiEventListener listener = vendorDetails.otUtils;
                    //GAP if (listener != null) {
                        //GAP listener.onEvent(record);
                    //GAP } else {
                        //GAP OTLogger.do_(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    //GAP }
                //GAP }
                //GAP // Throws NullPointerException when vendorListFragment is null.
                //GAP vendorDetails.vendorListFragment.getClass();
                break;
            case 1:
                //GAP ComponentRegistry groupDetails = (ComponentRegistry) target;

                //GAP String groupId = groupDetails.group.optString("CustomGroupId");
                //GAP groupDetails.sdk.updatePurposeLegitInterest(groupId, isChecked);

                //GAP ConsentRecord record = new ConsentRecord(11);
                //GAP record.key = groupId;
                //GAP record.version = isChecked ? 1 : 0;

                //GAP UiEventListener groupListener = groupDetails.listener;
                //GAP if (groupListener != null) {
                    //GAP groupListener.onEvent(record);
                //GAP } else {
                    //GAP OTLogger.do_(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                //GAP }
                //GAP // Subgroups follow the parent only when the group has SubGroups, a valid Parent,
                //GAP // and initialized is already true. Because every callback sets initialized to true
                //GAP // at the end, the first callback after it was false never cascades.
                //GAP if (groupDetails.group.has("SubGroups") && StringUtils.isParentValid(groupDetails.group.optString("Parent")) && groupDetails.initialized) {
                    //GAP OTPublishersHeadlessSDK sdk = groupDetails.sdk;
                    //GAP JSONObject group = groupDetails.group;
                    //GAP try {
                        //GAP // If a subgroup entry fails partway through, earlier subgroups keep their
                        //GAP // new status and later ones are left unchanged.
                        //GAP for (int i = 0; i < group.getJSONArray("SubGroups").length(); i++) {
                            //GAP sdk.updatePurposeLegitInterest(group.getJSONArray("SubGroups").getJSONObject(i).optString("CustomGroupId"), isChecked);
                        //GAP }
                    //GAP } catch (Exception e) {
                        //GAP ConsentUtils.logError(e, new StringBuilder("error while updating subgroup LI status on TV, err : "), 6, "OneTrust");
                    //GAP }
                //GAP }
                //GAP // The adapter may be absent; the list is refreshed only when one is set.
                //GAP RecyclerView.Adapter adapter = groupDetails.adapter;
                //GAP if (adapter != null) {
                    //GAP adapter.notifyDataSetChanged();
                //GAP }
                //GAP groupDetails.initialized = true;
                break;
            case 2:
                CameraDocumentPreviewFragment fragment = (CameraDocumentPreviewFragment) target;

                //GAP int i = CameraDocumentPreviewFragment.reserved;

                //GAP fragment.getCameraViewModel().enabled = isChecked;
                break;
            case 3:
                FileLimitSubscriptionActivity fileLimitActivity = (FileLimitSubscriptionActivity) target;

                //GAP int j = FileLimitSubscriptionActivity.stable;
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

                //GAP int k = TrialSwitchCompactV1SubscriptionActivity.EMPTY_INT;
                if (isChecked) {
                    button.setText(R.string.free_trial_enabled);
                } else {
                    button.setText(R.string.free_trial_disabled);
                }
                trialSwitchActivity.updatePriceText(isChecked);
                break;
            default:
                //GAP Chip chip = (Chip) target;
                //GAP CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.interface_;
                //GAP // Forwards the change to the chip's own listener, if one is set.
                //GAP if (onCheckedChangeListener != null) {
                    //GAP onCheckedChangeListener.onCheckedChanged(button, isChecked);
                //GAP }
                break;
        }
    }
}
