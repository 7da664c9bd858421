/*
 * Shows a grid of document pages that the user can select, with a counter of selected pages, an
 * "all pages" checkbox and a share action in the toolbar. In onCreate the activity observes the
 * view model's page list and selected count. Static access$ methods take the activity as an
 * argument and run its private steps: building the list, updating the counter and share state, and
 * toggling one page. Toggling recounts the selection, then syncs the counter, the share item and
 * the checkbox. Views are looked up through a per-activity cache.
 */
package com.brivirel.scanner.share;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AllSelectListenerInitializer;
import unnamed.BaseActivity;
import unnamed.GridSpacingDecoration;
import unnamed.LazyDelegate;
import unnamed.NavigationClickListener;
import unnamed.PageClickHandler;
import unnamed.PagesObserver;
import unnamed.SelectablePage;
import unnamed.SelectedCountObserver;
import unnamed.ShareActivityCompanion;
import unnamed.SharePagesAdapter;
import unnamed.ShareSelectedDialog;
import unnamed.ShareSelectedPagesViewModel;
import unnamed.ShareViewModelInitializer;
import unnamed.ViewIds;
import unnamed.ViewModelParametersProvider;

/**
 * Lets the user select document pages and share them
 */
public final class ShareActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * Reflective descriptors of the two lazily created properties, by name and getter signature:
     * viewModel first, then allSelectCheckListener.
     */
    private static KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShareActivity.class), "viewModel",
                    "getViewModel()Lcom/brivirel/scanner/share/ShareSelectedPagesViewModel;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShareActivity.class), "allSelectCheckListener",
                    "getAllSelectCheckListener()Lcom/brivirel/scanner/share/ShareActivity$OnAllSelectChangeListener;"))};

    /**
     * The view model is built on the first getValue, from an initializer given this activity and a
     * parameters provider; later reads reuse the same instance.
     */
    private final Lazy viewModel$delegate = new LazyDelegate<>(new ShareViewModelInitializer(this, new ViewModelParametersProvider(this)), (byte) 0);

    private final Lazy allSelectCheckListener$delegate = new LazyDelegate<>(new AllSelectListenerInitializer(this), (byte) 0);

    /**
     * Null until onCreate finds the share item; updateShareState skips the item while it is null.
     */
    private MenuItem shareMenuItem;
    /**
     * Starts false and records the last requested share state, so updateShareState only touches
     * the menu item on a change.
     */
    private boolean shareEnabled;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558443);
        Toolbar toolbar = (Toolbar) this.findCachedViewById(ViewIds.toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        toolbar.setOnMenuItemClickListener(this);
        // The menu must be inflated before findItem below, or the share item lookup yields null.
        toolbar.inflateMenu(2131623950);
        Toolbar toolbar1 = (Toolbar) this.findCachedViewById(ViewIds.toolbar);
        this.shareMenuItem = toolbar1.getMenu().findItem(2131362089);
        ((ShareSelectedPagesViewModel) this.viewModel$delegate.getValue()).pages.observe((LifecycleOwner) this, new PagesObserver<>(this));
        ((ShareSelectedPagesViewModel) this.viewModel$delegate.getValue()).selectedCount.observe((LifecycleOwner) this, new SelectedCountObserver<>(this));
        AppCompatCheckBox allPagesCheckbox = (AppCompatCheckBox) this.findCachedViewById(ViewIds.allPagesCheckbox);
        // The same lazily made listener instance is detached and reattached in
        // access$togglePageSelection.
        allPagesCheckbox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) this.allSelectCheckListener$delegate.getValue());
    }

    private final void updateShareState(boolean isEnabled) {
        // Only a change in state updates the item. The field is set even when the item is null, so
        // a later call with the same value will not update the item.
        if (this.shareEnabled != isEnabled) {
            MenuItem menuItem = this.shareMenuItem;
            if (menuItem != null) {
                menuItem.setEnabled(isEnabled);
                menuItem.setIcon(isEnabled ? 2131231018 : 2131231017);
            }
        }

        this.shareEnabled = isEnabled;
    }

    @Override
    public final boolean onMenuItemClick(@NotNull MenuItem item) {
        int itemId = item.getItemId();
        boolean share = itemId == 2131362089;

        if (share) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            // The dialog is shown only if none with the "Share Selected" tag exists and the state
            // is not yet saved. This avoids duplicate dialogs on repeated taps, and avoids showing
            // a dialog after state saving, when a fragment commit throws.
            if (fragmentManager.findFragmentByTag("Share Selected") == null && !fragmentManager.isStateSaved()) {
                new ShareSelectedDialog().show(fragmentManager, "Share Selected");
            }

            // Returns true only for the share item; any other id reports the click as not handled.
            return share;
        } else {
            return false;
        }
    }

    @SuppressLint({"SetTextI18n"})
    private final void updateSelectedCounter(int selectedCount) {
        // Picks one string resource for zero, one for exactly one and another for any other count.
        // For example, 3 produces "3 " followed by the third string.
        String allSelectedText = this.getString(selectedCount != 0 ? (selectedCount != 1 ? 2131886500 : 2131886501) : 2131886502);
        TextView counterView = (TextView) this.findCachedViewById(ViewIds.selectedCounterTextView);
        counterView.setText((CharSequence) (selectedCount + " " + allSelectedText));
    }

    // Looks views up by id once and keeps them for later calls
    @Override
    public final View findCachedViewById(int i) {
        // The map is created on the first lookup and keyed by the boxed view id.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(i);
        // A missing view is stored as null, so a later lookup for it calls findViewById again.
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    private HashMap viewCache;

    public static final ShareSelectedPagesViewModel access$getViewModel$p(ShareActivity $this) {
        return (ShareSelectedPagesViewModel) $this.viewModel$delegate.getValue();
    }

    public static final void access$updateSelection(ShareActivity $this, int selectedCount) {
        $this.updateSelectedCounter(selectedCount);
        // Share is enabled only when at least one page is selected.
        $this.updateShareState(selectedCount > 0);
    }

    public static final void access$setupPagesList(ShareActivity $this, List list) {
        RequestManager glide = Glide.with((FragmentActivity) $this);
        Resources resources = $this.getResources();
        if (resources != null) {
            // getDimension returns pixels; the cast truncates them to int. Top and bottom use the
            // same dimension resource.
            int spacingTopDp = (int) resources.getDimension(2131165668);
            int spacingBottomDp = (int) resources.getDimension(2131165668);
            int gridSpacingDp = (int) resources.getDimension(2131165428);
            int titleSpacingDp = (int) resources.getDimension(2131165429);
            GridSpacingDecoration verticalItemDecoration = new GridSpacingDecoration(spacingTopDp, 0, spacingBottomDp, titleSpacingDp, gridSpacingDp);
            ((RecyclerView) $this.findCachedViewById(ViewIds.pagesRecyclerView)).addItemDecoration(verticalItemDecoration);
        }

        RecyclerView recyclerView = (RecyclerView) $this.findCachedViewById(ViewIds.pagesRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager());
        RecyclerView recyclerView1 = (RecyclerView) $this.findCachedViewById(ViewIds.pagesRecyclerView);
        // The adapter gets the page list, a Glide request manager bound to this activity, and a
        // click handler holding the activity.
        recyclerView1.setAdapter(new SharePagesAdapter(list, glide, new PageClickHandler($this)));
    }

    // Flips the selection of one page, then refreshes the counter, the share action and the "all pages" checkbox
    public static final void access$togglePageSelection(ShareActivity $this, int pageIndex) {
        List<SelectablePage> pages = ((ShareSelectedPagesViewModel) $this.viewModel$delegate.getValue()).pages.getValue();
        if (pages != null) {
            // An index outside 0..size-1 gives null, and the method then does nothing.
            SelectablePage page = pageIndex >= 0 && pageIndex <= pages.size() - 1 ? pages.get(pageIndex) : null;
            if (page != null) {
                // The page is changed in place, and only its own adapter position is refreshed.
                page.selected = !page.selected;
                RecyclerView.Adapter adapter = ((RecyclerView) $this.findCachedViewById(ViewIds.pagesRecyclerView)).getAdapter();
                if (adapter != null) {
                    adapter.notifyItemChanged(pageIndex);
                }

                // The whole list is recounted rather than adjusted by one. If the counter wraps
                // negative, an ArithmeticException is thrown.
                int selectedCount = 0;
                List<SelectablePage> currentPages = ((ShareSelectedPagesViewModel) $this.viewModel$delegate.getValue()).pages.getValue();
                if (currentPages != null) {
                    for (SelectablePage item : currentPages) {
                        if (item.selected && ++selectedCount < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }

                $this.updateSelectedCounter(selectedCount);
                $this.updateShareState(selectedCount > 0);
                List<SelectablePage> latestPages = ((ShareSelectedPagesViewModel) $this.viewModel$delegate.getValue()).pages.getValue();
                // "All selected" means the count equals the list size. The list is non-empty here,
                // because a page was just toggled.
                boolean allSelected = latestPages != null && selectedCount == latestPages.size();

                CheckBox checkBox = (AppCompatCheckBox) $this.findCachedViewById(ViewIds.allPagesCheckbox);
                // The listener is removed around setChecked so this programmatic change does not
                // reach the all-select listener; the same instance is then restored.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(allSelected);
                checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) $this.allSelectCheckListener$delegate.getValue());
            }
        }
    }

    public static final ShareActivityCompanion Companion = new ShareActivityCompanion((byte) 0);
}
