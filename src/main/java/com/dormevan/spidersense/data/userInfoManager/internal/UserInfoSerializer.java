/*
 * Lets DataStore persist UserInfo as a protocol buffer: readFrom parses the stream, writeTo writes
 * the message, and getDefaultValue supplies the UserInfo default instance when there is no stored
 * data yet.
 */
package com.dormevan.spidersense.data.userInfoManager.internal;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import com.dormevan.spidersense.UserInfo;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserInfoSerializer implements Serializer {
    public static final UserInfoSerializer instance = new UserInfoSerializer();

    public static final UserInfo defaultInstance = UserInfo.getDefaultInstance();

    @Override
    public Object readFrom(InputStream inputStream, Continuation continuation) throws CorruptionException {
        try {
            return UserInfo.parseFrom(inputStream);
        } catch (InvalidProtocolBufferException exception) {
            // A malformed proto becomes a CorruptionException, the DataStore signal for unreadable
            // data, instead of passing the protobuf exception on.
            throw new CorruptionException("Cannot read proto.", exception);
        }
    }

    @Override
    public Object writeTo(Object userInfo, OutputStream outputStream, Continuation continuation) throws IOException {
        ((UserInfo) userInfo).writeTo(outputStream);

        // Unit.INSTANCE is the Kotlin Unit result that the suspend writeTo contract expects.
        return Unit.INSTANCE;
    }

    @Override
    public Object getDefaultValue() {
        return defaultInstance;
    }
}
