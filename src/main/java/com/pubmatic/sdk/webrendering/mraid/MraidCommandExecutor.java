/*
 * Carries out one MRAID command from an ad page against an MraidControllerImpl, choosing the
 * command by the integer fixed at construction: 0 listener changes, 1 calendar event, 2 close, 3
 * expand, 4 open, 5 resize, 6 orientation properties, 7 store picture, 8 play video, and any other
 * value unload. execute reads the "params" object from the JSON message, then changes the
 * controller's fields (observers, bridges, full-screen container, properties map, request queue)
 * and calls its methods, so one controller carries state from one command to the next. It returns
 * an ErrorInfo with code 1009 only when params, or the url for open and playVideo, is missing.
 * Every other failure goes to the page through reportError on a bridge or only to the log, and the
 * call returns null. Activities start through the static wrapper, which ignores a null intent and
 * reports the click before starting.
 */
package com.pubmatic.sdk.webrendering.mraid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;
import com.pubmatic.sdk.common.ErrorInfo;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.network.BitmapResponseListener;
import com.pubmatic.sdk.common.network.ImageErrorListener;
import com.pubmatic.sdk.common.network.NetworkRequestQueue;
import com.pubmatic.sdk.common.network.POBHttpRequest$HTTP_METHOD;
import com.pubmatic.sdk.common.utility.ThreadUtils;
import com.pubmatic.sdk.common.viewability.POBObstructionUpdateListener$POBFriendlyObstructionPurpose;
import com.pubmatic.sdk.common.viewability.ViewabilityTracker;
import com.pubmatic.sdk.webrendering.ui.AdContainerLayout;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Holds no state besides commandType, so an instance can be reused for any number of messages; all
 * mutable state lives in the controller passed to execute.
 */
public final class MraidCommandExecutor implements MraidCommand {

    /**
     * Picks the switch branch in execute: 0 to 8 select specific commands, and every other value,
     * negative ones included, falls to the unload branch.
     */
    public final int commandType;

    public MraidCommandExecutor(int commandType) {
        this.commandType = commandType;
    }

    /**
     * Starts an activity after handing the intent to BrandSafetyUtils.detectAdClick with the SDK
     * package tag. Both callers in this class add the new-task flag to the intent, which the
     * platform needs when the context is not an Activity.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns here, before the click is reported and before anything starts, and
        // the caller gets no error.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.pubmatic.adsdk");
        context.startActivity(intent);
    }

    /**
     * jSONObject is the command message and must carry a "params" object for every branch except
     * close and unload. mraidController must be an MraidControllerImpl, since each branch casts it
     * and any other implementation throws ClassCastException. When z is true, the calendar,
     * expand, resize, storePicture and playVideo branches call notifyListenerEvent on the
     * controller before acting.
     */
    @Override
    public ErrorInfo execute(JSONObject jSONObject, MraidController mraidController, boolean z) {
        // Starting orientation for playVideo; only case 8 reads or changes it.
        String string = "portrait";
        CloseableContainer2 closeableContainer2;
        ImageButton imageButton2;
        // Stays null unless params or a required url is missing, so a null return does not mean
        // the command took effect.
        ErrorInfo errorInfo = null;
        switch (this.commandType) {
            case 0:
                JSONObject optJSONObject = jSONObject.optJSONObject("params");
                if (optJSONObject == null) {
                    errorInfo = new ErrorInfo(1009, "Invalid MRAID command for listenersChanged event");
                } else {
                    // A missing event gives null, and equalsIgnoreCase(null) is false for all
                    // three names, so it lands in the final else that logs the error.
                    String optString = optJSONObject.optString("event", null);
                    boolean optBoolean = optJSONObject.optBoolean("hasListeners", false);
                    MraidControllerImpl mraidControllerImpl = (MraidControllerImpl) mraidController;
                    if ("audioVolumeChange".equalsIgnoreCase(optString)) {
                        if (optBoolean) {
                            // The controller keeps one VolumeChangeListener, built lazily, so
                            // repeated subscribe messages reuse the same object and the contains
                            // check below stops a second registration.
                            if (mraidControllerImpl.volumeObserver == null) {
                                mraidControllerImpl.volumeObserver = new VolumeChangeListener(mraidControllerImpl);
                            }
                            // getInstance() returns the object holding the listeners set and the
                            // single AudioVolumeObserver; a new observer is created and registered
                            // only while none exists yet.
                            ConsentCheckListener consentCheckListener = ConsentCheckListener.getInstance();
                            VolumeChangeListener volumeChangeListener = mraidControllerImpl.volumeObserver;
                            Set<VolumeChangeListener> set = consentCheckListener.listeners;
                            if (!set.contains(volumeChangeListener)) {
                                AudioVolumeObserver audioVolumeObserver = consentCheckListener.audioVolumeObserver;
                                if (audioVolumeObserver == null && audioVolumeObserver == null) {
                                    // A ContentObserver built with a main-looper Handler delivers
                                    // its change callbacks on the UI thread.
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    Context context = mraidControllerImpl.context;
                                    AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                                    // If the audio service is unavailable no observer is created,
                                    // but the listener is still added to the set below.
                                    if (audioManager != null) {
                                        consentCheckListener.audioVolumeObserver = new AudioVolumeObserver(consentCheckListener, handler, audioManager);
                                        // notifyForDescendants is true, so changes to any URI
                                        // below Settings.System.CONTENT_URI wake the observer.
                                        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, consentCheckListener.audioVolumeObserver);
                                    }
                                }
                                set.add(volumeChangeListener);
                            }
                            // Runs after every subscribe, a duplicate one included, so the page
                            // gets the current volume at once.
                            mraidControllerImpl.updateAudioVolume();
                        } else {
                            // Unsubscribing leaves all cleanup to removeAudioVolumeListener on the
                            // controller.
                            mraidControllerImpl.removeAudioVolumeListener();
                        }
                    } else if ("exposureChange".equalsIgnoreCase(optString)) {
                        if (optBoolean) {
                            // The controller's viewState field holds this ScrollChangeListener; it
                            // is created once and reused by later subscribes.
                            if (mraidControllerImpl.viewState == null) {
                                mraidControllerImpl.viewState = new ScrollChangeListener(mraidControllerImpl);
                            }
                            // The listener is attached to the view tree of the active bridge's
                            // view, and updateExposure(true) runs straight away so the page gets a
                            // first value without waiting for a scroll.
                            mraidControllerImpl.activeBridge.view.getViewTreeObserver().addOnScrollChangedListener(mraidControllerImpl.viewState);
                            mraidControllerImpl.updateExposure(true);
                        } else if (mraidControllerImpl.viewState != null) {
                            mraidControllerImpl.activeBridge.view.getViewTreeObserver().removeOnScrollChangedListener(mraidControllerImpl.viewState);
                            mraidControllerImpl.viewState = null;
                        }
                    } else if ("viewableChange".equalsIgnoreCase(optString)) {
                        // viewableChange only stores hasListeners in inlineVideoEnabled; no
                        // observer is registered for it here.
                        mraidControllerImpl.inlineVideoEnabled = optBoolean;
                    } else {
                        POBLog.error("POBMraidController", "Listener change not found for command " + optString);
                    }
                }
                return errorInfo;
            case 1:
                JSONObject optJSONObject2 = jSONObject.optJSONObject("params");
                if (optJSONObject2 == null) {
                    errorInfo = new ErrorInfo(1009, "Invalid MRAID command for createcalendarevent");
                } else {
                    MraidControllerImpl mraidControllerImpl2 = (MraidControllerImpl) mraidController;
                    // notifyListenerEvent runs before the event is parsed, so it still happens
                    // when parsing or launching fails later.
                    if (z) {
                        mraidControllerImpl2.notifyListenerEvent();
                    }
                    try {
                        // The event arrives as a JSON string inside params. A missing event yields
                        // the empty string, whose JSONObject constructor throws JSONException, and
                        // the generic handler below reports it as "Something went wrong."
                        Map<String, Object> parse = CalendarParamsParser.parse(new JSONObject(optJSONObject2.optString("event")));
                        POBLog.debug("POBMraidController", "calendarParams :%s", parse.toString());
                        // Builds an ACTION_INSERT intent for the platform calendar item type; the
                        // event is handed to a calendar app, and this code writes nothing itself.
                        Intent type = new Intent("android.intent.action.INSERT").setType("vnd.android.cursor.item/event");
                        // Extras keep the parsed value's type: Long and Integer stay numeric, and
                        // every other value is cast to String, so a value of any other type throws
                        // ClassCastException, caught by the generic handler.
                        for (Map.Entry<String, Object> entry : parse.entrySet()) {
                            Object value = entry.getValue();
                            String key = entry.getKey();
                            if (value instanceof Long) {
                                type.putExtra(key, ((Long) value).longValue());
                            } else if (value instanceof Integer) {
                                type.putExtra(key, ((Integer) value).intValue());
                            } else {
                                type.putExtra(key, (String) value);
                            }
                        }
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets the controller's context
                        // start the activity when it is not an Activity.
                        type.setFlags(268435456);
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(mraidControllerImpl2.context, type);
                        // onLeavingApplication fires only after the start call returns without
                        // throwing, so a missing calendar app never triggers it.
                        MraidListener mraidListener = mraidControllerImpl2.listener;
                        if (mraidListener != null) {
                            com.pubmatic.sdk.common.base.AdListener adListener = ((MraidListenerAdapter) mraidListener).adListener;
                            if (adListener != null) {
                                adListener.onLeavingApplication();
                            }
                        }
                    } catch (ActivityNotFoundException e) {
                        mraidControllerImpl2.activeBridge.reportError("Device does not have calendar app." + e.getLocalizedMessage(), "createCalendarEvent");
                        POBLog.error("POBMraidController", "Device does not have calendar app.%s", e.getLocalizedMessage());
                    } catch (IllegalArgumentException e2) {
                        mraidControllerImpl2.activeBridge.reportError("Error parsing calendar event data." + e2.getLocalizedMessage(), "createCalendarEvent");
                        POBLog.error("POBMraidController", "Error parsing calendar event data.%s", e2.getLocalizedMessage());
                    } catch (Exception e3) {
                        mraidControllerImpl2.activeBridge.reportError("Something went wrong." + e3.getLocalizedMessage(), "createCalendarEvent");
                        POBLog.error("POBMraidController", "Something went wrong.%s", e3.getLocalizedMessage());
                    }
                }
                return errorInfo;
            case 2:
                ((MraidControllerImpl) mraidController).close();
                return errorInfo;
            case 3:
                JSONObject optJSONObject3 = jSONObject.optJSONObject("params");
                if (optJSONObject3 == null) {
                    errorInfo = new ErrorInfo(1009, "Invalid MRAID command for expand() event");
                } else {
                    String optString2 = optJSONObject3.optString("url", null);
                    MraidControllerImpl mraidControllerImpl3 = (MraidControllerImpl) mraidController;
                    // bridge is the controller's primary placement state, not activeBridge; its
                    // state decides whether expand may run and receives any errors.
                    PlacementState placementState = mraidControllerImpl3.bridge;
                    // Only inline placements expand; any other placement type reports an error to
                    // the page instead.
                    if (mraidControllerImpl3.placementType.equals("inline")) {
                        if (z) {
                            mraidControllerImpl3.notifyListenerEvent();
                        }
                        MraidState mraidState = placementState.state;
                        MraidState mraidState2 = MraidState.DEFAULT;
                        // Expanding is allowed only from DEFAULT or RESIZED; in any other state
                        // the command is dropped with no report and no log.
                        if (mraidState == mraidState2 || mraidState == MraidState.RESIZED) {
                            // A non-empty url selects two-part expand, which loads that url in a
                            // second view with its own PlacementState; a null or empty url expands
                            // the existing view in place.
                            if (optString2 != null && !optString2.isEmpty()) {
                                mraidControllerImpl3.isInterstitial = true;
                                AdContainerLayout create = AdContainerLayout.create(mraidControllerImpl3.context);
                                // Reached when AdContainerLayout.create returns null; the error
                                // goes to the primary bridge and nothing is expanded.
                                if (create == null || ThreadUtils.isEmptyOrNull(optString2)) {
                                    POBLog.error("POBMraidController", "Unable to render two-part expand, as webview or URL is not available");
                                    placementState.reportError("Unable to render two-part expand.", "expand");
                                } else {
                                    create.getSettings().setJavaScriptEnabled(true);
                                    // The TouchBlocker is stored in backPressState and also set as
                                    // the new view's touch listener.
                                    TouchBlocker touchBlocker = new TouchBlocker();
                                    mraidControllerImpl3.backPressState = touchBlocker;
                                    create.setOnTouchListener(touchBlocker);
                                    MraidControllerImpl.enableInlineVideo(create);
                                    // The second view gets its own PlacementState, registered
                                    // through registerCommands with the true flag and with its
                                    // controller field set to this controller.
                                    PlacementState placementState2 = new PlacementState(create);
                                    MraidControllerImpl.registerCommands(placementState2, true);
                                    placementState2.controller = mraidControllerImpl3;
                                    MraidWebViewClient mraidWebViewClient = new MraidWebViewClient(mraidControllerImpl3, placementState2, create);
                                    // twoPart is set on the client of the second view only; the
                                    // one-part path keeps its existing client.
                                    mraidWebViewClient.twoPart = true;
                                    create.setWebViewClient(mraidWebViewClient);
                                    // expand runs before loadUrl, so the new view is placed before
                                    // its content begins loading.
                                    mraidControllerImpl3.expand(create, placementState2);
                                    create.loadUrl(optString2);
                                }
                            } else {
                                // One-part expand reuses the original view together with the
                                // primary bridge.
                                mraidControllerImpl3.expand(placementState.view, placementState);
                            }
                        }
                    } else {
                        POBLog.error("POBMraidController", "Can't expand interstitial ad.");
                        placementState.reportError("Can't expand interstitial ad.", "expand");
                    }
                }
                return errorInfo;
            case 4:
                JSONObject optJSONObject4 = jSONObject.optJSONObject("params");
                if (optJSONObject4 == null) {
                    errorInfo = new ErrorInfo(1009, "Invalid MRAID command for open() event");
                } else {
                    String optString3 = optJSONObject4.optString("url", null);
                    // optString with a null fallback returns null only when url is absent; an
                    // empty string passes this check and goes to openUrl.
                    if (optString3 == null) {
                        errorInfo = new ErrorInfo(1009, "Invalid MRAID Url for open() event");
                    } else {
                        MraidControllerImpl mraidControllerImpl4 = (MraidControllerImpl) mraidController;
                        POBLog.debug("POBMraidController", "Received MRAID event to open url : %s", optString3);
                        MraidListener mraidListener2 = mraidControllerImpl4.listener;
                        // Without a listener the request is only logged, nothing opens, and the
                        // call still returns null.
                        if (mraidListener2 != null) {
                            ((MraidListenerAdapter) mraidListener2).openUrl(optString3);
                        }
                    }
                }
                return errorInfo;
            case 5:
                JSONObject optJSONObject5 = jSONObject.optJSONObject("params");
                if (optJSONObject5 == null) {
                    errorInfo = new ErrorInfo(1009, "Invalid MRAID command for orientation event");
                } else {
                    // Missing numbers default to 0, so a resize without width or height fails the
                    // 50x50 minimum below.
                    int optInt = optJSONObject5.optInt("width", 0);
                    int optInt2 = optJSONObject5.optInt("height", 0);
                    int optInt3 = optJSONObject5.optInt("offsetX", 0);
                    int optInt4 = optJSONObject5.optInt("offsetY", 0);
                    boolean optBoolean2 = optJSONObject5.optBoolean("allowOffscreen", false);
                    MraidControllerImpl mraidControllerImpl5 = (MraidControllerImpl) mraidController;
                    PlacementState placementState3 = mraidControllerImpl5.bridge;
                    // Resize applies only to inline placements; any other placement type is
                    // refused and reported.
                    if (mraidControllerImpl5.placementType.equals("inline")) {
                        if (z) {
                            mraidControllerImpl5.notifyListenerEvent();
                        }
                        MraidState mraidState3 = placementState3.state;
                        MraidState mraidState4 = MraidState.DEFAULT;
                        if (mraidState3 == mraidState4 || mraidState3 == MraidState.RESIZED) {
                            AdContainerLayout adContainerLayout = placementState3.view;
                            // The requested offsets are relative to the ad's current screen
                            // position, so they are added to its screen coordinates to give
                            // absolute positions i3 and i4.
                            int[] locationOnScreen = ThreadUtils.getLocationOnScreen(adContainerLayout);
                            int i = locationOnScreen[0];
                            int i2 = locationOnScreen[1];
                            // The original size is captured only on a resize from DEFAULT, so
                            // later resizes keep the dimensions from before the first one.
                            if (placementState3.state.equals(mraidState4)) {
                                mraidControllerImpl5.originalWidth = adContainerLayout.getWidth();
                                mraidControllerImpl5.originalHeight = adContainerLayout.getHeight();
                            }
                            Context context2 = mraidControllerImpl5.context;
                            // The close button drawable and the screen size both go through
                            // ThreadUtils.toDp before being compared with the requested values.
                            int dp = ThreadUtils.toDp(context2.getResources().getDrawable(com.pubmatic.sdk.common.R.drawable.pob_close_button).getIntrinsicWidth());
                            int dp2 = ThreadUtils.toDp(context2.getResources().getDrawable(com.pubmatic.sdk.common.R.drawable.pob_close_button).getIntrinsicHeight());
                            int dp3 = ThreadUtils.toDp(Resources.getSystem().getDisplayMetrics().widthPixels);
                            int dp4 = ThreadUtils.toDp(Resources.getSystem().getDisplayMetrics().heightPixels);
                            int i3 = optInt3 + i;
                            int i4 = optInt4 + i2;
                            ResizeProperties resizeProperties;
                            // The too-large error needs both sides to reach the screen size.
                            // Example: on a 360x640 screen, 400x300 passes, since 300 is under
                            // 640, and without allowOffscreen it is clamped to a width of 360
                            // below.
                            if (optInt >= dp3 && optInt2 >= dp4) {
                                resizeProperties = new ResizeProperties("Size must be smaller than the max size.");
                            } else if (optInt < 50 || optInt2 < 50) {
                                resizeProperties = new ResizeProperties("Size must be greater than the 50x50 size.");
                            } else if (!optBoolean2) {
                                // Shrink and shift the resized ad so that it stays on screen
                                if (optInt > dp3) {
                                    optInt = dp3;
                                }
                                if (optInt2 > dp4) {
                                    optInt2 = dp4;
                                }
                                if (i3 < 0) {
                                    i3 = 0;
                                } else if (i3 + optInt > dp3) {
                                    // Shifts left by the overflow, which leaves i3 equal to the
                                    // screen width minus the width. Example: screen 360, i3 300,
                                    // width 100 gives overflow 40, so i3 becomes 260 and the box
                                    // ends at 360.
                                    i3 = i3 - (i3 + optInt - dp3);
                                }
                                if (i4 < 0) {
                                    i4 = 0;
                                } else if (i4 + optInt2 > dp4) {
                                    // Same shift vertically: the box is moved up until its bottom
                                    // meets the screen height.
                                    i4 = i4 - (i4 + optInt2 - dp4);
                                }
                                // Arguments are passed as x, y, height, then width, all as
                                // strings.
                                resizeProperties = new ResizeProperties(ThreadUtils.intToString(i3), ThreadUtils.intToString(i4), ThreadUtils.intToString(optInt2), ThreadUtils.intToString(optInt));
                            } else if (i3 + optInt < dp || i3 + optInt > dp3 || i4 < 0 || i4 > dp4 - dp2) {
                                resizeProperties = new ResizeProperties("Not able to show Close Button! No Space for close Button.");
                            } else {
                                resizeProperties = new ResizeProperties(ThreadUtils.intToString(i3), ThreadUtils.intToString(i4), ThreadUtils.intToString(optInt2), ThreadUtils.intToString(optInt));
                            }
                            // An invalid result sends its message to the page and returns null
                            // before any view, state or viewability change.
                            if (!resizeProperties.isValid) {
                                placementState3.reportError(resizeProperties.errorMessage, "resize");
                                return errorInfo;
                            } else {
                                // fullScreenRenderer is null on the first resize, when the ad view
                                // is moved from its parent into a new CloseableContainer2 on the
                                // root view; later resizes only change the size and margins of the
                                // existing inner layout.
                                CloseableContainer2 closeableContainer22 = mraidControllerImpl5.fullScreenRenderer;
                                int i5 = resizeProperties.offsetX;
                                int i6 = resizeProperties.offsetY;
                                int i7 = resizeProperties.width;
                                int i8 = resizeProperties.height;
                                if (closeableContainer22 == null) {
                                    // The parent is kept in originalParent. With no parent nothing
                                    // is moved and only a log is written, yet the state below
                                    // still becomes RESIZED.
                                    ViewGroup viewGroup = (ViewGroup) adContainerLayout.getParent();
                                    mraidControllerImpl5.originalParent = viewGroup;
                                    if (viewGroup != null) {
                                        viewGroup.removeView(adContainerLayout);
                                        mraidControllerImpl5.fullScreenRenderer = new CloseableContainer2(context2);
                                        ImageButton imageButton = mraidControllerImpl5.fullScreenRenderer.closeButton;
                                        ViewGroup rootView = (ViewGroup) mraidControllerImpl5.originalParent.getRootView();
                                        CloseableContainer2 closeableContainer23 = mraidControllerImpl5.fullScreenRenderer;
                                        // This NetworkImageListener becomes the container's close
                                        // listener.
                                        NetworkImageListener networkImageListener = new NetworkImageListener(mraidControllerImpl5);
                                        closeableContainer23.webView = adContainerLayout;
                                        closeableContainer23.webViewContext = adContainerLayout.getContext();
                                        closeableContainer23.rootLayout = rootView;
                                        closeableContainer23.closeListener = networkImageListener;
                                        // The close button is built by p_2.throws_ from the
                                        // container's context, the pob_close_btn id and the close
                                        // drawable, replacing the container's earlier closeButton.
                                        closeableContainer23.closeButton = com.google.android.exoplayer2.upstream.p_2.throws_(closeableContainer23.getContext(),
                                                com.pubmatic.sdk.webrendering.R.id.pob_close_btn,
                                                com.pubmatic.sdk.webrendering.R.drawable.pob_ic_close_black_24dp);
                                        // The button is WRAP_CONTENT, and rule 11 is
                                        // ALIGN_PARENT_RIGHT, so it sits in the top-right corner
                                        // of the resized box.
                                        RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(-2, -2);
                                        closeButtonParams.addRule(11);
                                        // CloseClickListener receives both the container and the
                                        // ad view.
                                        closeableContainer23.closeButton.setOnClickListener(new CloseClickListener(closeableContainer23, adContainerLayout));
                                        closeableContainer23.parentLayout = new RelativeLayout(closeableContainer23.webViewContext);
                                        // parentLayout is the resized box: sized to the validated
                                        // width and height and offset by the validated x and y
                                        // margins, while the ad view inside fills it with
                                        // MATCH_PARENT.
                                        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(i7, i8);
                                        containerParams.setMargins(i5, i6, Integer.MIN_VALUE, Integer.MIN_VALUE);
                                        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(-1, -1);
                                        closeableContainer23.parentLayout.addView(adContainerLayout, webViewParams);
                                        closeableContainer23.parentLayout.addView(closeableContainer23.closeButton, closeButtonParams);
                                        closeableContainer23.addView(closeableContainer23.parentLayout, containerParams);
                                        AdContainerLayout containedWebView = closeableContainer23.webView;
                                        if (containedWebView != null) {
                                            // The web view's back press is wired to the
                                            // container's backPressListener.
                                            containedWebView.setWebViewBackPress(closeableContainer23.backPressListener);
                                        }
                                        // The container acts as its own touch listener.
                                        closeableContainer23.setOnTouchListener(closeableContainer23);
                                        RelativeLayout.LayoutParams fullScreenParams = new RelativeLayout.LayoutParams(-1, -1);
                                        ViewGroup rootLayout = closeableContainer23.rootLayout;
                                        if (rootLayout != null) {
                                            // Added at index 0 of the root, so bringChildToFront
                                            // below is what moves it above the existing children.
                                            rootLayout.addView(closeableContainer23, 0, fullScreenParams);
                                        }
                                        // The current screen orientation is stored on the
                                        // container when it is attached.
                                        closeableContainer23.orientation = ThreadUtils.getScreenOrientation(closeableContainer23.webViewContext);
                                        CloseableContainer2 closeableContainer24 = mraidControllerImpl5.fullScreenRenderer;
                                        ViewGroup rootLayout2 = closeableContainer24.rootLayout;
                                        if (rootLayout2 != null) {
                                            rootLayout2.bringChildToFront(closeableContainer24);
                                            closeableContainer24.rootLayout.requestFocus();
                                        }
                                        // The container's global layout listener is added only
                                        // after the container is in the view hierarchy.
                                        closeableContainer24.getViewTreeObserver().addOnGlobalLayoutListener(closeableContainer24.globalLayoutListener);
                                        ViewabilityTracker viewabilityTracker = mraidControllerImpl5.viewabilityTracker;
                                        // The close button is given to the viewability tracker as
                                        // a friendly obstruction with purpose CLOSE_AD.
                                        if (viewabilityTracker != null && imageButton != null) {
                                            viewabilityTracker.addFriendlyObstructions(imageButton, POBObstructionUpdateListener$POBFriendlyObstructionPurpose.CLOSE_AD);
                                        }
                                    } else {
                                        POBLog.error("POBMraidController", "Unable to resize as web view parent view is null");
                                    }
                                } else if (closeableContainer22.parentLayout != null) {
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i7, i8);
                                    layoutParams.setMargins(i5, i6, Integer.MIN_VALUE, Integer.MIN_VALUE);
                                    closeableContainer22.updateViewLayout(closeableContainer22.parentLayout, layoutParams);
                                }
                                // onResize fires only on the step from DEFAULT, not when an ad
                                // that is already resized is resized again; the check has to come
                                // before the next line changes the state.
                                if (placementState3.state == mraidState4) {
                                    MraidListener mraidListener3 = mraidControllerImpl5.listener;
                                    if (mraidListener3 != null) {
                                        com.pubmatic.sdk.common.base.AdListener adListener = ((MraidListenerAdapter) mraidListener3).adListener;
                                        if (adListener != null) {
                                            adListener.onResize();
                                        }
                                    }
                                }
                                // The state becomes RESIZED, injectMraidState passes it to the
                                // page, and the primary bridge becomes the active one.
                                placementState3.state = MraidState.RESIZED;
                                mraidControllerImpl5.injectMraidState(placementState3, false);
                                mraidControllerImpl5.activeBridge = placementState3;
                            }
                        } else {
                            // Resize from EXPANDED or any other state is refused and reported to
                            // the page.
                            POBLog.debug("POBMraidController", "Ad is already open in " + placementState3.state.getName() + " state!");
                            placementState3.reportError("Ad is already open in " + placementState3.state.getName() + " state!", "resize");
                        }
                        // Runs after both the resize and the wrong-state refusal, but not after an
                        // invalid ResizeProperties, which returned earlier.
                        ViewabilityTracker viewabilityTracker2 = mraidControllerImpl5.viewabilityTracker;
                        if (viewabilityTracker2 != null && (closeableContainer2 = mraidControllerImpl5.fullScreenRenderer) != null && (imageButton2 = closeableContainer2.closeButton) != null) {
                            viewabilityTracker2.addFriendlyObstructions(imageButton2, POBObstructionUpdateListener$POBFriendlyObstructionPurpose.CLOSE_AD);
                        }
                    } else {
                        POBLog.error("POBMraidController", "Can't resize Interstitial ad.");
                        placementState3.reportError("Can't perform resize on Interstitial ad.", "resize");
                    }
                }
                return errorInfo;
            case 6:
                JSONObject optJSONObject6 = jSONObject.optJSONObject("params");
                if (optJSONObject6 == null) {
                    errorInfo = new ErrorInfo(1009, "Invalid MRAID command for orientation event");
                } else {
                    boolean optBoolean3 = optJSONObject6.optBoolean("allowOrientationChange", false);
                    String optString4 = optJSONObject6.optString("forceOrientation", null);
                    MraidControllerImpl mraidControllerImpl6 = (MraidControllerImpl) mraidController;
                    // forceOrientation is stored only as portrait or landscape; any other value, a
                    // missing one included, is replaced by the current screen orientation, with 2
                    // read as landscape. allowOrientationChange is stored as a string, which
                    // playVideo parses back.
                    if (mraidControllerImpl6.mraidProperties != null) {
                        if ("portrait".equalsIgnoreCase(optString4) || "landscape".equalsIgnoreCase(optString4)) {
                            mraidControllerImpl6.mraidProperties.put("forceOrientation", optString4);
                        } else if (ThreadUtils.getScreenOrientation(mraidControllerImpl6.context) == 2) {
                            mraidControllerImpl6.mraidProperties.put("forceOrientation", "landscape");
                        } else {
                            mraidControllerImpl6.mraidProperties.put("forceOrientation", "portrait");
                        }
                        mraidControllerImpl6.mraidProperties.put("allowOrientationChange", String.valueOf(optBoolean3));
                    }
                    // The state check uses activeBridge, so an expanded two-part view is judged by
                    // its own state.
                    PlacementState placementState4 = mraidControllerImpl6.activeBridge;
                    MraidState mraidState5 = placementState4.state;
                    String str3 = mraidControllerImpl6.placementType;
                    // The orientation is applied at once only for an expanded inline ad or an
                    // interstitial in DEFAULT; otherwise the properties saved above stay stored
                    // and only an error is logged.
                    if ((!str3.equals("inline") || !mraidState5.equals(MraidState.EXPANDED)) && (!str3.equals("interstitial") || !mraidState5.equals(MraidState.DEFAULT))) {
                        POBLog.error("POBMraidController", "Can't perform orientation properties. invalid MRAID state: %s", mraidState5.getName());
                    } else {
                        POBLog.debug("POBMraidController", "setOrientation : allowOrientationChange :" + optBoolean3 + ", forceOrientation:" + optString4);
                        // The view's context must be a MutableContextWrapper or this cast throws
                        // ClassCastException; only an Activity base context can change the
                        // orientation.
                        Context baseContext = ((MutableContextWrapper) placementState4.view.getContext()).getBaseContext();
                        if (baseContext instanceof Activity) {
                            Activity activity = (Activity) baseContext;
                            // Unlike the stored property, the applied value uses the raw
                            // forceOrientation, so a value other than portrait or landscape
                            // changes nothing here.
                            String string4 = optString4 != null ? optString4 : "none";
                            if (string4.equals("landscape")) {
                                // 0 and 1 are SCREEN_ORIENTATION_LANDSCAPE and
                                // SCREEN_ORIENTATION_PORTRAIT.
                                activity.setRequestedOrientation(0);
                            } else if (string4.equals("portrait")) {
                                activity.setRequestedOrientation(1);
                            } else {
                                POBLog.debug("POBMraidController", "default forceOrientation :" + optString4);
                            }
                            // When changes are allowed the request is set to -1,
                            // SCREEN_ORIENTATION_UNSPECIFIED, after any forced value, so the
                            // forced orientation does not remain in effect.
                            if (optBoolean3) {
                                activity.setRequestedOrientation(-1);
                            }
                        }
                    }
                }
                return errorInfo;
            case 7:
                JSONObject optJSONObject7 = jSONObject.optJSONObject("params");
                if (optJSONObject7 == null) {
                    errorInfo = new ErrorInfo(1009, "Invalid MRAID command for storepicture event");
                } else {
                    // The url comes from storePicture, falling back to url, and that fallback
                    // returns an empty string when both are absent, which triggers the missing-url
                    // report below.
                    String optString5 = optJSONObject7.optString("storePicture", optJSONObject7.optString("url"));
                    MraidControllerImpl mraidControllerImpl7 = (MraidControllerImpl) mraidController;
                    if (z) {
                        mraidControllerImpl7.notifyListenerEvent();
                    }
                    if (optString5 != null && optString5.isEmpty()) {
                        mraidControllerImpl7.activeBridge.reportError("Missing picture url.", "storePicture");
                        return errorInfo;
                    }
                    // Any result other than 0, PERMISSION_GRANTED, reports the missing permission
                    // to the page and sends no request.
                    if (mraidControllerImpl7.context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        mraidControllerImpl7.activeBridge.reportError("App does not have WRITE_EXTERNAL_STORAGE permission to store the picture.", "storePicture");
                    } else {
                        // The request queue and the NetworkImageListener are created once per
                        // controller and reused by later storePicture calls.
                        if (mraidControllerImpl7.networkHolder == null) {
                            mraidControllerImpl7.networkHolder = new NetworkRequestQueue(mraidControllerImpl7.context);
                        }
                        if (mraidControllerImpl7.requestBinding == null) {
                            mraidControllerImpl7.requestBinding = new NetworkImageListener(mraidControllerImpl7);
                        }
                        POBHttpRequest$HTTP_METHOD pOBHttpRequest$HTTP_METHOD = POBHttpRequest$HTTP_METHOD.GET;
                        new HashMap<>();
                        NetworkRequestQueue networkRequestQueue = mraidControllerImpl7.networkHolder;
                        NetworkImageListener networkImageListener2 = mraidControllerImpl7.requestBinding;
                        if (optString5 != null) {
                            // A Volley ImageRequest with max width and height 0 decodes the bitmap
                            // at full size; its success and error listeners both wrap the same
                            // NetworkImageListener.
                            Request<Bitmap> request = new ImageRequest(optString5, new BitmapResponseListener(networkImageListener2), 0, 0, null, null, new ImageErrorListener(networkImageListener2));
                            // 5000 ms timeout, no retries, backoff multiplier 1.0.
                            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
                            // The POBMraidController tag lets the queue cancel these requests
                            // together by tag.
                            request.setTag("POBMraidController");
                            networkRequestQueue.requestQueue.add(request);
                        } else if (networkImageListener2 != null) {
                            POBLog.error("POBMraidController", "Network error connecting to url.");
                            networkImageListener2.controller.onStorePictureFailed();
                        }
                    }
                }
                return errorInfo;
            case 8:
                JSONObject optJSONObject8 = jSONObject.optJSONObject("params");
                if (optJSONObject8 == null) {
                    errorInfo = new ErrorInfo(1009, "Invalid MRAID command for playVideo event");
                } else {
                    String optString6 = optJSONObject8.optString("url", null);
                    if (optString6 == null) {
                        errorInfo = new ErrorInfo(1009, "Invalid MRAID Url for playVideo event");
                    } else {
                        MraidControllerImpl mraidControllerImpl8 = (MraidControllerImpl) mraidController;
                        if (z) {
                            mraidControllerImpl8.notifyListenerEvent();
                        }
                        // isEmptyOrNull catches an empty url that got past the null check above;
                        // the player is then not launched and only a debug line is logged.
                        if (!ThreadUtils.isEmptyOrNull(optString6)) {
                            // Default orientation: null for inline, so no orientation extras are
                            // sent; for interstitial, portrait, or sensor_landscape when the
                            // screen reports 2.
                            boolean equals = mraidControllerImpl8.placementType.equals("interstitial");
                            Context context3 = mraidControllerImpl8.context;
                            if (!equals) {
                                string = null;
                            } else if (ThreadUtils.getScreenOrientation(context3) == 2) {
                                string = "sensor_landscape";
                            }
                            boolean bool = false;
                            HashMap hashMap = mraidControllerImpl8.mraidProperties;
                            // A stored forceOrientation, set by the orientation command, overrides
                            // the default, inline included. allowOrientationChange is parsed from
                            // its stored string, and a missing entry parses to false.
                            if (hashMap != null) {
                                if (hashMap.get("forceOrientation") != null) {
                                    string = (String) mraidControllerImpl8.mraidProperties.get("forceOrientation");
                                }
                                bool = Boolean.parseBoolean((String) mraidControllerImpl8.mraidProperties.get("allowOrientationChange"));
                            }
                            Bundle bundle = new Bundle();
                            // Orientation extras are written only when an orientation was chosen;
                            // otherwise the bundle goes out empty.
                            if (string != null) {
                                bundle.putString("ForceOrientation", string);
                                bundle.putBoolean("AllowOrientationChange", bool);
                            }
                            VideoPlayerListener videoPlayerListener = new VideoPlayerListener(mraidControllerImpl8);
                            // POBVideoPlayerActivity.listeners is a static list that is created on
                            // first use and grows by one listener per launch; the listener's
                            // hashCode goes into the intent as listener_hash_code.
                            if (POBVideoPlayerActivity.listeners == null) {
                                POBVideoPlayerActivity.listeners = new ArrayList<>();
                            }
                            POBVideoPlayerActivity.listeners.add(videoPlayerListener);
                            Intent intent = new Intent(context3, POBVideoPlayerActivity.class);
                            // Adds FLAG_ACTIVITY_NEW_TASK because context3 is the controller's
                            // context rather than an Activity that is known to be one.
                            intent.addFlags(268435456);
                            intent.putExtra("URL", optString6);
                            intent.putExtra("listener_hash_code", videoPlayerListener.hashCode());
                            intent.putExtra("bundle_extra", bundle);
                            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context3, intent);
                        } else {
                            POBLog.debug("POBMraidController", "Can't launch video player due to invalid URL");
                        }
                    }
                }
                return errorInfo;
            default:
                // Unload: interstitials close exactly as command 2 does, inline ads only get
                // onUnload through the listener adapter when both listeners exist, and any other
                // placement type is only logged.
                MraidControllerImpl mraidControllerImpl9 = (MraidControllerImpl) mraidController;
                String str4 = mraidControllerImpl9.placementType;
                if (str4.equals("interstitial")) {
                    mraidControllerImpl9.close();
                } else if (str4.equals("inline")) {
                    MraidListener mraidListener4 = mraidControllerImpl9.listener;
                    if (mraidListener4 != null) {
                        com.pubmatic.sdk.common.base.AdListener adListener2 = ((MraidListenerAdapter) mraidListener4).adListener;
                        if (adListener2 != null) {
                            adListener2.onUnload();
                        }
                    }
                } else {
                    POBLog.error("POBMraidController", "Can't perform unload as no specific placement type found.");
                }
                return errorInfo;
        }
    }
}
