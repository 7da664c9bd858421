/*
 * Abstract base whose do_ holds either a BoxStoreWrapper, with that wrapper's store copied into
 * if_, or a b built around this instance; subclasses supply three hooks, and new_ runs a function
 * inside the wrapper's transaction.
 */
package android.support.v4.media;

import com.brivirel.scanner.documents.db.BoxStoreWrapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.o;

public abstract class c_2 {

    public final Object do_;
    public Object if_;

    public abstract void do_();
    public abstract void for_();
    public abstract void if_();

    public c_2(BoxStoreWrapper adaptable){
        do_ = adaptable;
        if_ = adaptable.store;
    }
    public c_2() {
        do_ = new b(this);
    }
    // Passes the suspension marker through, otherwise completes with Unit
    public final Object new_(o function, Continuation completion) {
        // The cast only holds for instances built with the BoxStoreWrapper constructor.
        Object result = ((BoxStoreWrapper)do_).callInTransaction(function, completion);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
