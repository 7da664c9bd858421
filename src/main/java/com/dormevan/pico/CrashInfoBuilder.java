/*
 * Builds the crash-flag message starting from its default instance. setHasCrashed copies the
 * message on write before changing the flag, so messages already built from this builder stay
 * unchanged.
 */
package com.dormevan.pico;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder of CrashInfo: every mutator copies on write, then edits the instance.
 */
public final class CrashInfoBuilder extends GeneratedMessageLite.Builder<CrashInfo, CrashInfoBuilder> implements MessageLiteOrBuilder {
    CrashInfoBuilder() {
        super(CrashInfo.getDefaultInstance());
    }

    public boolean getHasCrashed() {
        return instance.getHasCrashed();
    }

    public CrashInfoBuilder setHasCrashed(boolean value) {
        copyOnWrite();
        CrashInfo.setHasCrashed(instance, value);
        return this;
    }
}
