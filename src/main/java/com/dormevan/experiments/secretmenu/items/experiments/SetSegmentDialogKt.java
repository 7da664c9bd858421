/*
 * Shows a dialog for choosing an experiment's segment. It builds two state holders and four
 * composable lambdas and hands them to AndroidAlertDialog_androidKt.do_. One holder starts from
 * experiment.experiment.segment and the other from false. The segment holder goes to both the
 * first and the fourth lambda, so they share one object, while the flag holder goes only to the
 * fourth. After the dialog call, a recompose scope, when present, gets an object built from the
 * same four arguments.
 */
package com.dormevan.experiments.secretmenu.items.experiments;

import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class SetSegmentDialogKt {
    
    public static final void SetSegmentDialog(final ExperimentItem experiment, final Function0 onDismiss,
                                              final Function1 onSegmentSelected, final Composer $composer,
                                              final int $changed) {
        final ComposerImpl composer = $composer.goto_(-90534287);
        composer.static_(-492369756);
        Object segmentValue = composer.switch_();
        // The holder is built from the experiment's segment only on the branch where switch_
        // returns Composer.Companion.do_, and is then passed to throw_. On other passes the
        // returned object is cast and reused, so it is not reseeded from experiment there.
        if(segmentValue == Composer.Companion.do_) {
            segmentValue = SnapshotStateKt.else_(experiment.experiment.segment);
            composer.throw_(segmentValue);
        }
        composer.i(false);
        final MutableState segment$delegate = (MutableState) segmentValue;
        composer.static_(-492369756);
        Object flagValue = composer.switch_();
        if(flagValue == Composer.Companion.do_) {
            flagValue = SnapshotStateKt.else_(false);
            composer.throw_(flagValue);
        }
        composer.i(false);
        // No branch checks $changed before this call, so the do_ call runs on every invocation.
        // The flags word moves bits 4 to 6 of $changed down to bits 1 to 3: $changed = 16 gives 16
        // >> 3 = 2, and 2 & 14 = 2, which is then ORed with 1772592.
        AndroidAlertDialog_androidKt.do_(onDismiss/* onDismiss */,
                                         ComposableLambdaKt.if_(composer, -314408775,
                                                                new SetSegmentDialogKt$SetSegmentDialog$1($changed,
                                                                                                          segment$delegate,
                                                                                                          onSegmentSelected)),
                              null,
                              ComposableLambdaKt.if_(composer, 30419387,
                                                     new SetSegmentDialogKt$SetSegmentDialog$2(onDismiss,
                                                                                               $changed)),
                              null,
                              ComposableLambdaKt.if_(composer, 375247549,
                                                     new SetSegmentDialogKt$SetSegmentDialog$3(
                                                             experiment)),
                              ComposableLambdaKt.if_(composer, 547661630,
                                                     new SetSegmentDialogKt$SetSegmentDialog$4((MutableState) flagValue, segment$delegate, experiment)),
                              null, 0L, 0L, 0L, 0L, 0.0f,
                              null, composer, ($changed >> 3 & 14) | 1772592,
                              0, 16276);
        RecomposeScopeImpl scope = composer.m();
        if(scope != null) {
            scope.new_ = new SetSegmentDialogKt$SetSegmentDialog$5(experiment, onDismiss,
                                                                    onSegmentSelected, $changed);
        }
    }
}
