/*
 * Serves as a single BroadcastReceiver whose reaction is chosen by the type code set at
 * construction; onReceive casts the stored target to the class that code expects. Type 0 passes
 * the intent to a ReceiverRegistration's observer. Type 2 posts work for an h1. Type 3 turns the
 * current connection into an integer code and hands it to an r_2, sometimes through a
 * TelephonyManager listener. Type 4 finishes a POBVideoPlayerActivity on its finish action, and
 * values outside 0–4 close a POBFullScreenActivity or update its back-press flag.
 */
package com.brivirel.android.sessiontracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.android.exoplayer2.h1;
import com.google.android.exoplayer2.util.q_2;
import com.google.android.exoplayer2.util.r_2;
import com.google.android.exoplayer2.util.z;
import com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity;
import com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity;

import java.util.Objects;

/** &#x41A;&#x43B;&#x430;&#x441;&#x441; &#x440;&#x435;&#x430;&#x43B;&#x438;&#x437;&#x443;&#x435;&#x442; &#x440;&#x435;&#x430;&#x43A;&#x446;&#x438;&#x44E; &#x43D;&#x430; &#x434;&#x435;&#x439;&#x441;&#x442;&#x432;&#x438;&#x435; */
public final class ActionReceiver extends BroadcastReceiver{
    /**
     * Not final, so changing it later sends broadcasts down another branch while keeping the same
     * target.
     */
    public int type;
    /**
     * Must match the type: ReceiverRegistration for 0, h1 for 2, r_2 for 3, POBVideoPlayerActivity
     * for 4 and POBFullScreenActivity for values outside 0–4. A mismatch throws ClassCastException
     * in onReceive.
     */
    public final Object target;
    /**
     * The type that ReceiverRegistration uses.
     */
    public static final int defaultType = 0;
    public ActionReceiver(Object object,int type){
        this.type = type;
        this.target = object;
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent)
    {
        switch (type){
            case 0:
                ((ReceiverRegistration) target).observer.if_(paramIntent);
                break;
            case 1:
                androidx.datastore.preferences.protobuf.a_2.extends_(target);
                throw null;
            case 2:
                h1 player = ((h1)target);
                player.if_.post(new com.applovin.impl.sdk.c.f(player, 10));
                break;
            case 3: {
                // A null ConnectivityManager, or a SecurityException from getActiveNetworkInfo,
                // drops out of the unknown block and gives i = 0.
                ConnectivityManager connectivityManager = (ConnectivityManager) paramContext.getSystemService("connectivity");
                // Resolve the current network type code
                int i;
                // Each path sets i and ends with break resolved, and falling out of unknown gives
                // 0. Example: no active network or not connected gives 1. If connected, type 1
                // keeps 2, type 6 gives 5, type 9 gives 7, and any other type except 0, 4 and 5
                // gives 8. Types 0, 4 and 5 go on to the subtype switch with i already set to 2.
                resolved: {
                    unknown: {
                        if (connectivityManager != null) {
                            NetworkInfo networkInfo;
                            try {
                                networkInfo = connectivityManager.getActiveNetworkInfo();
                            } catch (SecurityException e) {
                                break unknown;
                            }
                            if (networkInfo == null || !networkInfo.isConnected()) {
                                i = 1;
                                break resolved;
                            }
                            int networkType = networkInfo.getType();
                            i = 2;
                            if (networkType != 0) {
                                if (networkType == 1) {
                                    break resolved;
                                }
                                if (networkType != 4 && networkType != 5) {
                                    if (networkType != 6) {
                                        if (networkType != 9) {
                                            i = 8;
                                            break resolved;
                                        }
                                        i = 7;
                                        break resolved;
                                    }
                                    i = 5;
                                    break resolved;
                                }
                            }
                            // Subtypes 1 and 2 give 3, and 13 gives 5. 18 keeps 2. 20 gives 9 when
                            // z.do_ is at least 29. The other listed values give 4, and unlisted
                            // subtypes such as 16 or 19 give 6.
                            switch (networkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    i = 3;
                                    break resolved;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    i = 4;
                                    break resolved;
                                case 13:
                                    i = 5;
                                    break resolved;
                                case 18:
                                    break resolved;
                                case 20:
                                    if (z.do_ >= 29) {
                                        i = 9;
                                        break resolved;
                                    }
                                    // This break only leaves the switch, so control reaches i = 0
                                    // below. Subtype 20 with z.do_ below 29 therefore gives 0.
                                    break;
                                default:
                                    i = 6;
                                    break resolved;
                            }
                        }
                    }
                    i = 0;
                }
                int sdkInt = z.do_;
                // Only code 5 with sdkInt at least 29 tries the telephony path. Every other result
                // goes straight to r_2.do_.
                if (sdkInt >= 29 && i == 5) {
                    try
                    {
                        TelephonyManager localTelephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
                        localTelephonyManager.getClass();
                        q_2 callback = new q_2((r_2)target);
                        // The event mask passed to listen depends on whether sdkInt is below 31.
                        if (sdkInt < 31) {
                            localTelephonyManager.listen(callback, 1);
                        } else {
                            localTelephonyManager.listen(callback, 1048576);
                        }
                        // listen is called again with mask 0 right after registering. The method
                        // then returns without calling r_2.do_ on this path.
                        localTelephonyManager.listen(callback, 0);
                        return;
                    }
                    catch (RuntimeException localRuntimeException)
                    {
                    }
                }
                // Reached when the telephony path is skipped or throws a RuntimeException, so i is
                // always delivered in those cases.
                r_2.do_(i, (r_2)target);
                return;
            }
            case 4:
                // A null intent or any other action is ignored.
                if ((paramIntent == null) || (!"com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity.finish".equals(paramIntent.getAction()))) {
                    return;
                }
                ((POBVideoPlayerActivity)target).finish();
                break;
            default:
                // Defaults to 0 when the extra is missing, so such an intent matches only a final_
                // equal to Integer 0.
                Object rendererId = paramIntent.getIntExtra("RendererIdentifier", 0);
                POBFullScreenActivity activity = (POBFullScreenActivity) target;
                // Only intents that carry this activity's identifier take effect.
                if (Objects.equals(rendererId, activity.final_)) {
                    String action = paramIntent.getAction();
                    if (Objects.equals(action, POBFullScreenActivity.ACTIONS.POB_CLOSE.name())) {
                        activity.finish();
                    } else if (Objects.equals(action, POBFullScreenActivity.ACTIONS.POB_BACK_PRESS.name())) {
                        // A missing EnableBackPress extra sets transient_ to false.
                        activity.transient_ = paramIntent.getBooleanExtra("EnableBackPress", false);
                    }
                }
                break;
        }

    }

    public ActionReceiver(h1 player)
    {
        this(player, 2);
    }

    public ActionReceiver(r_2 listener)
    {
        this(listener, 3);
    }
}
