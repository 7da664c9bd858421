/*
 * Routes callbacks from many libraries through one object that holds a target and a type tag, both
 * set by the constructor. Each method casts the target to the class it needs, so a method only
 * works on an instance built around that kind of target; any other target throws
 * ClassCastException. The handlers cover several areas: geolocation JSON kept in shared
 * preferences, search text sent to a consent view model, and rewarded-ad bid results that pick,
 * build and start a renderer. They also parse Matroska elements into the extractor's current
 * track, build nested performance trace metrics, choose a cipher provider, and read image headers
 * from a resettable stream.
 */
package app.callbacks;

import app.StringUtils;
import app.banner.ui.FilterHost;
import app.banner.ui.TaggedWrapper;
import app.consent.viewmodel.ConsentGroupsViewModel;
import app.prefs.split.AppPreferencesStore;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.android.billingclient.api.c0;
import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewParentApi;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.r_2;
import com.google.android.exoplayer2.extractor.y;
import com.google.android.exoplayer2.upstream.AssetDataSource$AssetDataSourceException;
import com.google.android.exoplayer2.upstream.ContentDataSource$ContentDataSourceException;
import com.google.android.exoplayer2.upstream.FileDataSource$FileDataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource$RawResourceDataSourceException;
import com.google.android.exoplayer2.upstream.UdpDataSource$UdpDataSourceException;
import com.google.android.exoplayer2.util.d0;
import com.google.android.exoplayer2.util.v;
import com.google.android.gms.internal.mlkit_vision_barcode.zzjd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzje;
import com.google.android.gms.internal.mlkit_vision_barcode.zzjg;
import com.google.android.gms.internal.mlkit_vision_barcode.zzjv;
import com.google.android.gms.internal.mlkit_vision_barcode.zzlp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzlu;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.perf.v1.l0;
import com.lansano.otpublishers.headless.Public.DataModel.OTGeolocationModel;
import com.pubmatic.sdk.common.POBDataType$POBAdState;
import com.pubmatic.sdk.common.log.POBLog;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.v2100.ScarAdapter;
import com.unity3d.scar.adapter.v2100.scarads.ScarInterstitialAd;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

import org.everit.json.schema.g0;
import org.json.JSONException;
import org.json.JSONObject;

// Shared callback implementation; the wrapped target decides which behaviour is used.
public final class MultiTypeHandler implements SearchView.OnQueryTextListener, com.bumptech.glide.load.c_2,
        com.bumptech.glide.load.model.d, com.bumptech.glide.manager.l_2, AdViewParentApi,
        com.google.android.material.floatingactionbutton.i_2, com.google.crypto.tink.subtle.i_2, SuccessContinuation,
        javax.inject.Provider, zzlp, com.pubmatic.sdk.common.base.d, com.pubmatic.sdk.common.utility.k_2,
        com.pubmatic.sdk.common.utility.m_2, IScarLoadListener, g0 {

    /**
     * Object every method casts and works on. Being final, it stays the same object after
     * construction. Which cast succeeds depends on the constructor that was used.
     */
    public final Object target;
    /**
     * Tag chosen by the constructor. In the code shown, only toString reads it, and only the value
     * 6 changes its output.
     */
    public int type;

    /**
     * Wraps a preferences store built from the context with mode 0. saveLocation and loadLocation
     * cast the target back to AppPreferencesStore, so only instances made here can call them.
     */
    public MultiTypeHandler(Context context){
        this.type = 0;
        this.target = new AppPreferencesStore(context, 0);
    }

    /**
     * Delegates to the general constructor with tag 20.
     */
    public MultiTypeHandler(com.pubmatic.sdk.openwrap.core.g_2 target) {
        this(target, 20);
    }

    /**
     * Tag 21. catch_ and new_ cast the target to this rewarded-ad class.
     */
    public MultiTypeHandler(com.pubmatic.sdk.rewardedad.d rewardedAd) {
        this(rewardedAd, 21);
    }

    /**
     * General constructor. Nothing checks that the tag fits the target's class, so the caller must
     * pair them correctly.
     */
    public MultiTypeHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Tag 2. The target is whatever the helper returns when given these two fully qualified class
     * names.
     */
    public MultiTypeHandler() {
        this.type = 2;
        this.target = com.bumptech.glide.e_2.j(new String[]{"com.brivirel.android.billing.gp.init.codes.purchase.PurchaseErrorMessageProviderFactory",
                "com.brivirel.android.billing.hw.init.codes.purchase.PurchaseErrorMessageProviderFactory"});
    }

    /**
     * Tag 24. The target is kept as passed.
     */
    public MultiTypeHandler(com.tonyodev.fetch2.database.g_2 target) {
        this.type = 24;
        this.target = target;
    }

    /**
     * Tag 11. getAvailableSpace and getSideSheetWidth read layout fields from this behaviour.
     */
    public MultiTypeHandler(SideSheetBehavior target) {
        this.type = 11;
        this.target = target;
    }

    /**
     * The int argument is ignored, so this builds exactly what the one-argument constructor
     * builds.
     */
    public MultiTypeHandler(com.google.android.exoplayer2.audio.g_2 attributes, int ignored) {
        this(attributes);
    }

    /**
     * Tag 8. The target becomes a platform AudioAttributes copied from the wrapper's content type,
     * flags and usage.
     */
    public MultiTypeHandler(com.google.android.exoplayer2.audio.g_2 attributes) {
        this.type = 8;
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(attributes.do_).setFlags(attributes.final_)
                .setUsage(attributes.package__2);
        // The level read from d0.do_ gates the two extra settings. Each one is applied only at or
        // above its level, so older platforms get just the three base fields.
        int sdkInt = d0.do_;
        if (sdkInt >= 29) {
            com.google.android.exoplayer2.audio.e_2.do_(builder, attributes.private_);
        }
        if (sdkInt >= 32) {
            com.google.android.exoplayer2.audio.f.do_(builder, attributes.abstract_);
        }
        // The built attributes, not the wrapper passed in, become the target.
        this.target = builder.build();
    }

    /**
     * Tag 13. throws_ casts the target to this engine wrapper to create the cipher.
     */
    public MultiTypeHandler(com.google.crypto.tink.subtle.k_2 engineWrapper) {
        this(engineWrapper, 13);
    }

    /**
     * Tag 5. Wraps the array without copying, in big-endian order, and caps readable bytes at
     * limit. For a 10-byte array with limit 6, remaining() is 6. Casting through Buffer calls
     * Buffer.limit(int) directly, then the result is cast back to ByteBuffer.
     */
    public MultiTypeHandler(byte[] bytes, int limit) {
        this.type = 5;
        this.target = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }

    /**
     * Tag 9. readBlockData and the handleString, Int, Segment and Float element methods all cast
     * the target to this extractor.
     */
    public MultiTypeHandler(com.google.android.exoplayer2.extractor.mkv.d extractor) {
        this(extractor, 9);
    }

    /**
     * Returns null without parsing when StringUtils.isEmpty accepts the input. Otherwise it always
     * returns a model, even if the JSON is malformed. In that case the error is logged and the
     * model comes back with its fields unset. optString yields an empty string for a missing key,
     * so '{"country":"US"}' gives country "US" and state "".
     */
    public static OTGeolocationModel parseLocation(String location) {

        if (!StringUtils.isEmpty(location)) {
            OTGeolocationModel otGeolocationModel = new OTGeolocationModel();

            try {

                JSONObject locationObject = new JSONObject(location);
                otGeolocationModel.country = locationObject.optString("country");
                otGeolocationModel.state = locationObject.optString("state");


            } catch (JSONException e) {
                ConsentUtils.logException(e, new StringBuilder("error in formatting ott data with err = "), 6, "GLDataHandler");
            }

            return otGeolocationModel;
        } else {
            return null;
        }
    }

    /**
     * Builds a two-key JSON object and writes it under one of three preference keys chosen by
     * locType (1, 2 or 3). Any other locType writes nothing but still returns a model. The result
     * is parsed from the JSON just built, not read back from storage. A null country or state
     * leaves that key out, because org.json's put removes a key given null, so the returned field
     * is "".
     */
    public final OTGeolocationModel saveLocation(int locType, String country, String state) {

        try {
            JSONObject locJSON = new JSONObject();
            locJSON.put("country", country);
            locJSON.put("state", state);

            if (locType == 1) {
                ConsentUtils.saveJson(locJSON, ((AppPreferencesStore) this.target).getSharedPreferences().edit(), "OTT_USER_CONSENT_LOCATION");

            } else if (locType == 2) {
                ConsentUtils.saveJson(locJSON, ((AppPreferencesStore) this.target).getSharedPreferences().edit(), "OT_DATA_DOWNLOADED_GEO_LOCATION");

            } else if (locType == 3) {
                ConsentUtils.saveJson(locJSON, ((AppPreferencesStore) this.target).getSharedPreferences().edit(), "OT_CONSENTED_LOCATION");
            }

            return parseLocation(locJSON.toString());

        } catch (Throwable throwable) {
            // Rethrows whatever the write or parse threw, checked exceptions included, unchanged
            // and undeclared. rethrow never returns normally; the throw here only satisfies the
            // compiler.
            throw rethrow(throwable);
        }
    }

    /**
     * Search-text callback on a FilterHost target. Both branches store the text as the view
     * model's searchQuery and then reload the preference-center data. The empty branch stores the
     * literal "", which for a zero-length query equals the query itself. A null query throws at
     * length().
     */
    @Override
    public final void case_(String query) {
        if (query.length() == 0) {
            ConsentGroupsViewModel viewModel = ((FilterHost) this.target).getViewModel();
            viewModel.searchQuery = "";
            viewModel.loadPreferenceCenterData();
        } else {
            ConsentGroupsViewModel viewModel = ((FilterHost) this.target).getViewModel();
            viewModel.searchQuery = query;
            viewModel.loadPreferenceCenterData();
        }
    }

    /**
     * Handles fetched bids on the tag-21 rewarded ad. Nothing happens unless the ad's else_ is
     * set. It records bidding.for_() in class_, and stores a marked copy of the response in break_
     * when the response carries a bid in new_. It then resolves the bid from break_, calls try_,
     * and notifies the partner listener in extras. A bid whose new_ equals 1 takes the render
     * path; any other status, or no bid, takes the failure path.
     */
    @Override
    public final void catch_(com.pubmatic.sdk.common.base.c_2 bidding, com.pubmatic.sdk.common.models.a_2 adResponse) {
        com.pubmatic.sdk.rewardedad.d rewardedAd = (com.pubmatic.sdk.rewardedad.d) this.target;
        if (rewardedAd.else_ != null) {
            rewardedAd.class_ = bidding.for_();

            // The cast only fixes the field's type for the null test. When new_ is null, break_
            // keeps whatever value it had before.
            if ((com.pubmatic.sdk.openwrap.core.c_2) adResponse.new_ != null) {
                com.pubmatic.sdk.common.models.a_2 value = new com.pubmatic.sdk.common.models.a_2(adResponse);
                value.new_(true);
                ((com.pubmatic.sdk.rewardedad.d) this.target).break_ = value.if_();
            }

            // The bid is resolved from break_, which may be the copy stored just above or an
            // earlier value.
            com.pubmatic.sdk.openwrap.core.c_2 bidResult = com.pubmatic.sdk.openwrap.core.f.break_(((com.pubmatic.sdk.rewardedad.d) this.target).break_);
            if (bidResult != null) {
                POBLog.debug("POBRewardedAd", "onBidsFetched : ImpressionId=%s, BidPrice=%s", bidResult.do_, bidResult.for_);
            }

            com.pubmatic.sdk.rewardedad.d.try_((com.pubmatic.sdk.rewardedad.d) this.target);
            com.pubmatic.sdk.rewardedad.a_2 extras = ((com.pubmatic.sdk.rewardedad.d) this.target).if_;

            if (extras != null) {
                String errorMessage = null;
                // extras.for_ is cleared before either outcome is reported to the listener.
                extras.for_ = null;
                TaggedWrapper eventListener = extras.if_;
                if (eventListener != null) {

                    // Only a bid present with new_ equal to 1 leads to rendering. A null bid or
                    // any other value falls to the failure report further down.
                    if (bidResult != null && bidResult.new_ == 1) {

                        String bidId = bidResult.if_;

                        com.pubmatic.sdk.common.models.a_2 bidInfo = ((com.pubmatic.sdk.rewardedad.d) eventListener.target).break_;
                        if (bidInfo != null) {
                            // Make the partner's winning bid the main ad; an unknown bid id falls back to the client-side winner.
                            com.pubmatic.sdk.openwrap.core.c_2 winningBid = (com.pubmatic.sdk.openwrap.core.c_2) bidInfo.for_(bidId);

                            if (winningBid != null) {
                                com.pubmatic.sdk.common.models.a_2 currentInfo = ((com.pubmatic.sdk.rewardedad.d) eventListener.target).break_;
                                List ads = currentInfo.do_;
                                List postAds = currentInfo.if_;
                                List preAds = currentInfo.for_;
                                String adId = currentInfo.case_;
                                String label = currentInfo.else_;
                                int rank = currentInfo.goto_;
                                boolean enabled = currentInfo.this_;
                                com.pubmatic.sdk.common.base.a_2 eventTracker = currentInfo.try_;

                                // remove-then-add moves the winning bid to the end of each list
                                // only if it was already there; otherwise the list is unchanged.
                                // updatedInfo takes these same list objects, so the reordering is
                                // seen through both infos.
                                if (ads.remove(winningBid)) {
                                    ads.add(winningBid);
                                }
                                if (postAds != null && postAds.remove(winningBid)) {
                                    postAds.add(winningBid);
                                }
                                if (preAds != null && preAds.remove(winningBid)) {
                                    preAds.add(winningBid);
                                }
                                com.pubmatic.sdk.rewardedad.d partnerAd = (com.pubmatic.sdk.rewardedad.d) eventListener.target;

                                // The new info copies every field of the current one except new_,
                                // which becomes the partner's bid. It replaces break_ on the
                                // partner ad, so the next resolve step below returns that bid.
                                com.pubmatic.sdk.common.models.a_2 updatedInfo = new com.pubmatic.sdk.common.models.a_2(1);
                                updatedInfo.do_ = ads;
                                updatedInfo.if_ = postAds;
                                updatedInfo.for_ = preAds;
                                updatedInfo.new_ = winningBid;
                                updatedInfo.case_ = adId;
                                updatedInfo.else_ = label;
                                updatedInfo.goto_ = rank;
                                updatedInfo.this_ = enabled;
                                updatedInfo.try_ = eventTracker;
                                partnerAd.break_ = updatedInfo;
                            } else {
                                POBLog.debug("POBRewardedAd", "bidId is invalid in onOpenWrapPartnerWin(), rendering the client-side winning bid");
                            }
                        }

                        POBLog.debug("POBRewardedAd", "PartnerBidWin");

                        // Resolved again after the possible replacement above, so it reflects the
                        // partner's winning bid when one was found.
                        com.pubmatic.sdk.openwrap.core.c_2 bidWrapper = com.pubmatic.sdk.openwrap.core.f.break_(((com.pubmatic.sdk.rewardedad.d) eventListener.target).break_);

                        // Rendering only proceeds when a bid exists and the partner ad's if_ is
                        // set. Otherwise the method ends here without a failure callback.
                        if (bidWrapper != null && ((com.pubmatic.sdk.rewardedad.d) eventListener.target).if_ != null) {
                            bidWrapper.throws_ = true;
                            com.pubmatic.sdk.common.utility.n_2.package__2(bidWrapper.case_, true);

                            // A non-null case_ on the bid discards any renderer already on the ad,
                            // so one of the two steps below builds a new one.
                            if (bidWrapper.case_ != null) {
                                com.pubmatic.sdk.rewardedad.d partnerAd = (com.pubmatic.sdk.rewardedad.d) eventListener.target;
                                partnerAd.new_ = null;
                            }

                            com.pubmatic.sdk.rewardedad.d partnerAd = (com.pubmatic.sdk.rewardedad.d) eventListener.target;

                            // First attempt: the ad's bidding manager looks up a holder by the
                            // bid's else_. If the holder has no skip alert, one is built from the
                            // SDK's string resources and stored back on the holder. The renderer
                            // then uses the holder's context and alert.
                            if (partnerAd.new_ == null) {
                                com.pubmatic.sdk.openwrap.core.f biddingManager = partnerAd.do_;
                                if (biddingManager != null) {
                                    com.pubmatic.sdk.openwrap.core.h_2 bidderHolder = biddingManager.this_(bidWrapper.else_);
                                    if (bidderHolder != null) {
                                        com.pubmatic.sdk.rewardedad.d holderAd = (com.pubmatic.sdk.rewardedad.d) eventListener.target;
                                        com.dormevan.spidersense.data.storageManager.internal.d skipAlert = bidderHolder.for_;
                                        Context holderContext = bidderHolder.if_;
                                        if (skipAlert == null) {
                                            POBLog.info("POBOWPartnerInstantiator", "Invalid value for skip alert. SDK will use default skip alert.");
                                            bidderHolder.for_ = new com.dormevan.spidersense.data.storageManager.internal.d(holderContext.getString(com.pubmatic.sdk.openwrap.core.n_2.openwrap_skip_dialog_title),
                                                    holderContext.getString(com.pubmatic.sdk.openwrap.core.n_2.openwrap_skip_dialog_message),
                                                    holderContext.getString(com.pubmatic.sdk.openwrap.core.n_2.openwrap_skip_dialog_resume_btn),
                                                    holderContext.getString(com.pubmatic.sdk.openwrap.core.n_2.openwrap_skip_dialog_close_btn));
                                        }
                                        holderAd.new_ = new com.pubmatic.sdk.openwrap.core.rewarded.a_2(holderContext, bidWrapper.for_(),
                                                bidderHolder.for_);
                                    }
                                }
                            }

                            // Fallback when the holder lookup gave no renderer. It uses the ad's
                            // own skip alert, filling a default from resources on the ad if
                            // missing, and the application context of the ad's context.
                            com.pubmatic.sdk.rewardedad.d fallbackAd = (com.pubmatic.sdk.rewardedad.d) eventListener.target;
                            if (fallbackAd.new_ == null) {
                                com.dormevan.spidersense.data.storageManager.internal.d skipAlert = fallbackAd.catch_;
                                Context context = fallbackAd.case_;

                                if (skipAlert == null) {
                                    POBLog.info("POBRewardedAd", "Invalid value for skip alert. SDK will use default skip alert.");
                                    fallbackAd.catch_ = new com.dormevan.spidersense.data.storageManager.internal.d(context.getString(com.pubmatic.sdk.rewardedad.StringResources.openwrap_skip_dialog_title),
                                            context.getString(com.pubmatic.sdk.rewardedad.StringResources.openwrap_skip_dialog_message),
                                            context.getString(com.pubmatic.sdk.rewardedad.StringResources.openwrap_skip_dialog_resume_btn),
                                            context.getString(com.pubmatic.sdk.rewardedad.StringResources.openwrap_skip_dialog_close_btn));
                                }
                                Context applicationContext = context.getApplicationContext();
                                int duration = bidWrapper.for_();
                                com.dormevan.spidersense.data.storageManager.internal.d currentSkipAlert = fallbackAd.catch_;
                                fallbackAd.new_ = new com.pubmatic.sdk.openwrap.core.rewarded.a_2(applicationContext, duration,
                                        currentSkipAlert);
                            }

                            // The renderer here is the one built above, or the existing one when
                            // case_ was null and new_ was already set. The render callback is
                            // attached before rendering starts so that failures below can be
                            // delivered.
                            com.pubmatic.sdk.rewardedad.d renderingAd = (com.pubmatic.sdk.rewardedad.d) eventListener.target;
                            com.pubmatic.sdk.common.ui.f renderer = renderingAd.new_;
                            com.google.firebase.platforminfo.c_2 renderCallback = new com.google.firebase.platforminfo.c_2(renderingAd);
                            com.pubmatic.sdk.openwrap.core.rewarded.a_2 rewardedRenderer = (com.pubmatic.sdk.openwrap.core.rewarded.a_2) renderer;
                            rewardedRenderer.final_ = renderCallback;
                            POBLog.debug("POBRewardedAdRenderer", "Rendering onStart");
                            rewardedRenderer.package__2 = bidWrapper;
                            // A video renderer is created for the bid in "interstitial" mode and
                            // stored on the rewarded renderer before it is used.
                            com.pubmatic.sdk.video.renderer.b videoRenderer = rewardedRenderer.do_ = com.bumptech.glide.d.u(rewardedRenderer.continue_, bidWrapper,
                                    "interstitial", rewardedRenderer.abstract_, true);
                            // Rendering starts only when the bid's this_ is non-null. Otherwise
                            // error 1009 with the bid's text goes to the callback, if one is
                            // attached.
                            if (bidWrapper.this_ != null) {
                                videoRenderer.goto_(rewardedRenderer);
                                com.pubmatic.sdk.video.renderer.b currentRenderer = rewardedRenderer.do_;
                                currentRenderer.final_ = rewardedRenderer;
                                currentRenderer.else_(bidWrapper);
                            } else {
                                com.google.firebase.platforminfo.c_2 callback = rewardedRenderer.final_;
                                if (callback != null) {
                                    callback.super_(new com.pubmatic.sdk.common.b(1009,
                                            "Rendering failed for descriptor: " + bidWrapper));
                                }
                            }
                        }
                    } else {
                        // The failure message comes from the first entry of the bid's error list,
                        // when present. Code 5 with text "x" gives "OpenWrap error code 5 - x".
                        // Without it, the message is "No Ads available for this request".
                        if (bidResult != null) {
                            List bidErrors = bidResult.const_;
                            if (bidErrors != null && bidErrors.size() > 0) {
                                com.pubmatic.sdk.openwrap.core.b bidError = (com.pubmatic.sdk.openwrap.core.b) bidErrors.get(0);

                                if (bidError != null) {
                                    errorMessage = "OpenWrap error code " + bidError.for_ + " - " + bidError.if_;
                                }
                            }
                        }

                        String message = errorMessage == null ? "No Ads available for this request" : errorMessage;
                        TaggedWrapper errorListener = extras.if_;
                        com.pubmatic.sdk.common.b error = new com.pubmatic.sdk.common.b(1002, message);
                        com.pubmatic.sdk.rewardedad.d failedAd = (com.pubmatic.sdk.rewardedad.d) errorListener.target;
                        // The partner ad's state returns to DEFAULT before do_ delivers error
                        // 1002, so handlers of that error see the reset state.
                        failedAd.try_ = POBDataType$POBAdState.DEFAULT;
                        failedAd.do_(error);
                    }
                }
            }
        }
    }

    /**
     * Handles binary elements for the tag-9 extractor. For most ids it calls case_(id), then reads
     * exactly contentSize bytes into a fresh array on the current track in return_. Ids 161 and
     * 163 go through a block-reading state machine kept in volatile_: 0 means a new block, 1 means
     * the track is known and the header is next, 2 means the header is done and samples are being
     * read. Any id not listed throws a ParserException.
     */
    public final void readBlockData(int id, int contentSize, com.google.android.exoplayer2.extractor.n_2 input) throws ParserException, AssetDataSource$AssetDataSourceException, ContentDataSource$ContentDataSourceException, FileDataSource$FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource$RawResourceDataSourceException, UdpDataSource$UdpDataSourceException, EOFException, InterruptedIOException {

        com.google.android.exoplayer2.extractor.mkv.d extractor = (com.google.android.exoplayer2.extractor.mkv.d) this.target;

        // Tracks are keyed by the number read at the start of each block and stored in
        // synchronized_.
        SparseArray tracks = extractor.for_;

        // Header bytes read so far for a laced block: three fixed bytes plus the lace-count byte.
        // The size-by-size lacing loop advances it from here.
        int offset = 4;

        if (id != 161 && id != 163) {
            if (id != 165) {
                if (id != 16877) {
                    if (id != 16981) {
                        if (id != 18402) {
                            if (id != 21419) {
                                if (id != 25506) {
                                    if (id != 30322) {
                                        throw ParserException.do_("Unexpected id: " + id, null);
                                    }
                                    extractor.case_(id);
                                    input.readFully(extractor.return_.static_ = new byte[contentSize], 0, contentSize);
                                } else {
                                    extractor.case_(id);
                                    input.readFully(extractor.return_.catch_ = new byte[contentSize], 0, contentSize);
                                }
                            } else {
                                // Clears the buffer, then reads contentSize bytes right-aligned
                                // into its first four bytes, so a value shorter than four bytes
                                // fills the low-order end. This relies on contentSize being at
                                // most 4. The value read back from position 0 becomes switch_.
                                v seekIdBuffer = extractor.this_;
                                Arrays.fill(seekIdBuffer.do_, (byte) 0);
                                input.readFully(seekIdBuffer.do_, 4 - contentSize, contentSize);
                                seekIdBuffer.package__2(0);
                                extractor.switch_ = (int) seekIdBuffer.native__2();
                            }
                        } else {
                            // The bytes are read before case_(id) runs, then wrapped in a y object
                            // with a leading 1 and two zeros and stored on the current track.
                            byte[] bytes = new byte[contentSize];
                            input.readFully(bytes, 0, contentSize);
                            extractor.case_(id);
                            extractor.return_.break_ = new y(1, bytes, 0, 0);
                        }
                    } else {
                        extractor.case_(id);
                        input.readFully(extractor.return_.this_ = new byte[contentSize], 0, contentSize);
                    }
                } else {
                    extractor.case_(id);
                    com.google.android.exoplayer2.extractor.mkv.c_2 track = extractor.return_;
                    int codecTag = track.else_;
                    // The payload is kept only when the track's else_ equals one of these two tag
                    // values. For any other tag, const_ skips contentSize bytes.
                    if (codecTag != 1685485123 && codecTag != 1685480259) {
                        input.const_(contentSize);
                    } else {
                        input.readFully(track.a = new byte[contentSize], 0, contentSize);
                    }
                }
            } else if (extractor.volatile_ == 2) {
                com.google.android.exoplayer2.extractor.mkv.c_2 track = (com.google.android.exoplayer2.extractor.mkv.c_2) tracks.get(extractor.synchronized_);
                if (extractor.c == 4 && "V_VP9".equals(track.if_)) {
                    v additionalData = extractor.final_;
                    additionalData.default_(contentSize);
                    input.readFully(additionalData.do_, 0, contentSize);
                } else {
                    input.const_(contentSize);
                }
            }
            // Every id except 161 and 163 ends here; the block logic below is shared by those two.
            return;
        }

        v blockBuffer = extractor.else_;

        // A new block first reads its track number as a variable-length integer, with 8 passed as
        // the limit. a_5 records how many bytes that took, so later size maths can subtract them.
        // protected_ is reset to one above Long.MIN_VALUE, and the header buffer is emptied.
        if (extractor.volatile_ == 0) {
            com.google.android.exoplayer2.extractor.mkv.e_2 varintReader = extractor.if_;
            extractor.synchronized_ = (int) varintReader.for_(input, false, true, 8);
            extractor.a_5 = varintReader.for_;
            extractor.protected_ = -9223372036854775807L;
            extractor.volatile_ = 1;
            blockBuffer.default_(0);
        }

        com.google.android.exoplayer2.extractor.mkv.c_2 matroskaTrack = (com.google.android.exoplayer2.extractor.mkv.c_2) tracks.get(extractor.synchronized_);

        // A block for an unknown track is skipped whole: contentSize minus the a_5 bytes already
        // consumed. The state returns to 0 so the next block starts fresh.
        if (matroskaTrack == null) {
            input.const_(contentSize - extractor.a_5);
            extractor.volatile_ = 0;
            return;
        }

        // Throws NullPointerException here when the track's k is null, before any header byte is
        // read.
        matroskaTrack.k.getClass();

        // this_(input, n) makes sure the header buffer holds n bytes. Bits 1 and 2 of the third
        // byte give the lacing mode: a flags byte of 0x06 gives 3, and 0x02 gives 1.
        if (extractor.volatile_ == 1) {
            extractor.this_(input, 3);
            int lacing = (blockBuffer.do_[2] & 6) >> 1;
            // Without lacing there is one sample holding the rest of the element. With contentSize
            // 100 and a one-byte track number, that is 100 - 1 - 3 = 96.
            if (lacing == 0) {
                extractor.implements_ = 1;

                // The sizes array is reused when it is large enough, and otherwise replaced by one
                // at least double its old length. The old contents are not copied, which is fine
                // because every needed slot is rewritten below.
                int[] sizes = extractor.instanceof_;
                if (sizes == null) {
                    sizes = new int[1];
                } else if (sizes.length < 1) {
                    sizes = new int[Math.max(sizes.length * 2, 1)];
                }
                extractor.instanceof_ = sizes;

                sizes[0] = contentSize - extractor.a_5 - 3;

            } else {
                // The fourth header byte holds the lace count minus one, so a byte of 3 means four
                // samples.
                extractor.this_(input, 4);
                int laceCount = (blockBuffer.do_[3] & 255) + 1;
                extractor.implements_ = laceCount;

                int[] sizes = extractor.instanceof_;
                if (sizes == null) {
                    sizes = new int[laceCount];
                } else if (sizes.length < laceCount) {
                    sizes = new int[Math.max(sizes.length * 2, laceCount)];
                }
                extractor.instanceof_ = sizes;

                // Equal-size lacing divides the remaining bytes evenly and drops any remainder.
                // contentSize 100 with a one-byte track number and four samples gives 95 / 4 = 23
                // each.
                if (lacing == 2) {
                    int fixedSize = contentSize - extractor.a_5 - 4;
                    int count = extractor.implements_;
                    Arrays.fill(sizes, 0, count, fixedSize / count);
                } else if (lacing == 1) {

                    // Every sample but the last sums bytes until one is below 255, so the bytes FF
                    // 10 give 255 + 16 = 271. offset counts the bytes consumed, and the last
                    // sample gets whatever is left.
                    int totalSize = 0;

                    for (int laceIndex = 0; laceIndex < extractor.implements_ - 1; ++laceIndex) {
                        extractor.instanceof_[laceIndex] = 0;
                        int byteValue;
                        do {
                            ++offset;
                            extractor.this_(input, offset);
                            byteValue = blockBuffer.do_[offset - 1] & 255;
                            extractor.instanceof_[laceIndex] += byteValue;
                        } while (byteValue == 255);

                        totalSize += extractor.instanceof_[laceIndex];
                    }

                    extractor.instanceof_[extractor.implements_ - 1] = contentSize - extractor.a_5 - offset - totalSize;

                } else {
                    if (lacing != 3) {
                        throw ParserException.do_("Unexpected lacing value: " + lacing, null);
                    }

                    // The first size is a variable-length integer, and each later one is a signed
                    // difference added to the previous size. The position of the first set bit in
                    // the lead byte gives the extra byte count. The bit is masked off: 0x81 means
                    // 1, and 0x40 0x02 means 2.
                    int totalSize = 0;
                    for (int laceIndex = 0; laceIndex < extractor.implements_ - 1; ++laceIndex) {
                        extractor.instanceof_[laceIndex] = 0;
                        int next = offset + 1;
                        extractor.this_(input, next);

                        // A zero lead byte has no marker bit, so its length cannot be known and
                        // parsing stops.
                        if (blockBuffer.do_[offset] == 0) {
                            throw ParserException.do_("No valid varint length mask found", null);
                        }

                        long readValue;
                        int lengthIndex = 0;
                        while (true) {
                            if (lengthIndex >= 8) {
                                readValue = 0L;
                                offset = next;
                                break;
                            }

                            int lengthMask = 1 << 7 - lengthIndex;
                            if ((blockBuffer.do_[offset] & lengthMask) == 0) {
                                ++lengthIndex;
                                continue;
                            }

                            int end = next + lengthIndex;
                            extractor.this_(input, end);
                            readValue = blockBuffer.do_[offset] & 255 & ~lengthMask;
                            for (; next < end; next++) {
                                readValue = readValue << 8 | blockBuffer.do_[next] & 255;
                            }

                            // Later lace sizes are stored as signed differences.
                            if (laceIndex > 0) {
                                // Subtracting 2^(7n+6) - 1 for n extra bytes centres the range on
                                // zero. The one-byte 0xC0 gives 64 - 63 = +1, so the size is one
                                // more than the previous sample's.
                                readValue -= (1L << lengthIndex * 7 + 6) - 1L;
                            }

                            offset = end;
                            break;
                        }

                        // The decoded size is checked against the int range before the narrowing
                        // cast so it cannot wrap.
                        if (readValue < -2147483648L || readValue > 2147483647L) {
                            throw ParserException.do_("EBML lacing sample size out of range.", null);
                        }

                        int laceSize = (int) readValue;
                        int[] laceSizes = extractor.instanceof_;
                        if (laceIndex != 0) {
                            laceSize += laceSizes[laceIndex - 1];
                        }
                        laceSizes[laceIndex] = laceSize;
                        totalSize += laceSize;
                    }

                    // The last sample takes the remaining bytes after the track number, the header
                    // bytes counted in offset, and all earlier sizes.
                    extractor.instanceof_[extractor.implements_ - 1] = contentSize - extractor.a_5 - offset - totalSize;
                }
            }

            // Header bytes 0 and 1 form a signed 16-bit relative time. Byte 0 keeps its sign
            // through the shift, and byte 1 is masked to unsigned, so FF FE gives -2. catch_
            // converts it, and the result is added to the cluster base set by id 231 in
            // handleIntElement.
            byte[] header = blockBuffer.do_;
            int highByte = header[0] << 8;
            int timecode = header[1] & 255 | highByte;
            long clusterTimecode = extractor.package__2;
            extractor.interface_ = extractor.catch_(timecode) + clusterTimecode;

            // b_3 is 1 when the track's new_ is 2, or when the id is 163 and bit 0x80 of the flags
            // byte is set; otherwise it is 0. It is passed with each sample committed below.
            extractor.b_3 = matroskaTrack.new_ != 2 && (id != 163 || (blockBuffer.do_[2] & 128) != 128) ? 0 : 1;

            // With the header finished, sample reading begins at index 0.
            extractor.volatile_ = 2;
            extractor.transient_ = 0;
        }

        // transient_ lives on the extractor, so a call that throws part-way through resumes at the
        // same sample on the next call. For id 163, each sample is written and then committed at
        // the block time plus index × try_ / 1000. With try_ 20000, sample 2 is 40 later. The
        // state then returns to 0.
        if (id == 163) {
            while (extractor.transient_ < extractor.implements_) {
                int sampleIndex = extractor.transient_;
                int count = extractor.class_(input, matroskaTrack, extractor.instanceof_[sampleIndex], false);
                long blockTime = extractor.interface_;
                extractor.else_(matroskaTrack, extractor.transient_ * matroskaTrack.try_ / 1000 + blockTime, extractor.b_3, count, 0);
                extractor.transient_++;
            }
            extractor.volatile_ = 0;
        } else {
            // For id 161, each slot is overwritten with the value class_ returns, and the state
            // stays at 2 when this loop ends.
            while (extractor.transient_ < extractor.implements_) {
                int sampleIndex = extractor.transient_;
                int[] sampleSizes = extractor.instanceof_;
                sampleSizes[sampleIndex] = extractor.class_(input, matroskaTrack, sampleSizes[sampleIndex], true);
                extractor.transient_++;
            }
        }
    }

    /**
     * Id 17026 is only checked: a DocType other than "webm" or "matroska" throws. Ids 134, 21358
     * and 2274716 set string fields on the current track after case_(id). All other ids are
     * ignored.
     */
    public final void handleStringElement(int id, String value) throws ParserException {
        com.google.android.exoplayer2.extractor.mkv.d extractor = (com.google.android.exoplayer2.extractor.mkv.d) this.target;

        if (id == 134) {
            extractor.case_(id);
            extractor.return_.if_ = value;
        } else if (id == 17026) {
            if (!"webm".equals(value) && !"matroska".equals(value)) {
                throw ParserException.do_("DocType " + value + " not supported", null);
            }
        } else if (id == 21358) {
            extractor.case_(id);
            extractor.return_.do_ = value;
        } else if (id == 2274716) {
            extractor.case_(id);
            extractor.return_.j = value;
        }
    }

    /**
     * Names the data class that for_ produces: a byte array becomes an InputStream.
     */
    @Override
    public final Class do_() {
        return InputStream.class;
    }

    /**
     * Same update as case_, without the empty check: any text, including "", goes to searchQuery
     * before the reload.
     */
    @Override
    public final void else_(String query) {
        ConsentGroupsViewModel viewModel = ((FilterHost) this.target).getViewModel();
        viewModel.searchQuery = query;
        viewModel.loadPreferenceCenterData();
    }

    /**
     * The flag is compared by reference, so only Boolean.TRUE itself (which autoboxing of true
     * yields) enables the check. When set, any non-null value is reported as read-only; a null
     * value passes.
     */
    @Override
    public final void final_(org.everit.json.schema.k0 schema, Object obj) {
        if (schema.else_ == Boolean.TRUE) {
            if (obj != null) {
                ((com.airbnb.lottie.model.animatable.f) this.target).throw_("value is read-only", "readOnly");
            }
        }
    }

    /**
     * The stream wraps the given array without copying it, so later changes to the array show
     * through the stream.
     */
    @Override
    public final Object for_(byte[] jsonString) {
        return new ByteArrayInputStream(jsonString);
    }

    /**
     * Returns the app held by the module target, after passing it to a helper.
     */
    @Override
    public final Object get() {
        com.google.firebase.g_2 firebaseApp = ((com.google.firebase.perf.injection.modules.a_2) this.target).do_;
        com.pubmatic.sdk.common.utility.n_2.catch_(firebaseApp);
        return firebaseApp;
    }


    /**
     * Height and width both return the collapsed size, so getLayoutParams describes a square.
     */
    @Override
    public final int getHeight() {
        return ((ExtendedFloatingActionButton) target).getCollapsedSize();
    }

    /**
     * Built from getWidth and getHeight, which both read the button's collapsed size.
     */
    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(this.getWidth(), this.getHeight());
    }

    @Override
    public final int getWidth() {
        return ((ExtendedFloatingActionButton) target).getCollapsedSize();
    }

    /**
     * Calls if_ on the renderer only while its volatile_ flag is false; once the flag is set, this
     * callback does nothing.
     */
    @Override
    public final void goto_() {
        com.pubmatic.sdk.video.renderer.b videoRenderer = (com.pubmatic.sdk.video.renderer.b) this.target;
        if (!videoRenderer.volatile_) {
            videoRenderer.if_();
        }
    }

    /**
     * if_ and static_ both return the button's collapsed padding.
     */
    @Override
    public final int if_() {
        return ((ExtendedFloatingActionButton) target).getCollapsedPadding();
    }

    /**
     * Sheet width minus the two insets, never below zero. A width of 300 with insets 16 and 24
     * gives 260; insets summing past the width give 0.
     */
    public final int getAvailableSpace() {
        return Math.max(0, this.getSideSheetWidth() - ((SideSheetBehavior) this.target).class_ - ((SideSheetBehavior) this.target).final_);
    }

    public final int getSideSheetWidth() {
        return ((SideSheetBehavior) this.target).const_;
    }

    /**
     * Bid-failure path for the tag-21 ad. The failing bidder's for_() is recorded in class_ and
     * try_ runs before any error is reported.
     */
    @Override
    public final void new_(com.pubmatic.sdk.common.base.c_2 bidding, com.pubmatic.sdk.common.b error) {
        POBLog.debug("POBRewardedAd", "onBidsFailed : errorMessage= %s", error.toString());
        ((com.pubmatic.sdk.rewardedad.d) this.target).class_ = bidding.for_();
        com.pubmatic.sdk.rewardedad.d.try_((com.pubmatic.sdk.rewardedad.d) this.target);
        com.pubmatic.sdk.rewardedad.d rewardedAd = (com.pubmatic.sdk.rewardedad.d) this.target;
        com.pubmatic.sdk.rewardedad.a_2 extras = rewardedAd.if_;
        // instanceof is false for null, so when the ad has no extras, nothing further happens.
        // Otherwise the state goes back to DEFAULT before do_ receives the original error.
        if (extras instanceof com.pubmatic.sdk.rewardedad.a_2) {
            rewardedAd.try_ = POBDataType$POBAdState.DEFAULT;
            rewardedAd.do_(error);
        } else if (extras != null) {
            extras.for_ = null;
            TaggedWrapper eventListener = extras.if_;
            if (eventListener != null) {
                com.pubmatic.sdk.common.b noAdsError = new com.pubmatic.sdk.common.b(1002, "No Ads available for this request");
                com.pubmatic.sdk.rewardedad.d partnerAd = (com.pubmatic.sdk.rewardedad.d) eventListener.target;
                partnerAd.try_ = POBDataType$POBAdState.DEFAULT;
                partnerAd.do_(noAdsError);
            }
        }

    }

    /**
     * Stores the loaded interstitial from the task's final_ in the adapter's if_ under the
     * placement id from its metadata, so later calls can find it by that id.
     */
    @Override
    public final void onAdLoaded() {
        android.support.v4.media.g_2 loadTask = (android.support.v4.media.g_2) this.target;
        ((ScarAdapter) loadTask.private_).if_.put(
                ((ScarAdMetadata) loadTask.package__2).getPlacementId(),
                (ScarInterstitialAd) ((android.support.v4.media.g_2) this.target).final_
        );
    }

    /**
     * Hands the new configuration to AdView through its generated static accessor.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        AdView.access$001(((AdView) this.target), newConfig);
    }

    /**
     * Passes the player's if_ a new object built from this handler and 20.
     */
    @Override
    public final void onTimeout() {
        ((com.pubmatic.sdk.video.player.e_2) this.target).if_(new at.favre.lib.hood.view.f(this, 20));
    }

    // Returns -1 when fewer than two bytes remain at the given index.
    public final short readShortAt(int index) {
        // Offsets are absolute from index 0, in big-endian order. With limit 6, index 4 reads
        // bytes 4 and 5, while index 5 returns -1. A stored 0xFFFF also reads as -1, so callers
        // cannot tell the two apart.
        return ((ByteBuffer) this.target).remaining() - index >= 2 ? ((ByteBuffer) this.target).getShort(index) : (short) -1;
    }

    /**
     * Ids 20529 and 20530 are checked first and accept only 0 and 1. In the switch, the
     * unsupported-value ids throw unless given their single allowed value or range. Most remaining
     * ids write the current track after case_(id). A few update extractor-wide state that
     * readBlockData and handleSegmentElement use. Unknown ids are ignored.
     */
    public final void handleIntElement(int id, long millis) throws ParserException {
        com.google.android.exoplayer2.extractor.mkv.d extractor = (com.google.android.exoplayer2.extractor.mkv.d) this.target;

        if (id == 20529) {
            if (millis != 0L) {
                throw ParserException.do_("ContentEncodingOrder " + millis + " not supported", null);
            }
            return;
        } else if (id == 20530) {
            if (millis != 1L) {
                throw ParserException.do_("ContentEncodingScope " + millis + " not supported", null);
            }
            return;
        }

        int mapped;
        switch (id) {
            case 131:
                extractor.case_(id);
                extractor.return_.new_ = (int) millis;
                break;
            case 136:
                extractor.case_(id);
                extractor.return_.i = millis == 1L;
                break;
            case 155:
                // Stored after conversion by catch_ in protected_, the field readBlockData resets
                // whenever a new block starts.
                extractor.protected_ = extractor.catch_(millis);
                break;
            case 159:
                extractor.case_(id);
                extractor.return_.b = (int) millis;
                break;
            case 176:
                extractor.case_(id);
                extractor.return_.const_ = (int) millis;
                break;
            // Appends a converted time to private_, the list that handleSegmentElement creates
            // fresh for id 475249515.
            case 179:
                extractor.new_(id);
                extractor.private_.try_(extractor.catch_(millis));
                break;
            case 186:
                extractor.case_(id);
                extractor.return_.final_ = (int) millis;
                break;
            case 215:
                extractor.case_(id);
                extractor.return_.for_ = (int) millis;
                break;
            case 231:
                // Becomes the base time that readBlockData adds to each block's relative time.
                extractor.package__2 = extractor.catch_(millis);
                break;
            case 238:
                extractor.c = (int) millis;
                break;
            // Only the first value after each id-187 start is kept. handleSegmentElement clears
            // continue_ for id 187, and this case sets it again.
            case 241:
                if (!extractor.continue_) {
                    extractor.new_(id);
                    extractor.abstract_.try_(millis);
                    extractor.continue_ = true;
                }
                break;
            case 251:
                // Set here and cleared by id 160 in handleSegmentElement.
                extractor.d = true;
                break;
            case 16871:
                extractor.case_(id);
                extractor.return_.else_ = (int) millis;
                break;
            case 16980:
                if (millis != 3L) {
                    throw ParserException.do_("ContentCompAlgo " + millis + " not supported", null);
                }
                break;
            case 17029:
                if (millis < 1L || millis > 2L) {
                    throw ParserException.do_("DocTypeReadVersion " + millis + " not supported", null);
                }
                break;
            case 17143:
                if (millis != 1L) {
                    throw ParserException.do_("EBMLReadVersion " + millis + " not supported", null);
                }
                break;
            case 18401:
                if (millis != 5L) {
                    throw ParserException.do_("ContentEncAlgo " + millis + " not supported", null);
                }
                break;
            case 18408:
                if (millis != 1L) {
                    throw ParserException.do_("AESSettingsCipherMode " + millis + " not supported", null);
                }
                break;
            case 21420:
                // Stored relative to the segment start that id 408125543 records in while_: a
                // value of 500 with while_ at 1000 gives 1500.
                extractor.throws_ = millis + extractor.while_;
                break;
            // Maps 0→0, 1→2, 3→1 and 15→3. Any other value leaves the track field unchanged.
            case 21432:
                mapped = (int) millis;
                extractor.case_(id);
                switch (mapped) {
                    case 0:
                        extractor.return_.switch_ = 0;
                        break;
                    case 1:
                        extractor.return_.switch_ = 2;
                        break;
                    case 3:
                        extractor.return_.switch_ = 1;
                        break;
                    case 15:
                        extractor.return_.switch_ = 3;
                        break;
                    default:
                        break;
                }
                break;
            case 21680:
                extractor.case_(id);
                extractor.return_.super_ = (int) millis;
                break;
            case 21682:
                extractor.case_(id);
                extractor.return_.while_ = (int) millis;
                break;
            case 21690:
                extractor.case_(id);
                extractor.return_.throw_ = (int) millis;
                break;
            case 21930:
                extractor.case_(id);
                extractor.return_.h = millis == 1L;
                break;
            case 21998:
                extractor.case_(id);
                extractor.return_.case_ = (int) millis;
                break;
            case 22186:
                extractor.case_(id);
                extractor.return_.e = millis;
                break;
            case 22203:
                extractor.case_(id);
                extractor.return_.f = millis;
                break;
            case 25188:
                extractor.case_(id);
                extractor.return_.c = (int) millis;
                break;
            case 30114:
                extractor.e = millis;
                break;
            // Values 0 to 3 are copied as they are; any other value leaves import_ unchanged.
            case 30321:
                extractor.case_(id);
                switch ((int) millis) {
                    case 0:
                        extractor.return_.import_ = 0;
                        break;
                    case 1:
                        extractor.return_.import_ = 1;
                        break;
                    case 2:
                        extractor.return_.import_ = 2;
                        break;
                    case 3:
                        extractor.return_.import_ = 3;
                        break;
                    default:
                        break;
                }
                break;
            case 2352003:
                extractor.case_(id);
                extractor.return_.try_ = (int) millis;
                break;
            case 2807729:
                extractor.import_ = millis;
                break;
            // Swaps 1 and 2; other values leave finally_ unchanged.
            case 21945:
                extractor.case_(id);
                mapped = (int) millis;
                if (mapped == 1) {
                    extractor.return_.finally_ = 2;
                } else if (mapped == 2) {
                    extractor.return_.finally_ = 1;
                }
                break;
            // 1, 6 and 7 map to 3, 16 maps to 6, and 18 maps to 7. Anything else is dropped
            // through the -1 marker.
            case 21946:
                extractor.case_(id);
                switch ((int) millis) {
                    case 1:
                    case 6:
                    case 7:
                        mapped = 3;
                        break;
                    case 16:
                        mapped = 6;
                        break;
                    case 18:
                        mapped = 7;
                        break;
                    default:
                        mapped = -1;
                        break;
                }
                if (mapped != -1) {
                    extractor.return_.extends_ = mapped;
                }
                break;
            // throws_ is set even when the helper maps the value to -1 and default_ stays
            // unchanged. Id 21968 in handleSegmentElement sets the same flag.
            case 21947:
                extractor.case_(id);
                extractor.return_.throws_ = true;
                mapped = com.google.android.exoplayer2.video.b.do_((int) millis);
                if (mapped != -1) {
                    extractor.return_.default_ = mapped;
                }
                break;
            case 21948:
                extractor.case_(id);
                extractor.return_.package__2 = (int) millis;
                break;
            case 21949:
                extractor.case_(id);
                extractor.return_.private_ = (int) millis;
                break;
            default:
                break;
        }
    }

    @Override
    public final int static_() {
        return ((ExtendedFloatingActionButton) target).getCollapsedPadding();
    }

    /**
     * Builds the proto for this trace, then recurses: each subtrace is wrapped in a new tag-18
     * handler and its metric is added as a child. Name, start time, a duration from transient_
     * with implements_, every counter's current value, attributes and sessions are copied in that
     * order.
     */
    public final TraceMetric buildTraceMetric() {
        l0 newBuilder = TraceMetric.newBuilder();

        newBuilder.catch_(((Trace) this.target).private_);
        newBuilder.this_(((Trace) this.target).transient_.do_);
        Trace trace = (Trace) this.target;
        newBuilder.break_(trace.transient_.if_(trace.implements_));
        for (Counter counter : (Collection<Counter>) ((Trace) this.target).abstract_.values()) {
            String str = counter.do_;
            newBuilder.else_(counter.final_.get(), str);
        }

        ArrayList subtraces = ((Trace) this.target).volatile_;
        if (!subtraces.isEmpty()) {
            for (Trace subtrace : (ArrayList<Trace>) subtraces) {
                newBuilder.new_(new MultiTypeHandler(subtrace, 18).buildTraceMetric());
            }
        }
        newBuilder.case_(((Trace) this.target).getAttributes());

        Trace sessionTrace = (Trace) this.target;
        List sessions;
        // The session list is copied while its own monitor is held, so it is never iterated while
        // other code holding that lock changes it. Null entries are dropped, and a null conversion
        // result adds no sessions.
        synchronized (sessionTrace.strictfp_) {
            ArrayList arrayList = new ArrayList<>();
            for (PerfSession perfSession : (List<PerfSession>) sessionTrace.strictfp_) {
                if (perfSession != null) {
                    arrayList.add(perfSession);
                }
            }
            sessions = Collections.unmodifiableList(arrayList);
        }
        com.google.firebase.perf.v1.PerfSession[] protoSessions = PerfSession.if_(sessions);
        if (protoSessions != null) {
            newBuilder.do_((List) Arrays.asList(protoSessions));
        }
        return (TraceMetric) newBuilder.build();
    }

    /**
     * Runs when a master element starts. The helper receives o_2 first. Each id resets or creates
     * the extractor state that later child elements fill. Unknown ids change nothing.
     */
    public final void handleSegmentElement(int id, long contentPosition, long contentSize) throws ParserException {

        com.google.android.exoplayer2.extractor.mkv.d extractor = (com.google.android.exoplayer2.extractor.mkv.d) this.target;

        com.bumptech.glide.e_2.while_(extractor.o_2);

        if (id != 160) {
            if (id != 174) {
                if (id != 187) {
                    if (id != 19899) {
                        if (id != 20533) {
                            if (id != 21968) {
                                if (id != 408125543) {
                                    if (id != 475249515) {
                                        // Runs its work only while static_ is false. When new_ is
                                        // true and extends_ is set, it only sets default_.
                                        // Otherwise it sends o_2 an r_2 built from public_ and
                                        // sets static_, so that branch runs at most once.
                                        if (id == 524531317) {
                                            if (!extractor.static_) {
                                                if (extractor.new_ && extractor.extends_ != -1L) {
                                                    extractor.default_ = true;
                                                } else {
                                                    extractor.o_2.try_(new r_2(extractor.public_));
                                                    extractor.static_ = true;
                                                }
                                            }
                                        }
                                    } else {
                                        // Fresh lists of capacity 5 for the values added by ids
                                        // 179 and 241.
                                        extractor.private_ = new c0(5);
                                        extractor.abstract_ = new c0(5);
                                    }
                                } else {
                                    // The first segment records its start position and size. A
                                    // later one at the same position is accepted, but one at a
                                    // different position throws.
                                    long segmentPosition = extractor.while_;
                                    if (segmentPosition != -1L && segmentPosition != contentPosition) {
                                        throw ParserException.do_("Multiple Segment elements not supported", null);
                                    } else {
                                        extractor.while_ = contentPosition;
                                        extractor.throw_ = contentSize;
                                    }
                                }
                            } else {

                                extractor.case_(id);
                                extractor.return_.throws_ = true;

                            }
                        } else {
                            extractor.case_(id);
                            extractor.return_.goto_ = true;
                        }
                    } else {
                        // Clears the id and position that ids 21419 and 21420 fill in, so an entry
                        // missing one of them keeps -1.
                        extractor.switch_ = -1;
                        extractor.throws_ = -1L;
                    }
                } else {
                    // Reopens the id-241 case in handleIntElement so that it keeps the first value
                    // of this group.
                    extractor.continue_ = false;
                }
            } else {

                // Each new track starts from these defaults and becomes return_, the object later
                // case_(id) writes change. i starts true and language "eng" until ids 136 and
                // 2274716 overwrite them.
                com.google.android.exoplayer2.extractor.mkv.c_2 matroskaTrack = new com.google.android.exoplayer2.extractor.mkv.c_2();
                matroskaTrack.const_ = -1;
                matroskaTrack.final_ = -1;
                matroskaTrack.super_ = -1;
                matroskaTrack.throw_ = -1;
                matroskaTrack.while_ = 0;
                matroskaTrack.import_ = -1;
                matroskaTrack.native__2 = 0.0f;
                matroskaTrack.public_ = 0.0f;
                matroskaTrack.return_ = 0.0f;
                matroskaTrack.static_ = null;
                matroskaTrack.switch_ = -1;
                matroskaTrack.throws_ = false;
                matroskaTrack.default_ = -1;
                matroskaTrack.extends_ = -1;
                matroskaTrack.finally_ = -1;
                matroskaTrack.package__2 = 1000;
                matroskaTrack.private_ = 200;
                matroskaTrack.abstract_ = -1.0f;
                matroskaTrack.continue_ = -1.0f;
                matroskaTrack.strictfp_ = -1.0f;
                matroskaTrack.volatile_ = -1.0f;
                matroskaTrack.interface_ = -1.0f;
                matroskaTrack.protected_ = -1.0f;
                matroskaTrack.transient_ = -1.0f;
                matroskaTrack.implements_ = -1.0f;
                matroskaTrack.instanceof_ = -1.0f;
                matroskaTrack.synchronized_ = -1.0f;
                matroskaTrack.b = 1;
                matroskaTrack.c = -1;
                matroskaTrack.d = 8000;
                matroskaTrack.e = 0L;
                matroskaTrack.f = 0L;
                matroskaTrack.i = true;
                matroskaTrack.j = "eng";
                extractor.return_ = matroskaTrack;

            }
        } else {
            // Resets the flag and value that ids 251 and 30114 set.
            extractor.d = false;
            extractor.e = 0L;
        }
    }

    /**
     * The input is ignored; every call returns an already completed task holding true.
     */
    @Override
    public final Task then(Object voidTask) {

        return Tasks.forResult(true);
    }


    /**
     * locType 1, 2 or 3 chooses the preference key. Any other value, or a missing key, leaves the
     * string "", which parseLocation checks with StringUtils.isEmpty before any parsing.
     */
    public final OTGeolocationModel loadLocation(int locType) {
        String otGeoJsonData = "";
        if (locType == 1) {
            otGeoJsonData = ((AppPreferencesStore) this.target).getSharedPreferences().getString("OTT_USER_CONSENT_LOCATION", "");
        } else if (locType == 2) {
            otGeoJsonData = ((AppPreferencesStore) this.target).getSharedPreferences().getString("OT_DATA_DOWNLOADED_GEO_LOCATION", "");
        } else if (locType == 3) {
            otGeoJsonData = ((AppPreferencesStore) this.target).getSharedPreferences().getString("OT_CONSENTED_LOCATION", "");
        }

        return parseLocation(otGeoJsonData);
    }

    @Override
    public final void throw_(String error) {
        // Only logs a warning with the text added; the error is not passed on.
        POBLog.warn("POBVideoRenderer", ConsentUtils.appendString("Unable to open icon click url :", error));
    }

    /**
     * The two named providers are looked up, and absent ones are skipped. Each provider's failure
     * is caught, and only the first exception is kept in runtimeException; the method does not
     * throw it. If every provider fails, or none is installed, the wrapper is called with a null
     * provider, and anything that call throws propagates.
     */
    @Override
    public final Object throws_(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {

        String[] stringArray = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        com.google.crypto.tink.subtle.j_2 engineFactory = com.google.crypto.tink.subtle.j_2.if_;
        ArrayList<Provider> arrayList = new ArrayList<>();

        for(int i=0;i<2;i++){

            Provider provider = Security.getProvider(stringArray[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }

        Exception runtimeException = null;

        // Try the preferred providers first, then fall back to the default one.
        for(Provider provider2 : arrayList){

            try {
                return ((com.google.crypto.tink.subtle.k_2) this.target).try_(transformation, provider2);
            } catch (Exception e){
                if(runtimeException==null){
                    runtimeException = e;
                }
            }
        }

        return ((com.google.crypto.tink.subtle.k_2) this.target).try_(transformation, null);
    }

    @Override
    public final String toString() {
        // Only tag 6 appends the target; every other tag uses Object's form.
        switch (type) {
            case 6:
                return super.toString() + "{fragment=" + (com.bumptech.glide.manager.i_2) target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * The stream is reset in finally, so the next parser reads from the mark even when this one
     * throws. If reset itself throws, that exception replaces any error from the parse.
     */
    @Override
    public final ImageHeaderParser$ImageType try_(com.bumptech.glide.load.b parser) throws IOException {
        try {
            return parser.for_((InputStream) this.target);
        } finally {
            ((InputStream) this.target).reset();
        }
    }

    /**
     * Id 181 truncates to an int on the track, and id 17545 truncates to a long on the extractor,
     * so 1.9 becomes 1. Ids 21969 to 21978 and 30323 to 30325 store floats on the current track
     * after case_(id). Any other id is ignored.
     */
    public final void handleFloatElement(double value, int floatId) throws ParserException {

        com.google.android.exoplayer2.extractor.mkv.d dVar = (com.google.android.exoplayer2.extractor.mkv.d) this.target;

        if (floatId == 181) {
            dVar.case_(floatId);
            dVar.return_.d = (int) value;
        } else if (floatId != 17545) {
            if (floatId != 21969) {
                if (floatId != 21970) {
                    if (floatId != 21971) {
                        if (floatId != 21972) {
                            if (floatId != 21973) {
                                if (floatId != 21974) {
                                    if (floatId != 21975) {
                                        if (floatId != 21976) {
                                            if (floatId != 21977) {
                                                if (floatId != 21978) {
                                                    switch (floatId) {


                                                        case 30323:
                                                            dVar.case_(floatId);
                                                            dVar.return_.native__2 = (float) value;
                                                            break;
                                                        case 30324:
                                                            dVar.case_(floatId);
                                                            dVar.return_.public_ = (float) value;
                                                            break;
                                                        case 30325:
                                                            dVar.case_(floatId);
                                                            dVar.return_.return_ = (float) value;
                                                            break;

                                                        default:

                                                            break;
                                                    }
                                                } else {
                                                    dVar.case_(floatId);
                                                    dVar.return_.synchronized_ = (float) value;
                                                }
                                            } else {
                                                dVar.case_(floatId);
                                                dVar.return_.instanceof_ = (float) value;
                                            }
                                        } else {
                                            dVar.case_(floatId);
                                            dVar.return_.implements_ = (float) value;
                                        }
                                    } else {
                                        dVar.case_(floatId);
                                        dVar.return_.transient_ = (float) value;
                                    }
                                } else {
                                    dVar.case_(floatId);
                                    dVar.return_.protected_ = (float) value;
                                }
                            } else {
                                dVar.case_(floatId);
                                dVar.return_.interface_ = (float) value;
                            }
                        } else {
                            dVar.case_(floatId);
                            dVar.return_.volatile_ = (float) value;
                        }
                    } else {
                        dVar.case_(floatId);
                        dVar.return_.strictfp_ = (float) value;
                    }
                } else {
                    dVar.case_(floatId);
                    dVar.return_.continue_ = (float) value;
                }
            } else {
                dVar.case_(floatId);
                dVar.return_.abstract_ = (float) value;
            }
        } else {
            dVar.native__2 = (long) value;
        }
    }

    @Override
    public final zzlu zza() {
        zzje baseOptions = (zzje) this.target;
        zzjg zznv = new zzjg();
        zznv.zze(com.google.mlkit.vision.barcode.internal.a_2.for_() ? zzjd.TYPE_THICK : zzjd.TYPE_THIN);
        zzjv zzks = new zzjv();
        zzks.zzb(baseOptions);
        zznv.zzh(zzks.zzc());
        return zzlu.zzd(zznv);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable passes through unchanged. At call
        // sites T is inferred as RuntimeException, so callers need no throws clause. The
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
