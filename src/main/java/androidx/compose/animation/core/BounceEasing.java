/*
 * Maps animation progress through a bounce-out curve when type is 3, and returns the input
 * unchanged for every other type.
 */
package androidx.compose.animation.core;

public final class BounceEasing implements Easing {
    public final int type;

    public BounceEasing(int type) {
        this.type = type;
    }

    @Override // androidx.compose.animation.core.Easing
    public final float transform(float f) {
        switch (this.type) {
            case 3:
                // Bounce-out curve made of four parabolic segments.
                if (f < 0.36363637f) {
                    return 7.5625f * f * f;
                }
                // Each later segment is the same parabola shifted right and lifted. For example, f
                // = 0.5 gives 7.5625 × (−0.04545456)² + 0.75 ≈ 0.7656, f = 1 reaches about 1.0 in
                // the last segment, and f = 0 returns 0.
                if (f < 0.72727275f) {
                    float offset = f - 0.54545456f;
                    return (7.5625f * offset * offset) + 0.75f;
                } else if (f < 0.90909094f) {
                    float offset = f - 0.8181818f;
                    return (7.5625f * offset * offset) + 0.9375f;
                } else {
                    float offset = f - 0.95454544f;
                    return (7.5625f * offset * offset) + 0.984375f;
                }
            default:
                return f;
        }
    }
}
