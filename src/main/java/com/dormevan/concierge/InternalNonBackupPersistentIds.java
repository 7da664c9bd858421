package com.dormevan.concierge;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf-lite message kept in the non-backup persistent ids file (never backed up) file: the non-backup persistent id
 * (proto3: string non_backup_persistent_id = 1).
 */
public final class InternalNonBackupPersistentIds extends GeneratedMessageLite<InternalNonBackupPersistentIds, InternalNonBackupPersistentIdsBuilder> implements MessageLiteOrBuilder {
    private static final InternalNonBackupPersistentIds DEFAULT_INSTANCE;
    private static volatile Parser<InternalNonBackupPersistentIds> PARSER;

    static {
        InternalNonBackupPersistentIds defaultInstance = new InternalNonBackupPersistentIds();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(InternalNonBackupPersistentIds.class, defaultInstance);
    }

    private String nonBackupPersistentId_ = "";

    private InternalNonBackupPersistentIds() {
    }

    /** Whether a non-empty id is stored (an empty string is the proto3 default). */
    public boolean hasNonBackupPersistentId() {
        return !nonBackupPersistentId_.isEmpty();
    }

    public String getNonBackupPersistentId() {
        return nonBackupPersistentId_;
    }

    static void setId(InternalNonBackupPersistentIds message, String value) {
        value.getClass();
        message.nonBackupPersistentId_ = value;
    }

    static void clearId(InternalNonBackupPersistentIds message) {
        message.nonBackupPersistentId_ = DEFAULT_INSTANCE.getNonBackupPersistentId();
    }

    public static InternalNonBackupPersistentIds getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static InternalNonBackupPersistentIds defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static InternalNonBackupPersistentIds parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InternalNonBackupPersistentIdsBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InternalNonBackupPersistentIds();
            case NEW_BUILDER:
                return new InternalNonBackupPersistentIdsBuilder();
            case BUILD_MESSAGE_INFO:
                // One string field, number 1, checked as UTF-8.
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[] {"nonBackupPersistentId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<InternalNonBackupPersistentIds> parser = PARSER;
                if (parser == null) {
                    synchronized (InternalNonBackupPersistentIds.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
