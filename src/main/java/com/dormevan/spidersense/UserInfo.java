package com.dormevan.spidersense;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.k4;
import com.google.protobuf.n0;
import com.google.protobuf.o5;
import com.google.protobuf.p8;
import com.google.protobuf.u5;
import com.google.protobuf.u7;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UserInfo extends u5<UserInfo, UserInfoBuilder> implements u7 {
    private static final UserInfo DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile p8<UserInfo> PARSER;
    private int bitField0_;
    private String id_ = "";

    private UserInfo() {
    }

    private void clearId() {
        this.bitField0_ &= -2;
        this.id_ = getDefaultInstance().getId();
    }

    public static void accessSetId(UserInfo info, String id) {
        info.setId(id);
    }

    public static UserInfo accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserInfoBuilder newBuilder() {
        return (UserInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UserInfo parseDelimitedFrom(InputStream input) throws IOException {
        return (UserInfo) u5.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static p8<UserInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setId(String id) {
        id.getClass();
        this.bitField0_ |= 1;
        this.id_ = id;
    }

    private void setIdBytes(ByteString id) {
        com.google.protobuf.c_2.checkByteStringIsUtf8(id);
        this.id_ = id.toStringUtf8();
        this.bitField0_ |= 1;
    }

    @Override // com.google.protobuf.u5
    public final Object dynamicMethod(GeneratedMessageLite$MethodToInvoke method, Object arg0, Object arg1) {
        p8<UserInfo> parser = null;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserInfo();
            case NEW_BUILDER:
                return new UserInfoBuilder();
            case BUILD_MESSAGE_INFO:
                return u5.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1208\u0000", new Object[]{"bitField0_", "id_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                p8<UserInfo> cachedParser = PARSER;
                if (cachedParser == null) {
                    synchronized (UserInfo.class) {
                        UserInfo defaultInstance = DEFAULT_INSTANCE;
                        parser = PARSER;
                        if (parser == null) {
                            parser = new o5<>(defaultInstance);
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return cachedParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getId() {
        return this.id_;
    }

    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    static {
        UserInfo instance = new UserInfo();
        DEFAULT_INSTANCE = instance;
        u5.registerDefaultInstance(UserInfo.class, instance);
    }

    public static UserInfoBuilder newBuilder(UserInfo prototype) {
        return (UserInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UserInfo parseDelimitedFrom(InputStream input, k4 extensionRegistry) throws IOException {
        return (UserInfo) u5.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (UserInfo) u5.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (UserInfo) u5.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserInfo parseFrom(ByteString data, k4 extensionRegistry) throws InvalidProtocolBufferException {
        return (UserInfo) u5.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (UserInfo) u5.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserInfo parseFrom(byte[] data, k4 extensionRegistry) throws InvalidProtocolBufferException {
        return (UserInfo) u5.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserInfo parseFrom(InputStream input) throws IOException {
        return (UserInfo) u5.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserInfo parseFrom(InputStream input, k4 extensionRegistry) throws IOException {
        return (UserInfo) u5.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserInfo parseFrom(n0 input) throws IOException {
        return (UserInfo) u5.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserInfo parseFrom(n0 input, k4 extensionRegistry) throws IOException {
        return (UserInfo) u5.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserInfo parseFrom(ByteBuffer data, k4 extensionRegistry) throws InvalidProtocolBufferException {
        return (UserInfo) u5.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
