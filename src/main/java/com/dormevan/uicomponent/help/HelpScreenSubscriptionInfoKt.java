/*
 * Composable that draws the subscription part of the help screen: a bold heading followed by a
 * body text. The manage-link string is resolved once and used twice. It is the body's single
 * format argument, and it also goes into the click handler of the body's one "link" segment,
 * together with the current Context. On recomposition the function reruns through the recompose
 * scope registered at the end.
 */
package com.dormevan.uicomponent.help;

import android.content.Context;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.dormevan.android.ui.AnnotatedTextKt;
import com.dormevan.android.ui.AnnotatedTextSegment;
import com.dormevan.android.ui.ChildNode;
import com.dormevan.ui.component.help.HelpStrings;

import java.util.Collections;

public abstract class HelpScreenSubscriptionInfoKt {
    public static final void HelpScreenSubscriptionInfo(Composer composer, int changed) {
        ComposerImpl impl = composer.else_(1387719586);
        // With no changed flags and a composer that allows skipping, there is nothing new to draw,
        // so the whole group is skipped.
        if (changed == 0 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // In this function the Context is only captured by the link's click handler.
            Context context = (Context) impl.consume(AndroidCompositionLocals_androidKt.if_);
            Object[] formatArgs = new Object[1];
            String link = StringResources_androidKt.do_(HelpStrings.subscription_manage_link, impl);
            String heading = StringResources_androidKt.do_(HelpStrings.subscription_heading, impl);
            FontWeight bold = FontWeight.instanceof_;
            formatArgs[0] = link;
            TextKt.if_(heading, null, 0L, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl,
                    196608, 0, 131038);
            String content = StringResources_androidKt.if_(HelpStrings.subscription_content, formatArgs, impl);
            ChildNode node = new ChildNode(true, false, false, false,
                    new HelpScreenSubscriptionInfoKt$HelpScreenSubscriptionInfo$1(context, link), 126);
            AnnotatedTextKt.AnnotatedText(content, null, 0L, null, null,
                    Collections.singletonList(new AnnotatedTextSegment("link", node)), impl, 0, 30);
        }
        // Registers a lambda holding the same changed value so the composable can be called again
        // on recomposition.
        RecomposeScopeImpl scope = impl.k();
        if (scope != null) {
            scope.new_ = new HelpScreenSubscriptionInfoKt$HelpScreenSubscriptionInfo$2(changed);
        }
    }
}
