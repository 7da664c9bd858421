/*
 * Forwards single calls for view translation, content receiving and render effects: building a
 * ViewTranslationRequest and setting or reading its text value, casting untyped objects to
 * OutcomeReceiver or ViewTranslationCallback, filling a ContentInfo.Builder, and attaching a
 * RenderEffect to a RenderNode. abstract_ takes a builder such as the one super_ returns, and the
 * builder from this_ can be passed to extends_, default_ and throws_.
 */
package androidx.compose.ui.graphics;

import android.content.ClipData;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

/**
 * Static wrappers around view translation, ContentInfo and RenderNode calls.
 */
public abstract class f {

    public static void native_() { }

    public static ViewTranslationRequest.Builder super_(
            AutofillId id,
            long requestFlags
    ) {
        return new ViewTranslationRequest.Builder(id, requestFlags);
    }

    public static void abstract_(
            ViewTranslationRequest.Builder builder,
            TranslationRequestValue value
    ) {
        // The key "android:text" is the same literal const_ reads, so a text value set on a
        // request is looked up under that key in the response.
        builder.setValue("android:text", value);
    }

    public static TranslationResponseValue const_(
            ViewTranslationResponse response
    ) {
        return response.getValue("android:text");
    }

    public static OutcomeReceiver goto_(
            Object receiver
    ) {
        // The cast throws ClassCastException when the object is not an OutcomeReceiver, while null
        // passes through unchanged.
        return (OutcomeReceiver) receiver;
    }

    public static ViewTranslationCallback final_(
            Object receiver
    ) {
        return (ViewTranslationCallback) receiver;
    }

    public static void extends_(
            ContentInfo.Builder builder,
            Bundle extras
    ) {
        builder.setExtras(extras);
    }

    public static void default_(
            ContentInfo.Builder builder,
            Uri linkUri
    ) {
        builder.setLinkUri(linkUri);
    }
    public static void throws_(
            ContentInfo.Builder builder,
            int flags
    ) {
        builder.setFlags(flags);
    }

    public static ContentInfo.Builder this_(
            ClipData clip,
            int source
    ) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void switch_(
            RenderNode node,
            RenderEffect effect
    ) {
        node.setRenderEffect(effect);
    }
}
