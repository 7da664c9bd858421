package com.dormevan.concierge;

import com.google.protobuf.n5;
import com.google.protobuf.u7;

/**
 * Every mutator calls copyOnWrite first and then edits this.instance; new setters must keep that
 * order.
 */
public final class InternalNonBackupPersistentIdsBuilder extends n5 implements u7 {
    public InternalNonBackupPersistentIdsBuilder() {
        // A builder always starts from the default message.
        super(InternalNonBackupPersistentIds.defaultInstance());
    }

    public final void clearId() {
        copyOnWrite();
        InternalNonBackupPersistentIds.clearId((InternalNonBackupPersistentIds) this.instance);
    }

    public final void setId(String str) {
        copyOnWrite();
        InternalNonBackupPersistentIds.setId((InternalNonBackupPersistentIds) this.instance, str);
    }
}
