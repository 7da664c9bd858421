package com.dormevan.concierge;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder of ExternalId: every mutator copies on write, then edits the instance.
 */
public final class ExternalIdBuilder extends GeneratedMessageLite.Builder<ExternalId, ExternalIdBuilder> implements MessageLiteOrBuilder {
    ExternalIdBuilder() {
        super(ExternalId.getDefaultInstance());
    }

    public String getValue() {
        return instance.getValue();
    }

    public ExternalIdBuilder setValue(String value) {
        copyOnWrite();
        ExternalId.setValue(instance, value);
        return this;
    }

    public long getExpirationTimestamp() {
        return instance.getExpirationTimestamp();
    }

    public ExternalIdBuilder setExpirationTimestamp(long value) {
        copyOnWrite();
        ExternalId.setExpirationTimestamp(instance, value);
        return this;
    }

    public int getScope() {
        return instance.getScope();
    }

    public ExternalIdBuilder setScope(int value) {
        copyOnWrite();
        ExternalId.setScope(instance, value);
        return this;
    }
}
