// Stand-in for ObjectBox's DataSubscription.
package io.objectbox.reactive;

public interface DataSubscription {
    void cancel();
}
