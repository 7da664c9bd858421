/*
 * Adapts a Kotlin Function1 to DoubleUnaryOperator by boxing the input double and unboxing the
 * Number it returns.
 */
package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class d implements DoubleUnaryOperator {
    public final int do_;
    public final Function1 if_;

    public d(int mode, Function1 function) {
        this.do_ = mode;
        this.if_ = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        // Both branches make the same call, so any mode gives the same result. A non-Number return
        // throws ClassCastException.
        switch (this.do_) {
            case 0:
                return ((Number) this.if_.invoke(d)).doubleValue();
            default:
                return ((Number) this.if_.invoke(d)).doubleValue();
        }
    }
}
