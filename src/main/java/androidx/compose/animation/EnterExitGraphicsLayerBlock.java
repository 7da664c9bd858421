/*
 * Builds the graphics-layer function that animates alpha, scale and scale pivot for content
 * entering or leaving. init() binds each deferred animation that is present to functions built
 * from the enter and exit transitions, and leaves the data null for any animation that is absent.
 * The scale pivot is chosen from the transition's current state at the moment init() runs, so a
 * call after a state change may pick a different origin. The three animation data objects, any of
 * which may be null, are passed together to the returned block.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.Transition;
import androidx.compose.ui.graphics.TransformOrigin;

import kotlin.jvm.functions.Function1;

public final class EnterExitGraphicsLayerBlock implements GraphicsLayerBlockForEnterExit {
    public final Transition.DeferredAnimation alphaAnimation;
    public final EnterTransition enter;
    public final ExitTransition exit;
    public final Transition.DeferredAnimation scaleAnimation;
    public final Transition.DeferredAnimation transformOriginAnimation;
    public final Transition transition;

    /**
     * Parameters arrive in the order alpha, scale, transition, enter, exit, transform origin,
     * which differs from the field order, so callers must pass them in exactly this order.
     */
    public EnterExitGraphicsLayerBlock(Transition.DeferredAnimation deferredAnimation, Transition.DeferredAnimation deferredAnimation2, Transition transition, EnterTransition enterTransition, ExitTransition exitTransition, Transition.DeferredAnimation deferredAnimation3) {
        this.alphaAnimation = deferredAnimation;
        this.scaleAnimation = deferredAnimation2;
        this.transition = transition;
        this.enter = enterTransition;
        this.exit = exitTransition;
        this.transformOriginAnimation = deferredAnimation3;
    }

    @Override // androidx.compose.animation.GraphicsLayerBlockForEnterExit
    public final Function1 init() {
        TransformOrigin transformOrigin;
        Transition.DeferredAnimation.DeferredAnimationData deferredAnimationData;
        Transition.DeferredAnimation.DeferredAnimationData deferredAnimationData2;
        final EnterTransition enterTransition = this.enter;
        final ExitTransition exitTransition = this.exit;
        Transition.DeferredAnimation deferredAnimation = this.alphaAnimation;
        // A null animation means the property is not animated: its data stays null and the
        // returned block receives null for it.
        if (deferredAnimation != null) {
            deferredAnimationData = deferredAnimation.animate(new EnterExitTransitionKt$createGraphicsLayerBlock$1$alpha$1(enterTransition, exitTransition),
                    new EnterExitTransitionKt$createGraphicsLayerBlock$1$alpha$2(enterTransition, exitTransition));
        } else {
            deferredAnimationData = null;
        }
        Transition.DeferredAnimation deferredAnimation2 = this.scaleAnimation;
        if (deferredAnimation2 != null) {
            deferredAnimationData2 = deferredAnimation2.animate(new EnterExitTransitionKt$createGraphicsLayerBlock$1$scale$1(enterTransition, exitTransition),
                    new EnterExitTransitionKt$createGraphicsLayerBlock$1$scale$2(enterTransition, exitTransition));
        } else {
            deferredAnimationData2 = null;
        }
        Transition transition = this.transition;
        // Before entering, the enter transition's scale pivot wins and the exit's is the fallback;
        // in any other state the preference is reversed. For example, if only the exit transition
        // defines a scale, its origin is used in both branches, and if neither defines one,
        // transformOrigin stays null.
        if (transition.transitionState.getCurrentState() == EnterExitState.PreEnter) {
            Scale scale = enterTransition.getData().scale;
            if (scale != null) {
                transformOrigin = new TransformOrigin(scale.transformOrigin);
            } else {
                Scale scale2 = exitTransition.getData().scale;
                transformOrigin = scale2 != null ? new TransformOrigin(scale2.transformOrigin) : null;
            }
        } else {
            Scale scale3 = exitTransition.getData().scale;
            if (scale3 != null) {
                transformOrigin = new TransformOrigin(scale3.transformOrigin);
            } else {
                Scale scale4 = enterTransition.getData().scale;
                transformOrigin = scale4 != null ? new TransformOrigin(scale4.transformOrigin) : null;
            }
        }
        Transition.DeferredAnimation deferredAnimation3 = this.transformOriginAnimation;
        // In Compose's DeferredAnimation.animate the first argument is the transition spec, here a
        // shared instance that ignores the transitions, and the second maps each state to a target
        // value, here capturing the chosen origin (possibly null) and both transitions.
        Transition.DeferredAnimation.DeferredAnimationData transformOriginData = deferredAnimation3 != null ? deferredAnimation3.animate(EnterExitTransitionKt$createGraphicsLayerBlock$1$transformOrigin$1.INSTANCE, new EnterExitTransitionKt$createGraphicsLayerBlock$1$transformOrigin$2(transformOrigin, enterTransition, exitTransition)) : null;
        return new EnterExitTransitionKt$createGraphicsLayerBlock$1$block$1(deferredAnimationData, deferredAnimationData2, transformOriginData);
    }
}
