/*
 * Holds one config value of type T together with device info and announces changes. setConfig
 * swaps the value only when it differs by equals. onUpdated then logs the value and pushes 100
 * through the PublishSubject that asObservable returns, and only current subscribers receive it.
 * Subclasses supply the Gson deserializer.
 */
package com.ads.config;

import androidx.annotation.NonNull;


import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.ParameterizedType;

import timber.log.Timber;

abstract public class ConfigHolder<T> implements Config {
    protected final String mName;
    @NonNull
    protected volatile T mConfig;
    @NonNull
    protected DeviceInfo mDeviceInfo;
    protected PublishSubject<Integer> mStatusSubject = PublishSubject.create();

    public ConfigHolder(@NonNull final String name, @NonNull final DeviceInfo deviceInfo, @NonNull final T config) {
        mName = name;
        mDeviceInfo = deviceInfo;
        mConfig = config;
    }

    @Override
    public Observable asObservable() {
        return mStatusSubject;
    }

    public abstract com.google.gson.JsonDeserializer getDeserializer();

    public Class<T> getDeserializableClass() {
        // Reads T from the type argument of the direct superclass, e.g. AppOpenConfigImpl for
        // AppOpenConfigHolder; a class that does not directly extend a parameterized ConfigHolder
        // fails the ParameterizedType cast.
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void onUpdated() {
        Timber.d("onUpdated: %s", mConfig);
        mStatusSubject.onNext(100);
    }

    public void setConfig(@NonNull T config) {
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
