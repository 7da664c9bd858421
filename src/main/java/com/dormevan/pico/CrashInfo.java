package com.dormevan.pico;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite message kept in the crash.pb file: whether the app crashed since the flag was last
 * read (proto3: bool has_crashed = 1).
 */
public final class CrashInfo extends GeneratedMessageLite<CrashInfo, CrashInfoBuilder> implements MessageLiteOrBuilder {
    private static final CrashInfo DEFAULT_INSTANCE;
    private static volatile Parser<CrashInfo> PARSER;

    static {
        CrashInfo defaultInstance = new CrashInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CrashInfo.class, defaultInstance);
    }

    private boolean hasCrashed_;

    private CrashInfo() {
    }

    public boolean getHasCrashed() {
        return hasCrashed_;
    }

    static void setHasCrashed(CrashInfo message, boolean value) {
        message.hasCrashed_ = value;
    }

    public static CrashInfo parseFrom(java.io.InputStream input) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CrashInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CrashInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CrashInfo();
            case NEW_BUILDER:
                return new CrashInfoBuilder();
            case BUILD_MESSAGE_INFO:
                // One bool field, number 1.
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", new Object[] {"hasCrashed_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<CrashInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (CrashInfo.class) {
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
