package com.dormevan.pico;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite message kept in the sessionInfo.pb file: the last session (proto3: string
 * session_id = 1; double duration_in_seconds = 2; bool has_been_logged = 3).
 */
public final class SessionInfo extends GeneratedMessageLite<SessionInfo, SessionInfoBuilder> implements MessageLiteOrBuilder {
    private static final SessionInfo DEFAULT_INSTANCE;
    private static volatile Parser<SessionInfo> PARSER;

    static {
        SessionInfo defaultInstance = new SessionInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SessionInfo.class, defaultInstance);
    }

    private String sessionId_ = "";
    private double durationInSeconds_;
    private boolean hasBeenLogged_;

    private SessionInfo() {
    }

    /** Whether a non-empty session id is stored (an empty string is the proto3 default). */
    public boolean hasSessionId() {
        return !sessionId_.isEmpty();
    }

    public String getSessionId() {
        return sessionId_;
    }

    public double getDurationInSeconds() {
        return durationInSeconds_;
    }

    public boolean getHasBeenLogged() {
        return hasBeenLogged_;
    }

    static void updateSessionId(SessionInfo message, String value) {
        value.getClass();
        message.sessionId_ = value;
    }

    static void updateDurationInSeconds(SessionInfo message, double value) {
        message.durationInSeconds_ = value;
    }

    static void updateHasBeenLogged(SessionInfo message, boolean value) {
        message.hasBeenLogged_ = value;
    }

    static SessionInfo defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static SessionInfo parseFrom(java.io.InputStream input) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SessionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SessionInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SessionInfo();
            case NEW_BUILDER:
                return new SessionInfoBuilder();
            case BUILD_MESSAGE_INFO:
                // Fields 1 (string, checked as UTF-8), 2 (double) and 3 (bool).
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0000\u0003\u0007", new Object[] {"sessionId_", "durationInSeconds_", "hasBeenLogged_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<SessionInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (SessionInfo.class) {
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
