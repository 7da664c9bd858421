/*
 * DataStore serializer for UserInfo: it parses the stored file and writes the message back. A
 * protobuf parse failure becomes a CorruptionException, so DataStore treats the file as corrupt
 * rather than as an ordinary IO error.
 */
package com.dormevan.spidersense.data.userInfoManager.internal

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.dormevan.spidersense.UserInfo
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the SpiderSense user info proto; an unreadable file is a corruption.
 */
internal object UserInfoSerializer : Serializer<UserInfo> {
    /**
     * This instance is fetched once; defaultValue returns it each time, and DataStore uses it
     * while no file has been written.
     */
    val defaultInstance: UserInfo = UserInfo.getDefaultInstance()

    override val defaultValue: UserInfo
        get() = defaultInstance

    override suspend fun readFrom(input: InputStream): UserInfo = try {
        UserInfo.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read proto.", exception)
    }

    override suspend fun writeTo(t: UserInfo, output: OutputStream) = t.writeTo(output)
}
