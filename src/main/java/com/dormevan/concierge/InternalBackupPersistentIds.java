package com.dormevan.concierge;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf-lite message kept in the internal_backup_persistent_ids.pb (auto-backed-up) file: the backup persistent id
 * (proto3: string backup_persistent_id = 1).
 */
public final class InternalBackupPersistentIds extends GeneratedMessageLite<InternalBackupPersistentIds, InternalBackupPersistentIdsBuilder> implements MessageLiteOrBuilder {
    private static final InternalBackupPersistentIds DEFAULT_INSTANCE;
    private static volatile Parser<InternalBackupPersistentIds> PARSER;

    static {
        InternalBackupPersistentIds defaultInstance = new InternalBackupPersistentIds();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(InternalBackupPersistentIds.class, defaultInstance);
    }

    private String backupPersistentId_ = "";

    private InternalBackupPersistentIds() {
    }

    /** Whether a non-empty id is stored (an empty string is the proto3 default). */
    public boolean hasBackupPersistentId() {
        return !backupPersistentId_.isEmpty();
    }

    public String getBackupPersistentId() {
        return backupPersistentId_;
    }

    static void setBackupPersistentId(InternalBackupPersistentIds message, String value) {
        value.getClass();
        message.backupPersistentId_ = value;
    }

    public static InternalBackupPersistentIds getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static InternalBackupPersistentIds defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static InternalBackupPersistentIds parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InternalBackupPersistentIdsBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InternalBackupPersistentIds();
            case NEW_BUILDER:
                return new InternalBackupPersistentIdsBuilder();
            case BUILD_MESSAGE_INFO:
                // One string field, number 1, checked as UTF-8.
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[] {"backupPersistentId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<InternalBackupPersistentIds> parser = PARSER;
                if (parser == null) {
                    synchronized (InternalBackupPersistentIds.class) {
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
