package com.ads.config;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.upstream.p_2;

import io.reactivex.h_2;
import io.reactivex.subjects.c_2;

import java.lang.reflect.ParameterizedType;

abstract public class ConfigHolder<T> implements Config {
    protected final String mName;
    @NonNull
    protected volatile T mConfig;
    @NonNull
    protected DeviceInfo mDeviceInfo;
    protected c_2 mStatusSubject = new c_2();

    public ConfigHolder(@NonNull final String name, @NonNull final DeviceInfo deviceInfo, @NonNull final T config) {
        mName = name;
        mDeviceInfo = deviceInfo;
        mConfig = config;
    }

    @Override
    public h_2 asObservable() {
        return mStatusSubject;
    }

    public abstract com.google.gson.h_2 getDeserializer();

    /**
     * Works only when the direct superclass is ConfigHolder with a concrete type argument, such as
     * AppOpenConfigHolder giving AppOpenConfigImpl.
     */
    public Class<T> getDeserializableClass() {
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * Logs the current config, then pushes a status value to subscribers.
     */
    public void onUpdated() {
        p_2.extends_("onUpdated: %s", mConfig);
        mStatusSubject.if_(100);
    }

    public void setConfig(@NonNull T config) {
        // An equal config is ignored, so subscribers get no emission. mConfig is never null
        // because the constructor requires a value.
        if (mConfig.equals(config)) {
            return;
        }

        mConfig = config;
        onUpdated();
    }

    //region Object methods
    @Override
    public String toString() {
        return mConfig.toString();
    }
    //endregion
}
