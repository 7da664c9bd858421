/*
 * Reacts to a consent group's checked switch, with kind choosing between two behaviours. Kind 0
 * only updates host.state. Any other kind writes the new legitimate-interest value for the group
 * through the SDK and sends a ConsentRecord event to the host's listener. It then carries the
 * value down to subgroups or up to the parent, refreshes the host's adapter and updates
 * host.state. Both branches treat host.state as a small state value that only grows towards 3.
 */
package app.dispatch;

import app.callbacks.ConsentUtils;
import app.config.ColorConfig;
import app.consent.model.ConsentRecord;
import app.consent.model.UiEventListener;
import app.util.StringUtils;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checked-change listener for a consent group item; {@code kind} selects the behaviour.
 */
public final class ConsentToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * A kind of 0 only marks host.state; every other value runs the full legitimate-interest
     * update.
     */
    public final int kind;
    public final ConsentGroupItem host;

    public ConsentToggleListener(ConsentGroupItem host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int kind = this.kind;
        // Both branches fall back to this value, so a state of 3 means both kinds of change have
        // happened.
        int pendingState = 3;
        ConsentGroupItem host = this.host;
        switch (kind) {
            case 0:
                // For states 0 to 3 this acts like setting the low bit: 0 becomes 1 and 1 stays 1,
                // while 2 becomes 3. Negative values become 1.
                host.state = host.state <= 1 ? 1 : pendingState;
                return;
            default:
                String groupId = host.groupData.optString("CustomGroupId");
                // The group's own status is written before the event and before any cascade, so
                // the later steps see the new value.
                host.sdk.updatePurposeLegitInterest(groupId, isChecked);
                ConsentRecord record = new ConsentRecord(11);
                record.key = groupId;
                // The checked state travels in version as 1 or 0, with key holding the group id.
                record.version = isChecked ? 1 : 0;
                UiEventListener listener = host.listener;
                // A missing listener only drops the event: the error is logged, and the SDK change
                // above and the cascade below still happen.
                if (listener != null) {
                    listener.onEvent(record);
                } else {
                    OTLogger.do_(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                boolean hasSubGroups = host.groupData.has("SubGroups");
                int index = 0;
                // Subgroups are updated only when the group has SubGroups and a non-empty Parent.
                // A group with SubGroups but no Parent updates no other group.
                if (hasSubGroups && StringUtils.isNotEmpty(host.groupData.optString("Parent"))) {
                    OTPublishersHeadlessSDK sdk = host.sdk;
                    JSONObject groupData = host.groupData;
                    try {
                        // The array is read again on each pass. If a read or entry fails, the
                        // catch ends the loop: subgroups already written keep the new value and
                        // the rest are skipped.
                        for (; index < groupData.getJSONArray("SubGroups").length(); index++) {
                            sdk.updatePurposeLegitInterest(groupData.getJSONArray("SubGroups").getJSONObject(index).optString("CustomGroupId"), isChecked);
                        }
                    } catch (Exception e) {
                        ConsentUtils.logError(e, new StringBuilder("error while updating subgroup LI status on TV, err : "), 6, "OneTrust");
                    }
                } else if (!host.groupData.has("SubGroups") && StringUtils.isNotEmpty(host.groupData.optString("Parent"))) {
                    String parentId = host.groupData.optString("Parent");
                    // Unchecking always turns the parent off. Checking turns it on only when
                    // ColorConfig.canEnable approves it for that parent id.
                    if (!isChecked) {
                        host.sdk.updatePurposeLegitInterest(parentId, false);
                    } else {
                        try {
                            if (ColorConfig.getInstance().canEnable(parentId, host.sdk)) {
                                host.sdk.updatePurposeLegitInterest(parentId, true);
                            }
                        } catch (JSONException e) {
                            ConsentUtils.logException(e, new StringBuilder("error while updating parent LI status on TV, err: "), 6, "OneTrust");
                        }
                    }
                }
                RecyclerView.Adapter adapter = host.adapter;
                if (adapter != null) {
                    // Notifying after all SDK writes lets every row, including the parent's and
                    // subgroups', redraw with its updated status.
                    adapter.notifyDataSetChanged();
                }
                int state = host.state;
                // For states 0 to 3 this acts like setting the second bit: 0 becomes 2 and 2 stays
                // 2, while 1 becomes 3. Any other value becomes 3.
                host.state = state == 0 || state == 2 ? 2 : pendingState;
                return;
        }
    }
}
