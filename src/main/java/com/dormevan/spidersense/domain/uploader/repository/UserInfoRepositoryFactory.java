/*
 * Builds a UserInfoManagerImpl. It wraps a DataStore created with UserInfoSerializer and a
 * callback built from the Context, plus a second fixed callback instance.
 */
package com.dormevan.spidersense.domain.uploader.repository;

import android.content.Context;

import androidx.datastore.core.DataStoreFactory;

import com.dormevan.spidersense.data.userInfoManager.internal.UserInfoManagerImpl;
import com.dormevan.spidersense.data.userInfoManager.internal.UserInfoSerializer;

public final class UserInfoRepositoryFactory {

    public static UserInfoManagerImpl create(Context context) {
        return new UserInfoManagerImpl(DataStoreFactory.if_(UserInfoSerializer.INSTANCE, null, null, new UserInfoManager$Companion$create$1(context), 14), UserInfoManager$Companion$create$2.INSTANCE);
    }
}
