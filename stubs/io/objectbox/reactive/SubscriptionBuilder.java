// Stand-in for ObjectBox's SubscriptionBuilder: delivers the query result now and after each write transaction.
package io.objectbox.reactive;

import io.objectbox.BoxStore;

import java.util.function.Supplier;

public class SubscriptionBuilder<T> {
    private final BoxStore store;
    private final Supplier<T> producer;
    private boolean single;

    public SubscriptionBuilder(BoxStore store, Supplier<T> producer) {
        this.store = store;
        this.producer = producer;
    }

    public SubscriptionBuilder<T> single() {
        single = true;
        return this;
    }

    public SubscriptionBuilder<T> weak() {
        return this;
    }

    public DataSubscription observer(DataObserver<T> observer) {
        final boolean[] canceled = {false};
        Runnable listener = () -> {
            if (!canceled[0]) observer.onData(producer.get());
        };
        DataSubscription subscription = new DataSubscription() {
            @Override
            public void cancel() {
                canceled[0] = true;
                store.internalRemoveChangeListener(listener);
            }

            @Override
            public boolean isCanceled() {
                return canceled[0];
            }
        };
        if (!single) store.internalAddChangeListener(listener);
        listener.run();
        return subscription;
    }
}
