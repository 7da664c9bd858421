/*
 * Packs up to six arguments into one Runnable so that one of three fixed calls can run later, for
 * example on a background thread or a Handler. Each constructor sets caseType to 0, 1 or 2 and
 * fills the shared untyped slots in its own order. run switches on caseType, casts each slot back
 * to the type that constructor stored, and forwards it. A constructor's slot mapping and its run
 * branch must change together, or the casts fail at run time.
 */
package app.async.tasks;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.vungle.ads.internal.ui.VungleWebClient;
import com.vungle.ads.internal.ui.view.WebViewAPI;

import kotlinx.serialization.json.s;

import retrofit2.Response;

public final class DispatchTask implements Runnable{
    /**
     * Untyped slots shared by all three cases. What each one holds depends on caseType, so read
     * them only through the matching run branch.
     */
    public final Object component1;
    public final Object component2;
    public final String component3;
    public final Object component4;
    public final Object component5;
    public final Object component6;
    /**
     * Fixed by whichever constructor ran: 0 for the app-data parse, 1 for the fullscreen-ad call,
     * 2 for the web client call.
     */
    public final int caseType;

    public DispatchTask(AppDataParser appDataParser, Response response, String requestType, OTCallback callback, Handler fallbackHandler, OTPublishersHeadlessSDK sdk) {
        caseType = 0;
        component1 = appDataParser;
        component2 = response;
        component3 = requestType;
        component4 = callback;
        component5 = fallbackHandler;
        component6 = sdk;
    }
    
    public DispatchTask(MaxFullscreenAdImpl maxFullscreenAdImpl, String str, String str2, Activity activity, ViewGroup viewGroup, Lifecycle lifecycle) {
        caseType = 1;
        component1 = maxFullscreenAdImpl;
        // The first string goes into component3 and the second into component2. run reads them
        // back in the same crossed order, so the argument order is kept.
        component3 = str;
        component2 = str2;
        component4 = activity;
        component5 = viewGroup;
        component6 = lifecycle;
    }

    public DispatchTask(WebViewAPI.MraidDelegate mraidDelegate, String str, s payload, Handler handler, VungleWebClient vungleWebClient, WebView webView) {
        caseType = 2;
        component1 = mraidDelegate;
        component3 = str;
        component2 = payload;
        component5 = handler;
        component4 = vungleWebClient;
        component6 = webView;
    }

    @Override
    public final void run() {
        switch(caseType) {
            case 0:
                AppDataParser appDataParser = (AppDataParser) component1;
                Response response = (Response) component2;
                String requestType = component3;
                OTCallback callback = (OTCallback) component4;
                Handler fallbackHandler = (Handler) component5;
                OTPublishersHeadlessSDK sdk = (OTPublishersHeadlessSDK) component6;
                // Calling getClass() throws a NullPointerException at once if the parser slot is
                // null, before the log line and the parse call.
                appDataParser.getClass();
                OTLogger.do_(4, "NetworkRequestHandler", "parsing appdata in BG thread");
                appDataParser.appDataHandler.parseAppData(response, requestType, callback, fallbackHandler, sdk, true);
                return;
            case 1:
                MaxFullscreenAdImpl.try_((MaxFullscreenAdImpl) component1, component3, (String) component2, (Activity) component4, (ViewGroup) component5, (Lifecycle) component6);
                return;
            default:
                VungleWebClient.do_((WebViewAPI.MraidDelegate) component1, component3, (s) component2, (Handler) component5, (VungleWebClient) component4, (WebView) component6);
        }
    }
}
