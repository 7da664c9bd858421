/*
 * Builder for the backup-id message. Reads go straight to the wrapped instance, and the setter
 * copies that instance first, so edits never reach a message already built or the shared default.
 */
package com.dormevan.concierge;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder of InternalBackupPersistentIds: every mutator copies on write, then edits the instance.
 */
public final class InternalBackupPersistentIdsBuilder
        extends GeneratedMessageLite.Builder<InternalBackupPersistentIds, InternalBackupPersistentIdsBuilder>
        implements MessageLiteOrBuilder {
    InternalBackupPersistentIdsBuilder() {
        super(InternalBackupPersistentIds.getDefaultInstance());
    }

    public String getBackupPersistentId() {
        return instance.getBackupPersistentId();
    }

    /**
     * A null value throws NullPointerException in the message's static setter.
     */
    public InternalBackupPersistentIdsBuilder setBackupPersistentId(String value) {
        copyOnWrite();
        InternalBackupPersistentIds.setBackupPersistentId(instance, value);
        return this;
    }
}
