/*
 * Builder for InternalNonBackupPersistentIds that starts from the default instance and forwards
 * clearId and setId to static helpers on the message class.
 */
package com.dormevan.concierge;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class InternalNonBackupPersistentIdsBuilder extends GeneratedMessageLite.Builder<InternalNonBackupPersistentIds, InternalNonBackupPersistentIdsBuilder> implements MessageLiteOrBuilder {
    public InternalNonBackupPersistentIdsBuilder() {
        super(InternalNonBackupPersistentIds.defaultInstance());
    }

    public final void clearId() {
        // Runs before each edit so changes hit the builder's own copy.
        copyOnWrite();
        InternalNonBackupPersistentIds.clearId(this.instance);
    }

    public final void setId(String id) {
        copyOnWrite();
        InternalNonBackupPersistentIds.setId(this.instance, id);
    }
}
