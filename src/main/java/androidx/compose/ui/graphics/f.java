package androidx.compose.ui.graphics;

import android.content.ClipData;
import android.graphics.RenderNode;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

/**
 * Static wrappers over platform content, render node and view translation calls. Both translation
 * methods use the same "android:text" key, so a value written to a request builder and one read
 * from a response share that key. The two Object-taking methods only cast to a platform callback
 * type. public_ has an empty body.
 */
public abstract class f {
    public static void public_() {
    }

    public static ContentInfo.Builder this_(ClipData clip, int source) {
        // Starts a ContentInfo builder from the clip and its source constant.
        return new ContentInfo.Builder(clip, source);
    }

    public static void extends_(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static TranslationResponseValue final_(ViewTranslationResponse response) {
        // Returns the response value stored under "android:text".
        return response.getValue("android:text");
    }

    public static void default_(RenderNode renderNode, android.graphics.RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    /**
     * Builds a translation request for the virtual view with this id under the given autofill id.
     */
    public static ViewTranslationRequest.Builder throw_(AutofillId automId, long virtualId) {
        return new ViewTranslationRequest.Builder(automId, virtualId);
    }

    public static void abstract_(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        // Stores the value under the same "android:text" key that final_ reads.
        builder.setValue("android:text", value);
    }

    public static ViewTranslationCallback super_(Object callback) {
        // Throws ClassCastException if the object is not a ViewTranslationCallback; this and goto_
        // do no other checks.
        return (ViewTranslationCallback) callback;
    }

    public static OutcomeReceiver goto_(Object callback) {
        return (OutcomeReceiver) callback;
    }
}
