package com.dormevan.concierge;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite message of one stored external id (proto3: string value = 1; int64
 * expiration_timestamp = 2; int32 scope = 3).
 */
public final class ExternalId extends GeneratedMessageLite<ExternalId, ExternalIdBuilder> implements MessageLiteOrBuilder {
    private static final ExternalId DEFAULT_INSTANCE;
    private static volatile Parser<ExternalId> PARSER;

    static {
        ExternalId defaultInstance = new ExternalId();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ExternalId.class, defaultInstance);
    }

    private String value_ = "";
    private long expirationTimestamp_;
    private int scope_;

    private ExternalId() {
    }

    public String getValue() {
        return value_;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp_;
    }

    public int getScope() {
        return scope_;
    }

    static void setValue(ExternalId message, String value) {
        value.getClass();
        message.value_ = value;
    }

    static void setExpirationTimestamp(ExternalId message, long value) {
        message.expirationTimestamp_ = value;
    }

    static void setScope(ExternalId message, int value) {
        message.scope_ = value;
    }

    public static ExternalId getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ExternalIdBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ExternalId();
            case NEW_BUILDER:
                return new ExternalIdBuilder();
            case BUILD_MESSAGE_INFO:
                // Fields 1 (string, checked as UTF-8), 2 (int64) and 3 (int32).
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0002\u0003\u0004", new Object[] {"value_", "expirationTimestamp_", "scope_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ExternalId> parser = PARSER;
                if (parser == null) {
                    synchronized (ExternalId.class) {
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
