/*
 * Wraps a Kotlin one-argument function so platform code that takes a DoubleUnaryOperator can call
 * it; applyAsDouble boxes the input, invokes the function and unboxes its Number result.
 */
package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin (Double) -> Double function to DoubleUnaryOperator; every kind behaves the same.
 */
public final class d implements DoubleUnaryOperator {

    public final int do_;
    public final Function1 if_;

    public d(int kind, Function1 function) {
        this.do_ = kind;
        this.if_ = function;

    }

    @Override
    public final double applyAsDouble(double value) {
        switch(do_) {
            case 0:
                // The cast throws ClassCastException if the function returns a non-Number.
                return ((Number) if_.invoke(value)).doubleValue();
            case 1:
            default:
                return ((Number) if_.invoke(value)).doubleValue();
        }
    }
}
