package com.dormevan.concierge;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf-lite message kept in the external ids file: the AAID and the app set id (proto3:
 * ExternalId aaid = 1; ExternalId appsetid = 2).
 */
public final class ExternalIds extends GeneratedMessageLite<ExternalIds, ExternalIdsBuilder> implements MessageLiteOrBuilder {
    private static final ExternalIds DEFAULT_INSTANCE;
    private static volatile Parser<ExternalIds> PARSER;

    static {
        ExternalIds defaultInstance = new ExternalIds();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ExternalIds.class, defaultInstance);
    }

    private ExternalId aaid_;
    private ExternalId appsetid_;

    private ExternalIds() {
    }

    public boolean hasAaid() {
        return aaid_ != null;
    }

    public ExternalId getAaid() {
        return aaid_ == null ? ExternalId.getDefaultInstance() : aaid_;
    }

    public boolean hasAppsetid() {
        return appsetid_ != null;
    }

    public ExternalId getAppsetid() {
        return appsetid_ == null ? ExternalId.getDefaultInstance() : appsetid_;
    }

    static void setAaid(ExternalIds message, ExternalId value) {
        value.getClass();
        message.aaid_ = value;
    }

    static void clearAaid(ExternalIds message) {
        message.aaid_ = null;
    }

    static void setAppsetid(ExternalIds message, ExternalId value) {
        value.getClass();
        message.appsetid_ = value;
    }

    static void clearAppsetid(ExternalIds message) {
        message.appsetid_ = null;
    }

    public static ExternalIds getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ExternalIds parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ExternalIdsBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ExternalIds();
            case NEW_BUILDER:
                return new ExternalIdsBuilder();
            case BUILD_MESSAGE_INFO:
                // Two message fields, numbers 1 and 2, present when set.
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t", new Object[] {"aaid_", "appsetid_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ExternalIds> parser = PARSER;
                if (parser == null) {
                    synchronized (ExternalIds.class) {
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
