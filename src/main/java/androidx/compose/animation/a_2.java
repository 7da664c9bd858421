/*
 * Builds the graphics-layer block for an enter/exit animation from up to three deferred
 * animations: alpha, scale and transform origin. Each animation is optional, and a missing one
 * leaves its animation data null in the final block. The enter and exit transitions supply the
 * target values for each animation. The origin used for the transform-origin animation is picked
 * from whichever transition has a scale, with the side matching the current state checked first.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.ui.graphics.TransformOrigin;

import kotlin.jvm.functions.Function1;

public final class a_2 implements GraphicsLayerBlockForEnterExit {
    public final Transition.DeferredAnimation do_;
    public final Transition.DeferredAnimation if_;
    public final Transition for_;
    public final EnterTransition new_;
    public final ExitTransition try_;
    public final Transition.DeferredAnimation case_;
    public a_2(Transition.DeferredAnimation alphaAnimation, Transition.DeferredAnimation scaleAnimation, Transition transition, EnterTransition enterTransition, ExitTransition exitTransition, Transition.DeferredAnimation transformOriginAnimation) {
        this.do_ = alphaAnimation;
        this.if_ = scaleAnimation;
        this.for_ = transition;
        this.new_ = enterTransition;
        this.try_ = exitTransition;
        this.case_ = transformOriginAnimation;
    }
    @Override
    public final Function1 init() {
        TwoWayConverter twoWayConverter = EnterExitTransitionKt.do_;
        Transition.DeferredAnimation.DeferredAnimationData transformOriginData = null;
        // Alpha targets come from the enter and exit transitions. This data is null when no alpha
        // animation was supplied.
        Transition.DeferredAnimation.DeferredAnimationData alphaData = this.do_ != null ? this.do_.do_(new EnterExitTransitionKt$createGraphicsLayerBlock$1$alpha$1(this.new_, this.try_), new EnterExitTransitionKt$createGraphicsLayerBlock$1$alpha$2(this.new_, this.try_)) : null;
        // Scale data is built the same way and is also null when no scale animation exists.
        Transition.DeferredAnimation.DeferredAnimationData scaleData = this.if_ != null ? this.if_.do_(new EnterExitTransitionKt$createGraphicsLayerBlock$1$scale$1(this.new_, this.try_), new EnterExitTransitionKt$createGraphicsLayerBlock$1$scale$2(this.new_, this.try_)) : null;
        // Prefer the scale origin of the side being entered from, falling back to the other side.
        TransformOrigin origin;
        // In PreEnter the enter transition's scale origin is checked first; in any other state the
        // exit transition's is. For example, in PreEnter with no enter scale but an exit scale,
        // the exit scale's origin is used. With no scale on either side the origin stays null.
        if (this.for_.do_.do_() == EnterExitState.PreEnter) {
            Scale enterScale = this.new_.do_().new_;
            if (enterScale != null) {
                origin = new TransformOrigin(enterScale.if_);
            } else {
                Scale exitScale = this.try_.do_().new_;
                origin = exitScale != null ? new TransformOrigin(exitScale.if_) : null;
            }
        } else {
            Scale exitScale = this.try_.do_().new_;
            if (exitScale != null) {
                origin = new TransformOrigin(exitScale.if_);
            } else {
                Scale enterScale = this.new_.do_().new_;
                origin = enterScale != null ? new TransformOrigin(enterScale.if_) : null;
            }
        }
        Transition.DeferredAnimation deferredAnimation = this.case_;
        if (deferredAnimation != null) {
            // The chosen origin, which may be null, is passed together with both transitions to
            // build the origin targets.
            transformOriginData = deferredAnimation.do_(EnterExitTransitionKt$createGraphicsLayerBlock$1$transformOrigin$1.do_, new EnterExitTransitionKt$createGraphicsLayerBlock$1$transformOrigin$2(origin, this.new_, this.try_));
        }
        // The returned block holds the three data objects, and any of them can be null.
        return new EnterExitTransitionKt$createGraphicsLayerBlock$1$block$1(alphaData, scaleData, transformOriginData);
    }
}
