// Stand-in for ObjectBox's SubscriptionBuilder: delivers the query result now and after each write transaction.
package io.objectbox.reactive;

import io.objectbox.BoxStore;

import java.util.function.Supplier;

public class SubscriptionBuilder<T> {
    private final BoxStore store;
    private final Supplier<T> producer;

    public SubscriptionBuilder(BoxStore store, Supplier<T> producer) {
        this.store = store;
        this.producer = producer;
    }

    public DataSubscription observer(DataObserver<T> observer) {
        final boolean[] canceled = {false};
        Runnable listener = () -> {
            if (!canceled[0]) observer.onData(producer.get());
        };
        DataSubscription subscription = () -> {
            canceled[0] = true;
            store.internalRemoveChangeListener(listener);
        };
        store.internalAddChangeListener(listener);
        // Notifies at once on this thread; ObjectBox notifies on a background thread by default.
        listener.run();
        return subscription;
    }
}
