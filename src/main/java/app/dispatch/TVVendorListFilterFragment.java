/*
 * Shows a filter panel with a title, a list of filter choices and Clear/Apply buttons, and pushes
 * the chosen filters into a presenter that owns the vendor list. onCreate fetches the activity and
 * both singletons, onCreateView reads them to build the views and the TitleAdapter, and the key
 * listener then handles Clear, Apply and Back. The focus listener restyles the two buttons as
 * focus moves. The presenter field is read only in onKey, so it must be assigned before key events
 * arrive.
 */
package app.dispatch;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.e_2;
import com.lansano.otpublishers.headless.R;

import app.consent.style.FilterIconStyle;
import app.consent.viewholder.TitleAdapter;
import app.consent.viewholder.VendorListAdapter;
import app.consent.viewholder.VendorFilterView;
import app.consent.config.ColorConfig;
import app.consent.config.SdkStore;
import app.util.StringUtils;
import app.callbacks.ConsentUtils;

import java.util.ArrayList;
import java.util.List;

public class TVVendorListFilterFragment extends Fragment implements VendorFilterView, View.OnKeyListener, View.OnFocusChangeListener {
    public TextView titleView;
    public RecyclerView vendorList;
    public Button clearButton;
    public Button applyButton;
    public TitleAdapter vendorAdapter;
    public FragmentActivity activity;
    public ColorConfig sdkConfig;
    public SdkStore vendorData;
    /**
     * Holds the filters chosen in this panel; the presenter sees them only when Apply is pressed,
     * not while choices are made.
     */
    public List selectedFilters = new ArrayList();
    public AudioVolumeObserver presenter;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (view.getId() == R.id.ot_tv_filter_clear) {
            e_2.continue_(hasFocus, sdkConfig.palette.defaultTint, clearButton);
        }
        if (view.getId() == R.id.ot_tv_filter_apply) {
            e_2.continue_(hasFocus, sdkConfig.palette.defaultTint, applyButton);
        }
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Clear empties only this panel's list and selection; the presenter keeps its previous
        // filters until Apply is pressed again.
        if (view.getId() == R.id.ot_tv_filter_clear && e_2.const_(i, keyEvent) == 21) {
            vendorAdapter.items = new ArrayList();
            vendorAdapter.notifyDataSetChanged();
            selectedFilters = new ArrayList();
        }
        if (view.getId() == R.id.ot_tv_filter_apply && e_2.const_(i, keyEvent) == 21) {
            // Apply passes the same list object to both the presenter and its vendor adapter, so
            // both share later changes to that list.
            AudioVolumeObserver presenter = this.presenter;
            List selectedFilters = this.selectedFilters;
            presenter.selectedFilters = selectedFilters;
            FilterIconStyle iconStyle = (FilterIconStyle) presenter.config.iconStyle;
            // The icon tint shows whether any filter is active: with one filter chosen it takes
            // the selected color, with none the default color.
            if (!selectedFilters.isEmpty()) {
                presenter.filterIcon.getDrawable().setTint(Color.parseColor(iconStyle.getSelectedColor()));
            } else {
                presenter.filterIcon.getDrawable().setTint(Color.parseColor(iconStyle.defaultColor));
            }
            VendorListAdapter vendorListAdapter = presenter.vendorListAdapter;
            vendorListAdapter.filters = selectedFilters;
            List list = vendorListAdapter.getFilteredVendors();
            // The adapter is re-read from the presenter after filtering; its highlight returns to
            // the first row before the filtered list is handed to updateVendorList.
            VendorListAdapter refreshedAdapter = presenter.vendorListAdapter;
            refreshedAdapter.selectedPosition = 0;
            refreshedAdapter.notifyDataSetChanged();
            presenter.updateVendorList(list);
        }
        // Back key released
        if (i == 4 && keyEvent.getAction() == 1) {
            presenter.handleKey(23);
        }
        // Returning false leaves every key event unconsumed, so the views' default key handling
        // still runs after these branches.
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentActivity activity = this.activity;
        // When isTvDevice returns true, the layout is inflated under a light AppCompat theme with
        // no action bar; otherwise the caller's inflater is used unchanged.
        LayoutInflater themedInflater = (!StringUtils.isTvDevice(activity) ? layoutInflater : layoutInflater.cloneInContext(new ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light_NoActionBar)));
        View inflate = themedInflater.inflate(R.layout.ot_tv_purpose_filter, viewGroup, false);
        titleView = (TextView) inflate.findViewById(R.id.ot_tv_filter_title);
        vendorList = (RecyclerView) inflate.findViewById(R.id.ot_tv_filter_list);
        clearButton = (Button) inflate.findViewById(R.id.ot_tv_filter_clear);
        applyButton = (Button) inflate.findViewById(R.id.ot_tv_filter_apply);
        // The title takes focus first, so neither button starts in its focused style.
        titleView.requestFocus();
        applyButton.setOnKeyListener(this);
        clearButton.setOnKeyListener(this);
        applyButton.setOnFocusChangeListener(this);
        clearButton.setOnFocusChangeListener(this);

        String focusColor = sdkConfig.getFocusColor();

        // Both buttons start in the unfocused style; onFocusChange switches them as focus arrives
        // or leaves.
        e_2.continue_(false, sdkConfig.palette.defaultTint, applyButton);
        e_2.continue_(false, sdkConfig.palette.defaultTint, clearButton);
        titleView.setText("Filter SDK List");
        titleView.setTextColor(Color.parseColor(focusColor));

        try {
            clearButton.setText((String) vendorData.clearLabel);
            applyButton.setText((String) vendorData.applyLabel);
            // The field is public and may have been set to null from outside, so a fresh list
            // keeps the TitleAdapter from receiving null.
            if (selectedFilters == null) {
                selectedFilters = new ArrayList();
            }
            vendorAdapter = new TitleAdapter(vendorData.getVendorList(), sdkConfig.getFocusColor(), selectedFilters, this);
            vendorList.setLayoutManager(new LinearLayoutManager(activity));
            vendorList.setAdapter(vendorAdapter);
        } catch (Exception e) {
            ConsentUtils.logError(e, new StringBuilder("error while populating SDK List fields"), 6, "TVVendorListFilter");
        }
        return inflate;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These three fields must be set here, because onCreateView reads all of them.
        activity = getActivity();
        sdkConfig = ColorConfig.getInstance();
        vendorData = SdkStore.getInstance();
    }
}
