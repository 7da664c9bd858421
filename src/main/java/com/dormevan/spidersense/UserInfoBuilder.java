/*
 * Builds a UserInfo message through the protobuf lite builder: getters read the held instance
 * directly, and the setter writes through UserInfo.
 */
package com.dormevan.spidersense;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder of the stored SpiderSense user info (its user id).
 */
public final class UserInfoBuilder
        extends GeneratedMessageLite.Builder<UserInfo, UserInfoBuilder>
        implements MessageLiteOrBuilder {
    UserInfoBuilder() {
        super(UserInfo.getDefaultInstance());
    }

    public String getId() {
        return instance.getId();
    }

    public UserInfoBuilder setId(String value) {
        // This must run before the write, so that the builder has its own instance and not the
        // shared default given to the constructor.
        copyOnWrite();
        UserInfo.accessSetId(instance, value);
        return this;
    }
}
