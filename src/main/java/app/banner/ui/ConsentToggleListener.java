/*
 * Routes a click on one of six consent or legitimate-interest toggles to the matching updates on
 * ConsentFragment, with toggleIndex choosing the branch. Consent branches first store the group's
 * consent from the toggle's checked state, then update child groups, and some also refresh the
 * parent group toggle. Legitimate-interest branches update the headless SDK, send a ConsentRecord
 * to the fragment's event listener through the dispatcher, and redraw the switch. The listener
 * holds only its three constructor values and reads every toggle, JSON object and helper from the
 * fragment when the click happens.
 */
package app.banner.ui;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.consent.model.ConsentRecord;
import app.consent.model.UiEventListener;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Click handler for the consent and legitimate interest toggles; the index selects the toggle.
 */
public final class ConsentToggleListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 4 name specific toggles, and any other value, negatives
     * included, goes to the default alternate legitimate-interest branch.
     */
    public final int toggleIndex;
    /**
     * Source of all toggles, group JSON, SDK and dispatcher, read at click time so the current
     * checked state is used rather than a snapshot.
     */
    public final ConsentFragment fragment;
    public final String groupId;

    public ConsentToggleListener(ConsentFragment consentFragment, String groupId, int toggleIndex) {
        this.toggleIndex = toggleIndex;
        this.fragment = consentFragment;
        this.groupId = groupId;
    }

    @Override
    public final void onClick(View view) {
        int toggleIndex = this.toggleIndex;
        String groupId = this.groupId;
        ConsentFragment consentFragment = this.fragment;
        switch (toggleIndex) {
            case 0:
                int stateCodeToggle = ConsentFragment.stateCode;
                // getClass on the fragment throws NullPointerException before any update if the
                // fragment reference is null.
                consentFragment.getClass();
                try {
                    // The group's own consent is written first, so the child and parent updates
                    // below see the new value.
                    consentFragment.updateConsent(groupId, consentFragment.consentToggle.isChecked(), consentFragment.consentToggle);
                    CompoundButton toggle = consentFragment.consentToggle;
                    JSONArray firstPartyCookies = consentFragment.groupJson.optJSONArray("FirstPartyCookies");
                    // Children follow this toggle only when finally_ returns false for the array
                    // and it has at least one entry; an empty FirstPartyCookies array leaves child
                    // groups untouched.
                    if (!com.google.android.material.shape.e_2.finally_(firstPartyCookies) && firstPartyCookies.length() > 0) {
                        consentFragment.updateChildGroupsConsent(toggle.isChecked(), groupId);
                    }
                    // Consent branches pass false here, while the legitimate-interest branch in
                    // case 2 passes true.
                    consentFragment.updateParentGroupToggle(consentFragment.consentToggle, false);
                    return;
                } catch (JSONException e) {
                    app.callbacks.LogUtils.logException(e, new StringBuilder("Error in setting subgroup consent parent for parentGroupConsentToggle "), 6, "OneTrust");
                    return;
                }
            case 1:
                int stateCodeNonIab = ConsentFragment.stateCode;
                consentFragment.getClass();
                try {
                    consentFragment.updateConsent(groupId, consentFragment.consentToggleNonIab.isChecked(), consentFragment.consentToggleNonIab);
                    CompoundButton toggle = consentFragment.consentToggleNonIab;
                    JSONArray firstPartyCookies = consentFragment.groupJson.optJSONArray("FirstPartyCookies");
                    if (!com.google.android.material.shape.e_2.finally_(firstPartyCookies) && firstPartyCookies.length() > 0) {
                        consentFragment.updateChildGroupsConsent(toggle.isChecked(), groupId);
                    }
                    consentFragment.updateParentGroupToggle(consentFragment.consentToggleNonIab, false);
                    return;
                } catch (JSONException e) {
                    app.callbacks.LogUtils.logException(e, new StringBuilder("Error in setting subgroup consent parent for parentGroupConsentToggleNonIab "), 6, "OneTrust");
                    return;
                }
            case 2:
                int stateCodeLegitInt = ConsentFragment.stateCode;
                consentFragment.getClass();
                try {
                    // Checked state becomes 1 or 0 because the same number is stored in the
                    // record's version field, e.g. a checked switch gives version 1.
                    int legitIntChecked = consentFragment.legitIntToggle.isChecked() ? 1 : 0;
                    SwitchCompat legitIntSwitch = consentFragment.legitIntToggle;
                    consentFragment.headlessSdk.updatePurposeLegitInterest(groupId, legitIntChecked != 0);
                    // The record is built with 11 and carries the group id as key and the 0 or 1
                    // state as version.
                    ConsentRecord consentRecord = new ConsentRecord(11);
                    consentRecord.key = groupId;
                    consentRecord.version = legitIntChecked;
                    com.google.common.reflect.q_2 dispatcher = consentFragment.eventDispatcher;
                    UiEventListener uiEventListener = consentFragment.eventListener;
                    dispatcher.getClass();
                    // getClass on the dispatcher just before throws if that field is null; while_
                    // then receives the record together with the fragment's event listener.
                    com.google.common.reflect.q_2.while_(consentRecord, uiEventListener);
                    // The switch is redrawn from the value captured above, not from a second
                    // isChecked call.
                    consentFragment.updateLegitIntToggle(legitIntChecked != 0, legitIntSwitch);
                    consentFragment.updateParentGroupToggle(consentFragment.legitIntToggle, true);
                    return;
                } catch (JSONException e) {
                    app.callbacks.LogUtils.logException(e, new StringBuilder("Error in setting subgroup consent parent for parentGroupLegitIntToggle "), 6, "OneTrust");
                    return;
                }
            case 3:
                // Unlike cases 0 and 1, children always follow the toggle here with no
                // FirstPartyCookies check and no parent refresh, and no JSONException is caught.
                consentFragment.updateConsent(groupId, consentFragment.altConsentToggle.isChecked(), consentFragment.altConsentToggle);
                consentFragment.updateChildGroupsConsent(consentFragment.altConsentToggle.isChecked(), groupId);
                return;
            case 4:
                consentFragment.updateConsent(groupId, consentFragment.otherConsentToggle.isChecked(), consentFragment.otherConsentToggle);
                consentFragment.updateChildGroupsConsent(consentFragment.otherConsentToggle.isChecked(), groupId);
                return;
            default:
                // Mirrors case 2 for the alternate switch, but without the parent-group refresh
                // and without catching JSONException.
                int altLegitIntChecked = consentFragment.altLegitIntToggle.isChecked() ? 1 : 0;
                SwitchCompat altLegitIntSwitch = consentFragment.altLegitIntToggle;
                consentFragment.headlessSdk.updatePurposeLegitInterest(groupId, altLegitIntChecked != 0);
                ConsentRecord consentRecord2 = new ConsentRecord(11);
                consentRecord2.key = groupId;
                consentRecord2.version = altLegitIntChecked;
                com.google.common.reflect.q_2 dispatcher2 = consentFragment.eventDispatcher;
                UiEventListener uiEventListener2 = consentFragment.eventListener;
                dispatcher2.getClass();
                com.google.common.reflect.q_2.while_(consentRecord2, uiEventListener2);
                consentFragment.updateLegitIntToggle(altLegitIntChecked != 0, altLegitIntSwitch);
                return;
        }
    }
}
