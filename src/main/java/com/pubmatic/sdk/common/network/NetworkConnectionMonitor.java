/*
 * Works out the device's connection type (Wi-Fi, Ethernet, a cellular generation or unknown) and
 * can also report whether any network is connected. The same class hosts two other routines that
 * reuse its five untyped fields with different meanings: build assembles a p0 value after checking
 * required values, and sendRegistrationRequest sends an instance-ID registration bundle. Every
 * method casts the fields to the types it needs, so callers must fill them to match the method
 * they call. From Android R onward the cellular type arrives later, when a display-info listener
 * registered by updateConnectionType writes connectionType.
 */
package com.pubmatic.sdk.common.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.model.o1;
import com.google.firebase.crashlytics.internal.model.p0;
import com.google.firebase.heartbeatinfo.HeartBeatInfo$HeartBeat;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pubmatic.sdk.common.log.POBLog;
import app.callbacks.ConsentUtils;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * NetworkConnectionMonitor is used to capture network connectivity and fetch
 * connection type details.
 *
 */
public final class NetworkConnectionMonitor {

    /**
     * updateConnectionType keeps the registered DisplayInfoCallback here so that callback can
     * unregister itself. build reads the field as the Integer overflow count, and
     * sendRegistrationRequest reads it as the callback given to the final success listener.
     */
    public Object telephonyCallback;
    /**
     * updateConnectionType reads this as a ConnectivityManager, build as an o1 value, and
     * sendRegistrationRequest as the scope string.
     */
    public Object connectivityManager;
    /**
     * One single-thread executor delivers every TelephonyCallback registered on Android S and
     * later, so those display-info callbacks run one at a time.
     */
    private static final ExecutorService DISPLAY_INFO_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * updateConnectionType and the display-info listeners write a POBNetworkMonitor$ConnectionType
     * here. build and sendRegistrationRequest instead read the field as a String.
     */
    public Object connectionType;
    /**
     * build casts this to a List of frames, and sendRegistrationRequest casts it to the
     * FirebaseInstanceId.
     */
    public Object primary;
    /**
     * updateConnectionType uses this as the Context, build as the required type string, and
     * sendRegistrationRequest as the app id.
     */
    public Object context;

    /**
     * With every field null, updateConnectionType stops at its first check and reports UNKNOWN.
     */
    public NetworkConnectionMonitor(){
    };

    /**
     * The parameter order differs from the field declaration order, so callers must match each
     * argument to its parameter name.
     */
    public NetworkConnectionMonitor(
            Object primary,
            Object context,
            Object connectionType,
            Object connectivityManager,
            Object telephonyCallback) {
        this.primary = primary;
        this.context = context;
        this.connectionType = connectionType;
        this.connectivityManager = connectivityManager;
        this.telephonyCallback = telephonyCallback;
    }

    public static POBNetworkMonitor$ConnectionType resolveConnectionType(
        NetworkConnectionMonitor monitor,
        TelephonyDisplayInfo telephonyDisplayInfo) {
        // Throws NullPointerException when monitor is null; otherwise the monitor plays no part in
        // the result.
        monitor.getClass();
        POBNetworkMonitor$ConnectionType connectionType;
        // Override types 3, 4 and 5 yield 5G without consulting the base network type; any other
        // override falls through to the base type.
        if (telephonyDisplayInfo.getOverrideNetworkType() != 3 &&
                telephonyDisplayInfo.getOverrideNetworkType() != 4 &&
                telephonyDisplayInfo.getOverrideNetworkType() != 5) {
            // Any base type not listed, including 0, falls to CELLULAR_NETWORK_UN.
            switch (telephonyDisplayInfo.getNetworkType()) {
                case 13:
                    connectionType = POBNetworkMonitor$ConnectionType.CELLULAR_NETWORK_4G;
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    connectionType = POBNetworkMonitor$ConnectionType.CELLULAR_NETWORK_3G;
                    break;
                case 20:
                    connectionType = POBNetworkMonitor$ConnectionType.CELLULAR_NETWORK_5G;
                    break;
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    connectionType = POBNetworkMonitor$ConnectionType.CELLULAR_NETWORK_2G;
                    break;
                default:
                    connectionType = POBNetworkMonitor$ConnectionType.CELLULAR_NETWORK_UN;
                    break;
            }
        } else {
            connectionType = POBNetworkMonitor$ConnectionType.CELLULAR_NETWORK_5G;
        }
        return connectionType;
    }

    /**
     * Returns true only when the connectivity service exists, ACCESS_NETWORK_STATE is granted, and
     * the active network is connected or connecting. A missing permission reads as disconnected
     * rather than throwing.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!(connectivityManager == null ||
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED)) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                connected = true;
            }
        }
        return connected;
    }

    /**
     * Adds the name of each missing required value (context, primary, telephonyCallback) to a
     * message and only builds a p0 when none is missing; connectionType and connectivityManager
     * may be null. Example: with context and primary null, the exception reads "Missing required
     * properties: type frames". A field holding the wrong type fails its cast with
     * ClassCastException.
     */
    public final p0 build() {
        String str = "";
        if (((String) context) == null) {
            str = str + " type";
        }
        if (((List) primary) == null) {
            str = str + " frames";
        }
        if (((Integer) telephonyCallback) == null) {
            str = ConsentUtils.concatStrings(str, " overflowCount");
        }
        if (str.isEmpty()) {
            return new p0(
                    (String) context,
                    (String) connectionType,
                    (List) primary,
                    (o1) connectivityManager,
                    (Integer) telephonyCallback);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Needs primary to be a FirebaseInstanceId, and the other fields to hold the app id, sender
     * id, scope and iid callback. The method fills a Bundle from these and from the FirebaseApp
     * state, sends it through Rpc, and chains a continuation plus a success listener onto the
     * result.
     */
    public final Task sendRegistrationRequest() {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.primary;
        String appId = (String) this.context;
        String senderId = (String) this.connectionType;
        String scope = (String) this.connectivityManager;
        com.google.firebase.iid.m_2 iidCallback = (com.google.firebase.iid.m_2) this.telephonyCallback;
        com.google.firebase.crashlytics.internal.persistence.c_2 registrationRpc = firebaseInstanceId.new_;
        registrationRpc.getClass();
        Bundle bundle = new Bundle();
        bundle.putString("scope", scope);
        bundle.putString("sender", senderId);
        // The subtype entry repeats the sender id.
        bundle.putString("subtype", senderId);
        bundle.putString("appid", appId);
        com.google.firebase.g_2 firebaseApp = (com.google.firebase.g_2) registrationRpc.if_;
        firebaseApp.do_();
        bundle.putString("gmp_app_id", firebaseApp.for_.if_);
        bundle.putString("gmsv",
                Integer.toString(((com.google.firebase.iid.h_2) registrationRpc.for_).case_()));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((com.google.firebase.iid.h_2) registrationRpc.for_).if_());
        bundle.putString("app_ver_name", ((com.google.firebase.iid.h_2) registrationRpc.for_).for_());
        bundle.putString("firebase-app-name-hash", registrationRpc.native__2());

        // Tasks.await blocks until the installations task finishes, so this method must not run on
        // the main thread. If the wait fails or is interrupted, the auth header is left out and
        // the request still goes ahead.
        try {
            String authToken = ((com.google.firebase.installations.a_2) Tasks.await(((com.google.firebase.installations.f) (com.google.firebase.installations.g_2) registrationRpc.else_).new_())).do_;
            // TextUtils.isEmpty treats both null and an empty token as absent.
            if (!TextUtils.isEmpty(authToken)) {
                bundle.putString("Goog-Firebase-Installations-Auth", authToken);
            }
        } catch (ExecutionException | InterruptedException e) {
            // Ignore
        }
        bundle.putString("cliv", "fiid-21.1.0");

        com.google.firebase.heartbeatinfo.g_2 heartBeatController = (com.google.firebase.heartbeatinfo.g_2) ((com.google.firebase.inject.c_2) registrationRpc.case_).get();
        com.google.firebase.platforminfo.b platformInfo = ((com.google.firebase.platforminfo.b) ((com.google.firebase.inject.c_2) registrationRpc.try_).get());
        // Heartbeat headers are added only when both providers return objects and the heartbeat is
        // something other than NONE.
        if (!(heartBeatController == null || platformInfo == null)) {
            HeartBeatInfo$HeartBeat heartBeat = ((com.google.firebase.heartbeatinfo.d) heartBeatController).do_();
            if (heartBeat != HeartBeatInfo$HeartBeat.NONE) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(heartBeat.getCode()));
                bundle.putString("Firebase-Client", platformInfo.do_());
            }
        }
        Task task = registrationRpc.while_(((Rpc) registrationRpc.new_).send(bundle));
        // The continuation gets the instance, sender id, scope and app id for the success step.
        // iidCallback goes to the final success listener instead.
        com.google.firebase.messaging.q_2 continuation = new com.google.firebase.messaging.q_2();
        continuation.final_ = firebaseInstanceId;
        continuation.do_ = senderId;
        continuation.package__2 = scope;
        continuation.private_ = appId;
        return task.onSuccessTask(firebaseInstanceId.do_, continuation).addOnSuccessListener(com.google.firebase.iid.d.do_, new com.google.firebase.iid.e_2(firebaseInstanceId, iidCallback));
    }

    /**
     * Sets connectionType right away for Wi-Fi, Ethernet, no active network, and cellular before
     * Android R. On Android R and later with READ_PHONE_STATE granted, it only registers a
     * listener, and connectionType keeps its previous value until that listener fires.
     */
    public final void updateConnectionType() {
        POBNetworkMonitor$ConnectionType connectionType;
        // The null check comes first, so without a ConnectivityManager the permission check on the
        // context is never reached.
        if ((ConnectivityManager) this.connectivityManager == null ||
                ((Context) this.context)
                        .checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) !=
                        PackageManager.PERMISSION_GRANTED) {
            this.connectionType = POBNetworkMonitor$ConnectionType.UNKNOWN;
            return;
        }

        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.connectivityManager).getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                connectionType = POBNetworkMonitor$ConnectionType.WIFI;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager telephonyManager =
                        (TelephonyManager) ((Context) this.context).getSystemService(Context.TELEPHONY_SERVICE);
                // Without a telephony service the generation cannot be read, so the result is
                // CELLULAR_NETWORK_UN.
                if (telephonyManager == null) {
                    this.connectionType = POBNetworkMonitor$ConnectionType.CELLULAR_NETWORK_UN;
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    boolean isReadPhoneStatePermissionAvailable =
                            ((Context)this.context).checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
                            PackageManager.PERMISSION_GRANTED;
                    if (!isReadPhoneStatePermissionAvailable) {
                        this.connectionType = POBNetworkMonitor$ConnectionType.CELLULAR_NETWORK_UN;
                        POBLog.warn("POBNetworkMonitor",
                                "Not able fetch connection type due to android.permission.READ_PHONE_STATE permission is not available for the app!");
                        return;
                    }

                    try {
                        // The callback is stored in telephonyCallback before registering, so it
                        // can find and unregister itself on its first update.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // All calls share one single-thread executor for the callback.
                            ExecutorService executor = DISPLAY_INFO_EXECUTOR;
                            DisplayInfoCallback callback =
                                    new DisplayInfoCallback(new com.google.firebase.installations.b(this, telephonyManager, 3, 0));
                            this.telephonyCallback = callback;
                            telephonyManager.registerTelephonyCallback(executor, callback);
                            return;
                        }

                        // Only Android R reaches this branch, because Android S and later returned
                        // above.
                        LegacyDisplayInfoListener legacyDisplayInfoListener =
                                new LegacyDisplayInfoListener(this, telephonyManager);
                        telephonyManager.listen(
                                legacyDisplayInfoListener,
                                PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED);

                        return;
                    } catch (SecurityException | IllegalStateException e) {
                        this.connectionType = POBNetworkMonitor$ConnectionType.CELLULAR_NETWORK_UN;
                        POBLog.warn("POBNetworkMonitor" , "Not able fetch connection type due to " + e.getMessage());
                        return;
                    }
                }

                // Before Android R the base network type is mapped directly: NETWORK_TYPE_NR gives
                // 5G, and any unlisted type gives CELLULAR_NETWORK_UN.
                switch (telephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        connectionType = POBNetworkMonitor$ConnectionType.CELLULAR_NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        connectionType = POBNetworkMonitor$ConnectionType.CELLULAR_NETWORK_4G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        connectionType = POBNetworkMonitor$ConnectionType.CELLULAR_NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        connectionType = POBNetworkMonitor$ConnectionType.CELLULAR_NETWORK_5G;
                        break;
                    default:
                        connectionType = POBNetworkMonitor$ConnectionType.CELLULAR_NETWORK_UN;
                }
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                connectionType = POBNetworkMonitor$ConnectionType.ETHERNET;
            } else {
                // Any other active network type returns without writing, so connectionType keeps
                // its previous value.
                return;
            }
        } else {
            // When there is no active network, the type is UNKNOWN.
            connectionType = POBNetworkMonitor$ConnectionType.UNKNOWN;
        }
        this.connectionType = connectionType;
    }
}
