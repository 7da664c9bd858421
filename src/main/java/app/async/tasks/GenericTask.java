/*
 * Wraps five arguments and a caseType chosen by the caller into a Runnable that later forwards
 * them to one of six calls. Case 0 parses IAB text from a Retrofit response with an IabParser
 * built from the host's context. If a callback was given, it then posts a SuccessCallbackTask with
 * kind 1 to the supplied Handler, so the callback runs on that Handler's thread. Cases 1 to 4 cast
 * the slots and pass them straight to static methods, and any other caseType takes the default
 * branch.
 */
package app.async.tasks;

import app.callbacks.IabParser;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.protos.Sdk;

import java.util.List;

import retrofit2.Response;

public final class GenericTask implements Runnable{
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Unlike DispatchTask, the caller passes this value. A value outside 0 to 4 runs the
     * initializer call in default instead of throwing.
     */
    public final int caseType;

    public GenericTask(Object first, Object second, Object third, Object fourth, Object fifth, int caseType) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.caseType = caseType;
    }

    @Override
    public final void run() {
        switch (caseType) {
            // Written first, but it is taken only when no case label matches.
            default:
                VungleInitializer.new_((Context) first, (String) second, (VungleInitializer) third, (InitializationListener) fourth, (kotlin.e_2) fifth);
                return;
            case 0:
                IabDataHost iabDataHost = (IabDataHost) first;
                Response response = (Response) second;
                OTCallback callback = (OTCallback) third;
                Handler handler = (Handler) fourth;
                OTResponse otResponse = (OTResponse) fifth;
                iabDataHost.getClass();
                OTLogger.do_(4, "NetworkRequestHandler", "Parsing IAB data in BG thread.");
                Context context = iabDataHost.response.context;
                IabParser iabParser = new IabParser(context);
                // The body is cast to String, so the response must come from a converter that
                // yields a String. A null body reaches parse as null.
                iabParser.parse(context, (String) response.body());
                // Without a callback the parse still runs and nothing is posted. With one, handler
                // must be non-null, or post throws a NullPointerException.
                if (callback != null) {
                    OTLogger.do_(3, "NetworkRequestHandler", "Parsing IAB data complete, sending app callback.");
                    handler.post(new SuccessCallbackTask(callback, otResponse, 1));
                    return;
                }
                return;
            case 1:
                com.applovin.impl.a.a.a_2.new_((com.applovin.impl.a.a.a_2) first, (FrameLayout) second, (View) third, (ViewTreeObserver) fourth, (ViewTreeObserver.OnGlobalLayoutListener) fifth);
                return;
            case 2:
                MediationServiceImpl.for_((MediationServiceImpl) first, (com.applovin.impl.mediation.b.c_2) second, (com.applovin.impl.mediation.g_2) third, (Activity) fourth, (com.applovin.impl.mediation.ads.a_2.a_3) fifth);
                return;
            case 3:
                SmaatoSdkRepository.new_((SmaatoSdkRepository) first, (List) second, (String) third, (String) fourth, (String) fifth);
                return;
            case 4:
                AnalyticsClient.if_((Sdk.SDKError.Reason) first, (String) second, (String) third, (String) fourth, (String) fifth);
                return;
        }
    }
}
