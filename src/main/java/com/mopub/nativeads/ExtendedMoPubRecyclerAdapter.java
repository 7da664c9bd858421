package com.mopub.nativeads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.ads.Optimizer;
import com.brivirel.ads.advertiser.AdNetwork;
import com.mopub.common.VisibilityTracker;
import com.mopub.common.VisibleForTesting;
import com.mopub.common.logging.MoPubLog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.AdLog;
import unnamed.AdUnitConfig;
import unnamed.SubscriptionBag;

/**
 * MoPub ads adapter for RecyclerView with track impressions and clicks.
 */
public class ExtendedMoPubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final String TAG = "ExtendedMoPubRecyclerAdapter";

  // Ad view types are shifted by this offset to keep them apart from content view types.
  private static final int AD_VIEW_TYPE_OFFSET = 56;

  @NonNull public final RecyclerView.Adapter contentAdapter;
  @NonNull public final RecyclerView.AdapterDataObserver adapterDataObserver;
  /**
   * Adjusted positions of bound content views as of their last bind. Weak keys let discarded views
   * drop out.
   */
  @NonNull public final WeakHashMap<View, Integer> positionsByView;
  @NonNull public final VisibilityTracker visibilityTracker;
  @NonNull public final MoPubStreamAdPlacer streamAdPlacer;

  @Nullable public NativeClickListener nativeClickListener;
  @Nullable public MoPubNativeAdLoadedListener adLoadedListener;
  @Nullable public RecyclerView recyclerView;
  public WeakReference<Activity> activityRef;
  /**
   * Read on every insert and removal, so a new strategy takes effect with the next content change.
   */
  @NonNull public ContentChangeStrategy contentChangeStrategy = ContentChangeStrategy.INSERT_AT_END;

  public SubscriptionBag loader = new SubscriptionBag();
  public AdUnitConfig adUnitConfig = Optimizer.getInstance().getAdUnitConfig();

  /**
   * How ads are handled when the underlying content changes.
   */
  public enum ContentChangeStrategy {
    /**
     * On content changes at the end of the content all ads are reloaded; other changes move the ads with the content.
     */
    INSERT_AT_END,

    /**
     * On content changes all current ads will move with the content.
     */
    MOVE_ALL_ADS_WITH_CONTENT,

    /**
     * On content changes all ads will keep on the same position.
     */
    KEEP_ADS_FIXED
  }

  public interface NativeClickListener {
    void onNativeClick(@Nullable AdNetwork adNetwork);
  }

  /**
   * Creates an adapter with server-side ad positioning.
   *
   * @param activity        A valid instance of the containing {@link Activity}. Must not be null.
   * @param originalAdapter The adapter for content items.
   */
  public ExtendedMoPubRecyclerAdapter(@NonNull final Activity activity,
                              @NonNull final RecyclerView.Adapter originalAdapter) {
    this(activity, originalAdapter, MoPubNativeAdPositioning.serverPositioning());
  }

  /**
   * Creates an adapter with server-side ad positioning.
   *
   * @param activity        A valid instance of the containing {@link Activity}. Must not be null.
   * @param originalAdapter The adapter for content items.
   * @param positioning     The server positioning configuration.
   */
  public ExtendedMoPubRecyclerAdapter(@NonNull final Activity activity,
                              @NonNull final RecyclerView.Adapter originalAdapter,
                              @NonNull final MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
    this(new MoPubStreamAdPlacer(activity, positioning),
        originalAdapter,
        new VisibilityTracker(activity));
    this.activityRef = new WeakReference<>(activity);
  }

  /**
   * Creates an adapter whose ad positions are controlled by the client application.
   *
   * @param activity        A valid instance of the containing {@link Activity}. Must not be null.
   * @param originalAdapter The adapter for content items.
   * @param positioning     The client positioning configuration in ad positions and repeating patterns.
   */
  public ExtendedMoPubRecyclerAdapter(@NonNull final Activity activity,
                              @NonNull final RecyclerView.Adapter originalAdapter,
                              @NonNull final MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
    this(new MoPubStreamAdPlacer(activity, positioning),
        originalAdapter,
        new VisibilityTracker(activity));
    this.activityRef = new WeakReference<>(activity);
  }

  @VisibleForTesting
  public ExtendedMoPubRecyclerAdapter(@NonNull final MoPubStreamAdPlacer streamAdPlacer,
                               @NonNull final RecyclerView.Adapter originalAdapter,
                               @NonNull final VisibilityTracker visibilityTracker) {
    this.positionsByView = new WeakHashMap<>();
    this.contentAdapter = originalAdapter;
    this.visibilityTracker = visibilityTracker;
    this.visibilityTracker.setVisibilityTrackerListener(new VisibilityTracker.VisibilityTrackerListener() {
      @Override
      public void onVisibilityChanged(@NonNull List<View> adViewList, @NonNull List<View> adViewsList1) {
        ExtendedMoPubRecyclerAdapter.this.placeAdsInVisibleRange(adViewList, adViewsList1);
      }
    });

    // Calls the superclass directly instead of the setHasStableIds override. The override would
    // unregister and register adapterDataObserver on the content adapter before that observer
    // exists.
    setStableIdsInternal(originalAdapter.hasStableIds());
    this.streamAdPlacer = streamAdPlacer;
    this.streamAdPlacer.setAdLoadedListener(new MoPubNativeAdLoadedListener() {

      @Override
      public void onAdLoaded(final int moPubAdPosition) {
        ExtendedMoPubRecyclerAdapter.this.onNativeAdLoaded(moPubAdPosition);
      }

      @Override
      public void onAdRemoved(final int moPubAdPosition) {
        ExtendedMoPubRecyclerAdapter.this.onNativeAdRemoved(moPubAdPosition);
      }
    });
    // The placer needs the content count before any ad can be placed or any position mapped.
    this.streamAdPlacer.setItemCount(originalAdapter.getItemCount());
    this.adapterDataObserver = new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        // The placer's count is updated first so the rebind sees the new item count.
        streamAdPlacer.setItemCount(contentAdapter.getItemCount());
        notifyDataSetChanged();
      }

      @Override
      public void onItemRangeRemoved(final int originalPositionStart, final int itemCount) {
        // The adjusted start is read before the placer learns the new count, so it maps the layout
        // as it was before the removal.
        final int positionStart = streamAdPlacer.getAdjustedPosition(originalPositionStart);
        final int newTotalItemCount = contentAdapter.getItemCount();
        streamAdPlacer.setItemCount(newTotalItemCount);

        // True when the removed range reaches the new end of the content. With 10 items and 2
        // removed at position 8, the new count is 8 and 8 + 2 >= 8.
        final boolean isRemoveFromTheEnd = originalPositionStart + itemCount >= newTotalItemCount;
        if (ContentChangeStrategy.KEEP_ADS_FIXED == contentChangeStrategy
            || (ContentChangeStrategy.INSERT_AT_END == contentChangeStrategy && isRemoveFromTheEnd)) {
          // Rebinding all rows leaves the ad positions in the placer untouched, so ads stay where
          // they were.
          notifyDataSetChanged();
        } else {
          // The adjusted count before the change must be taken before the removeItem calls below,
          // which alter the ad layout. The old content count is rebuilt as the new count plus the
          // removed items.
          final int adjustedItemCount = streamAdPlacer.getAdjustedCount(newTotalItemCount + itemCount);
          // Each removal shifts the later items down, so the same original position is removed
          // itemCount times.
          for (int i = 0; i < itemCount; i++) {
            streamAdPlacer.removeItem(originalPositionStart);
          }
          final int itemRemoved = adjustedItemCount - streamAdPlacer.getAdjustedCount(newTotalItemCount);
          // itemRemoved counts the removed content rows plus any ads that went with them, and the
          // range start moves back by the extra ads. Removing 2 items when the adjusted count
          // falls from 12 to 9 gives itemRemoved 3, so the range starts one row before
          // positionStart and spans 3 rows.
          notifyItemRangeRemoved(positionStart - (itemRemoved - itemCount),
              itemRemoved);
        }
      }

      @Override
      public void onItemRangeMoved(final int fromPosition, final int toPosition,
                                   final int itemCount) {
        // Moves are not mapped onto ads; the whole list is rebound.
        notifyDataSetChanged();
      }

      @Override
      public void onItemRangeInserted(final int originalPositionStart, final int itemCount) {
        // Read before the count and the ad positions change, so the inserted rows start where the
        // first inserted item lands in the old layout.
        final int positionStart = streamAdPlacer.getAdjustedPosition(originalPositionStart);
        final int newTotalItemCount = contentAdapter.getItemCount();
        streamAdPlacer.setItemCount(newTotalItemCount);

        // True when the inserted range ends at the new end of the content. With 10 items and 3
        // inserted at position 10, the new count is 13 and 10 + 3 >= 13.
        final boolean isInsertToTheEnd = originalPositionStart + itemCount >= newTotalItemCount;
        if (ContentChangeStrategy.KEEP_ADS_FIXED == contentChangeStrategy
            || (ContentChangeStrategy.INSERT_AT_END == contentChangeStrategy && isInsertToTheEnd)) {
          notifyDataSetChanged();
        } else {
          // Each insert at the same position pushes the ads after it one step further, once per
          // new item.
          for (int i = 0; i < itemCount; i++) {
            streamAdPlacer.insertItem(originalPositionStart);
          }
          notifyItemRangeInserted(positionStart, itemCount);
        }
      }

      @Override
      public void onItemRangeChanged(final int originalPositionStart, final int itemCount) {
        // The end and the start are mapped separately, so ads lying inside the range are rebound
        // too. Changing 3 items from position 4 that map to 5 and 8 notifies 4 rows starting at 5.
        final int adjustedPositionEnd = streamAdPlacer.getAdjustedPosition(originalPositionStart + itemCount - 1);
        final int adjustedPositionStart = streamAdPlacer.getAdjustedPosition(originalPositionStart);
        notifyItemRangeChanged(adjustedPositionStart, adjustedPositionEnd - adjustedPositionStart + 1);
      }
    };
    // Registered last, once the placer and the observer are ready; destroy() removes it again.
    this.contentAdapter.registerAdapterDataObserver(this.adapterDataObserver);
  }

  public static void notifyVisibilityChanged(ExtendedMoPubRecyclerAdapter adapter, List<View> adViewList, List<View> adViewsList1) {
    adapter.placeAdsInVisibleRange(adViewList, adViewsList1);
  }

  public static RecyclerView.Adapter getContentAdapter(ExtendedMoPubRecyclerAdapter adapter) {
    return adapter.contentAdapter;
  }

  public static MoPubStreamAdPlacer getStreamAdPlacer(ExtendedMoPubRecyclerAdapter adapter) {
    return adapter.streamAdPlacer;
  }

  public static ContentChangeStrategy getContentChangeStrategy(ExtendedMoPubRecyclerAdapter adapter) {
    return adapter.contentChangeStrategy;
  }

  public static NativeClickListener getNativeClickListener(ExtendedMoPubRecyclerAdapter adapter) {
    return adapter.nativeClickListener;
  }

  // Loads ads with the given key once the optimizer has reported its state.
  private void loadAdsInternal(final String useAdKey, final RequestParameters requestParameters, final Boolean isInitResult) throws Exception {
    AdLog.debug(TAG, "Load ads. Optimizer initialized: %b", Optimizer.getInstance().isInitialized());
    streamAdPlacer.loadAds(useAdKey, requestParameters);
  }

  /**
   * Removes all ads.
   */
  public void clearAds() {
    this.streamAdPlacer.clearAds();
  }

  /**
   * Unregisters the content observer and destroys the ad placer and the visibility tracker.
   */
  public void destroy() {
    // The observer is removed first so later content changes no longer reach the destroyed placer.
    this.contentAdapter.unregisterAdapterDataObserver(this.adapterDataObserver);
    loader.dispose();
    this.streamAdPlacer.destroy();
    this.visibilityTracker.destroy();
  }

  /**
   * Returns the adjusted position of an item relative to the underlying RecyclerView.
   *
   * @param originalPosition The original position of the item within the data set.
   * @return The resulting position to be used within a RecyclerView.
   */
  public int getAdjustedPosition(final int originalPosition) {
    return this.streamAdPlacer.getAdjustedPosition(originalPosition);
  }

  @Override
  public int getItemCount() {
    // The count includes the ad rows placed by the placer.
    return this.streamAdPlacer.getAdjustedCount(this.contentAdapter.getItemCount());
  }

  @Override
  public long getItemId(final int originalPosition) {
    // Without stable ids in the content adapter, ads report NO_ID as well.
    if (!this.contentAdapter.hasStableIds()) {
      return RecyclerView.NO_ID;
    }

    Object object = this.streamAdPlacer.getAdData(originalPosition);
    boolean isAd = object != null;
    if (isAd) {
      // Ads get the negated identity hash of their ad object, so an ad keeps its id for as long as
      // the same object sits in the stream.
      return -System.identityHashCode(object);
    } else {
      return this.contentAdapter.getItemId(this.streamAdPlacer.getOriginalPosition(originalPosition));
    }
  }

  @Override
  public int getItemViewType(final int originalPosition) {
    final int viewType = this.streamAdPlacer.getAdViewType(originalPosition);
    // 0 stands for content items
    if (viewType != 0) {
      // Placer type 1 becomes -55; onCreateViewHolder adds the offset back to find the renderer.
      return viewType - AD_VIEW_TYPE_OFFSET;
    }
    final int originalViewType =
        this.contentAdapter.getItemViewType(this.streamAdPlacer.getOriginalPosition(originalPosition));

    return originalViewType;
  }

  /**
   * Returns the original position of an item within the data set.
   *
   * @param adjustedPosition The item's position within a RecyclerView.
   * @return The original position of the item in the data set.
   */
  public int getOriginalPosition(final int adjustedPosition) {
    return this.streamAdPlacer.getOriginalPosition(adjustedPosition);
  }

  /**
   * Determines if the position represents an advertisement.
   *
   * @param position The position to be tested for an ad.
   * @return True if the position represents an advertisement; false otherwise.
   */
  public boolean isAd(final int position) {
    return this.streamAdPlacer.isAd(position);
  }

  /**
   * Loads ads with the default ad unit key.
   */
  public void loadAds() {
    requestLoadAds(adUnitConfig.getKey(), null);
  }

  public void requestLoadAds(final String useAdKey, final RequestParameters requestParameters) {
    AdLog.debug(TAG, "Request load ads. Optimizer initialized: %b", Optimizer.getInstance().isInitialized());
    // Loading waits until the optimizer's init observable emits and runs on every emission; the
    // subscription is kept in loader, replacing the previous request's.
    loader.clear();
    loader.add(Optimizer.getInstance().getInitObservable().subscribe(isInitResult -> {
      loadAdsInternal(useAdKey, requestParameters, isInitResult);
    }));
  }

  /**
   * Loads ads; the ad unit key depends on whether the main image is among the desired assets.
   *
   * @param requestParameters The {@link RequestParameters} for ads loading.
   */
  public void loadAds(@Nullable RequestParameters requestParameters) {
    String desiredAssets;
    // The key without image is used only when desired assets are set and leave out MAIN_IMAGE.
    // Assets naming title and text only pick getKeyWithoutImage(), while null parameters or empty
    // assets pick getKey().
    boolean customAdUnitId = requestParameters != null && !TextUtils.isEmpty(desiredAssets = requestParameters.getDesiredAssets())
        && !desiredAssets.contains(RequestParameters.NativeAdAsset.MAIN_IMAGE.toString());

    String currentAdUnitId = !customAdUnitId ? adUnitConfig.getKey() : adUnitConfig.getKeyWithoutImage();
    requestLoadAds(currentAdUnitId, requestParameters);
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    this.recyclerView = recyclerView;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    Object adData = this.streamAdPlacer.getAdData(position);
    boolean isAd = adData != null;
    if (isAd) {
      NativeAd nativeAd = (NativeAd) adData;

      try {
        // A failed bind is logged so the event listener below is still attached.
        this.streamAdPlacer.bindAdView(nativeAd, holder.itemView);
      }catch (Exception e) {
        e.printStackTrace();
      }
      // A new listener replaces the previous one on every bind, tied to the view now showing this
      // ad.
      nativeAd.setMoPubNativeEventListener(new AdEventListener(holder.itemView, nativeAd));

    } else {
      // Positions are recorded only for content views.
      positionsByView.put(holder.itemView, position);

      // Track the content view so ads get placed in the visible range.
      visibilityTracker.addView(holder.itemView, 0, null);

      // Native content
      this.contentAdapter.onBindViewHolder(holder, this.streamAdPlacer.getOriginalPosition(position));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // Ad view types occupy the window from -AD_VIEW_TYPE_OFFSET to the placer's type count minus
    // the offset, and anything outside goes to the content adapter. Content view types must
    // therefore stay outside this window; with 2 ad types the window is -56 to -54.
    if (viewType < -AD_VIEW_TYPE_OFFSET
        || viewType > this.streamAdPlacer.getAdViewTypeCount() -
        AD_VIEW_TYPE_OFFSET) {

      return this.contentAdapter.onCreateViewHolder(parent, viewType);
    }

    int rendererType = viewType + AD_VIEW_TYPE_OFFSET;
    MoPubAdRenderer adRenderer = this.streamAdPlacer.getAdRendererForViewType(rendererType);

    if (adRenderer == null) {
      MoPubLog.w("No view binder was registered for ads in ExtendedMoPubRecyclerAdapter.");
      return null;
    }

    // The activity is held weakly, so the context here is null once it has been collected.
    return createAdViewHolder(activityRef.get(), adRenderer, parent);
  }

  @Override
  public void onDetachedFromRecyclerView(@NonNull final RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    this.recyclerView = null;
  }

  @Override
  public boolean onFailedToRecycleView(@NonNull final RecyclerView.ViewHolder holder) {
    // Only ad rows use MoPubRecyclerViewHolder; every other holder came from the content adapter
    // and is handed back to it.
    if (holder instanceof MoPubRecyclerViewHolder) {
      return super.onFailedToRecycleView(holder);
    } else {
      return this.contentAdapter.onFailedToRecycleView(holder);
    }
  }

  @Override
  public void onViewAttachedToWindow(@NonNull final RecyclerView.ViewHolder holder) {
    if (holder instanceof MoPubRecyclerViewHolder) {
      super.onViewAttachedToWindow(holder);
    } else {
      this.contentAdapter.onViewAttachedToWindow(holder);
    }
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull final RecyclerView.ViewHolder holder) {
    if (holder instanceof MoPubRecyclerViewHolder) {
      super.onViewDetachedFromWindow(holder);
    } else {
      this.contentAdapter.onViewDetachedFromWindow(holder);
    }
  }

  @Override
  public void onViewRecycled(@NonNull final RecyclerView.ViewHolder holder) {
    if (holder instanceof MoPubRecyclerViewHolder) {
      super.onViewRecycled(holder);
    } else {
      this.contentAdapter.onViewRecycled(holder);
    }
  }

  /**
   * Clean up all old ad instances and request new ones.
   */
  public void refreshAds() {
    refreshAds(null);
  }

  /**
   * Clean up all old ad instances and request new ones.
   *
   * @param parameters Optional parameters for targeting.
   */
  public void refreshAds(@Nullable final RequestParameters parameters) {
    // Refreshing needs an attached RecyclerView with a LinearLayoutManager; otherwise it logs and
    // returns without clearing or loading.
    if (this.recyclerView == null) {
      MoPubLog.w("This adapter is not attached to a RecyclerView and cannot be refreshed.");
      return;
    }

    final RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
    if (layoutManager == null) {
      MoPubLog.w("Can't refresh ads when there is no layout manager on a RecyclerView.");
      return;
    }

    if (!(layoutManager instanceof LinearLayoutManager)) {
      MoPubLog.w("This LayoutManager can't be refreshed.");
      return;
    }

    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
    final int savedTopPosition = linearLayoutManager.m1();
    final RecyclerView.ViewHolder topViewHolder = this.recyclerView.o(savedTopPosition);
    // Pixel offset of the top row, 0 when it has no view holder. It is restored after the ads
    // above it are removed.
    int savedOffset = computeScrollOffset(linearLayoutManager, topViewHolder);

    // Find the first non-ad position before savedTopPosition.
    int firstAdPositionBeforeSavedPosition = Math.max(0, savedTopPosition - 1);
    while (this.streamAdPlacer.isAd(firstAdPositionBeforeSavedPosition)
        && firstAdPositionBeforeSavedPosition > 0) {
      firstAdPositionBeforeSavedPosition--;
    }

    // Find the first non-ad position after the last visible one.
    int lastAdPositionAfterVisiblePosition = linearLayoutManager.o1();
    final int itemCount = getItemCount();
    // Walks forward over ads but never past the last row.
    while (this.streamAdPlacer.isAd(lastAdPositionAfterVisiblePosition)
        && lastAdPositionAfterVisiblePosition < itemCount - 1) {
      lastAdPositionAfterVisiblePosition++;
    }

    // Turn the parameter positions into original positions.
    final int originalPosition0 =
        this.streamAdPlacer.getOriginalPosition(firstAdPositionBeforeSavedPosition);
    final int originalPosition1 =
        this.streamAdPlacer.getOriginalPosition(lastAdPositionAfterVisiblePosition);

    // Clean up everything from the last visible item to the end.
    final int maximum = this.contentAdapter.getItemCount();
    // The tail goes first because removing ads after the visible rows leaves the positions above
    // unchanged. The amountRemoved below then counts only ads above the top.
    this.streamAdPlacer.removeAdsInRange(originalPosition1, maximum);

    // Clean up everything before the first visible item and keep the scroll position.
    final int amountRemoved = this.streamAdPlacer.removeAdsInRange(0, originalPosition0);
    if (amountRemoved > 0) {
      // Each ad removed above the top row moves that row up by one. A top at 10 with 2 ads removed
      // restores position 8 at the saved pixel offset.
      linearLayoutManager.N1(savedTopPosition - amountRemoved, savedOffset);
    }

    // New ads are requested only after the old ones outside the visible span are gone.
    loadAds(parameters);
  }

  /**
   * Adds a new ad renderer to the MoPub Recycler Adapter.
   *
   * @param adRenderer A {@link MoPubAdRenderer} that is able to render an Ad for each supported native network
   * @see MoPubStreamAdPlacer#registerAdRenderer(MoPubAdRenderer)
   */
  public void registerAdRenderer(@NonNull final MoPubAdRenderer adRenderer) {
    this.streamAdPlacer.registerAdRenderer(adRenderer);
  }

  public final void setStableIdsInternal(final boolean hasStableIds) {
    super.setHasStableIds(hasStableIds);
  }

  /**
   * The listener that will be notified when an ad is loaded or removed.
   *
   * @param adLoadedListener A {@link MoPubNativeAdLoadedListener} to notify about the position of
   *                         a loaded or removed ad
   */
  public void setAdLoadedListener(@Nullable final MoPubNativeAdLoadedListener adLoadedListener) {
    this.adLoadedListener = adLoadedListener;
  }

  public void setContentChangeStrategy(final ContentChangeStrategy contentChangeStrategy) {
    this.contentChangeStrategy = contentChangeStrategy;
  }

  @Override
  public void setHasStableIds(final boolean hasStableIds) {
    // The same rule applies to this adapter, so calling this while it is attached to a
    // RecyclerView throws.
    this.setStableIdsInternal(hasStableIds);

    // The observer is unregistered while the content adapter's stable ids change.
    this.contentAdapter.unregisterAdapterDataObserver(this.adapterDataObserver);
    // RecyclerView.Adapter.setHasStableIds throws IllegalStateException while the adapter has
    // registered observers. The change succeeds only if no other observer is attached to the
    // content adapter.
    this.contentAdapter.setHasStableIds(hasStableIds);
    this.contentAdapter.registerAdapterDataObserver(this.adapterDataObserver);
  }

  public void setNativeClickListener(@Nullable NativeClickListener nativeClickListener) {
    this.nativeClickListener = nativeClickListener;
  }

  @NonNull
  public RecyclerView.ViewHolder createAdViewHolder(@Nullable final Context context,
                                               @NonNull final MoPubAdRenderer adRenderer,
                                               @NonNull final ViewGroup parent) {
    return new MoPubRecyclerViewHolder(adRenderer.createAdView(context, parent));
  }

  /**
   * Returns 0 for a null holder or for a layout manager that scrolls in neither direction. When
   * A1() is true the bottom or right edge is saved, otherwise the top or left edge.
   */
  public static int computeScrollOffset(@NonNull final LinearLayoutManager linearLayoutManager,
                                         @Nullable final RecyclerView.ViewHolder viewHolder) {
    if (viewHolder == null) {
      return 0;
    }
    final View view = viewHolder.itemView;

    int savedOffset = 0;
    final boolean isVertical =
        linearLayoutManager.canScrollVertically();
    if (isVertical) {
      if (linearLayoutManager.A1()) {
        savedOffset = view.getBottom();
      } else {
        savedOffset = view.getTop();
      }
    } else if (linearLayoutManager.canScrollHorizontally()) {
      if (linearLayoutManager.A1()) {
        savedOffset = view.getRight();
      } else {
        savedOffset = view.getLeft();
      }
    }
    return savedOffset;
  }

  /**
   * Only content views are in positionsByView, so the range spans the lowest to the highest
   * visible content position, end exclusive. Positions 3, 5 and 4 place ads in 3 to 6.
   */
  public final void placeAdsInVisibleRange(List<View> adViewList, List<View> adViewsList1) {
    int start = Integer.MAX_VALUE;
    int end = 0;
    for (final View view : adViewList) {
      Integer mappedPosition = this.positionsByView.get(view);
      if (mappedPosition == null) {
        continue;
      }
      start = Math.min(mappedPosition, start);
      end = Math.max(mappedPosition, end);
    }
    // With no mapped view, start stays Integer.MAX_VALUE and end becomes 1.
    streamAdPlacer.placeAdsInRange(start, end + 1);
  }

  @VisibleForTesting
  public void onNativeAdLoaded(int moPubAdPosition) {
    AdLog.debug(TAG, "onNativeLoad position: %d", moPubAdPosition);
    if (this.adLoadedListener != null) {
      this.adLoadedListener.onAdLoaded(moPubAdPosition);
    }
    // The listener hears of the ad before the row is inserted at its adjusted position.
    notifyItemInserted(moPubAdPosition);
  }

  @VisibleForTesting
  public void onNativeAdRemoved(int moPubAdPosition) {
    if (this.adLoadedListener != null) {
      this.adLoadedListener.onAdRemoved(moPubAdPosition);
    }
    notifyItemRemoved(moPubAdPosition);
  }

  /**
   * Attached to an ad on each bind. Forwards clicks to nativeClickListener and records clicks and
   * impressions with NativeAdTracker.
   */
  public class AdEventListener implements NativeAd.MoPubNativeEventListener {
    public WeakReference<View> viewRef;
    public NativeAd nativeAd;

    public AdEventListener(View view, NativeAd nativeAd) {
      // Weak reference so the listener kept by the ad does not hold a recycled item view.
      viewRef = new WeakReference<>(view);
      this.nativeAd = nativeAd;
    }

    @Override
    public void onClick(View view) {
      AdLog.info(TAG, "onClick");
      View view1 = viewRef.get();
      // If the view has been collected, the click is neither forwarded nor tracked.
      if (view1 == null) {
        return;
      }

      // The item view's tag must be an AdNetwork or null, else the cast throws; no tag counts as
      // MOPUB.
      AdNetwork netId = (AdNetwork) view1.getTag();
      if (netId == null) {
        netId = AdNetwork.MOPUB;
      }
      final AdNetwork adNetwork = netId;

      if (getNativeClickListener(ExtendedMoPubRecyclerAdapter.this) != null) {
        getNativeClickListener(ExtendedMoPubRecyclerAdapter.this).onNativeClick(adNetwork);
      }

      NativeAdTracker.INSTANCE.trackClick(nativeAd);
    }

    @Override
    public void onImpression(View view) {
      AdLog.info(TAG, "onImpression");
      NativeAdTracker.INSTANCE.trackImpression(nativeAd);
    }
  }
}
