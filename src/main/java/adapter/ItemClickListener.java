/*
 * Handles a click on a list row in one of three ways chosen by type. Types 0 and 1 read a switch
 * from a SubGroupViewHolder and pass its checked state, with the row's parent and custom group id,
 * to the ConsentCheckListener adapter's setParentConsent. The two types differ only in which
 * switch they read. Any other type opens the adapter's details dialog with the row's JSON as
 * arguments. The adapter and data given to the constructor must match the type, because onClick
 * casts them without checks.
 */
package adapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ConsentUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemClickListener implements View.OnClickListener
{
    public final RecyclerView.Adapter adapter;

    /**
     * Holds a SubGroupViewHolder for types 0 and 1, or the row's JSONObject for any other type;
     * onClick casts it according to type.
     */
    public final Object data;

    /**
     * For types 0 and 1 this indexes the adapter's groups array; for other types it is sent as
     * PARENT_POSITION.
     */
    public final int position;

    public final int type;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, Object data, int type)
    {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View view)
    {
        switch(this.type)
        {
            case 0:
                SubGroupViewHolder subGroupViewHolder = (SubGroupViewHolder) this.data;
                ConsentCheckListener consentCheckListener = (ConsentCheckListener) this.adapter;
                JSONArray jSONArray = consentCheckListener.groups;
                try
                {
                    // getString throws JSONException when the group has no Parent key or the
                    // position is outside the array, and that exception ends in the catch below. A
                    // missing CustomGroupId becomes an empty string instead of an error.
                    consentCheckListener.setParentConsent(jSONArray.getJSONObject(this.position).getString("Parent"), jSONArray.getJSONObject(this.position).optString("CustomGroupId", ""), subGroupViewHolder.consentToggle.isChecked(), false);
                    return;
                }
                catch(JSONException e)
                {
                    ConsentUtils.logException(e, new StringBuilder("Error while setting parent status "), 6, "OTPCDetailsAdapter");
                    return;
                }
            case 1:
                SubGroupViewHolder subGroupViewHolder2 = (SubGroupViewHolder) this.data;
                ConsentCheckListener consentCheckListener2 = (ConsentCheckListener) this.adapter;
                JSONArray jSONArray2 = consentCheckListener2.groups;
                try
                {
                    // Same as type 0, except that the state comes from consentToggleNonIab.
                    consentCheckListener2.setParentConsent(jSONArray2.getJSONObject(this.position).getString("Parent"), jSONArray2.getJSONObject(this.position).optString("CustomGroupId", ""), subGroupViewHolder2.consentToggleNonIab.isChecked(), false);
                    return;
                }
                catch(JSONException e2)
                {
                    ConsentUtils.logException(e2, new StringBuilder("Error while setting parent status "), 6, "OTPCDetailsAdapter");
                    return;
                }
            default:
                JSONObject jSONObject = (JSONObject) this.data;
                CalendarParamsParser calendarParamsParser = (CalendarParamsParser) this.adapter;
                // If the dialog fragment is already attached it is not shown again, so a second
                // tap while it is open does nothing.
                if(calendarParamsParser.fragment.isAdded())
                {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("SUBGROUP_ARRAY", jSONObject.toString());
                if(jSONObject.has("SubGroups"))
                {
                    // The parent position is sent only for groups that have their own SubGroups.
                    bundle.putInt("PARENT_POSITION", this.position);
                }
                bundle.putString("sdkLevelOptOutShow", calendarParamsParser.optOutParams.sdkLevelOptOut);
                calendarParamsParser.fragment.setArguments(bundle);
                calendarParamsParser.fragment.show(((FragmentActivity) calendarParamsParser.activity).getSupportFragmentManager(), "OT_PC_DETAILS");
                return;
        }
    }
}
