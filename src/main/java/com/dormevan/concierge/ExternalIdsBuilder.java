package com.dormevan.concierge;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder of ExternalIds: every mutator copies on write, then edits the instance.
 */
public final class ExternalIdsBuilder extends GeneratedMessageLite.Builder<ExternalIds, ExternalIdsBuilder> implements MessageLiteOrBuilder {
    ExternalIdsBuilder() {
        super(ExternalIds.getDefaultInstance());
    }

    public ExternalIdsBuilder setAaid(ExternalId value) {
        copyOnWrite();
        ExternalIds.setAaid(instance, value);
        return this;
    }

    public ExternalIdsBuilder clearAaid() {
        copyOnWrite();
        ExternalIds.clearAaid(instance);
        return this;
    }

    public ExternalIdsBuilder setAppsetid(ExternalId value) {
        copyOnWrite();
        ExternalIds.setAppsetid(instance, value);
        return this;
    }

    public ExternalIdsBuilder clearAppsetid() {
        copyOnWrite();
        ExternalIds.clearAppsetid(instance);
        return this;
    }
}
