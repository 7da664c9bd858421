/*
 * Gson asks this factory for each type it needs an adapter for, and each call tries the class
 * checks in order until one matches. Matching types get one of three answers: a type-specific
 * adapter, Gson's next adapter through getDelegateAdapter, or, for DistributionConfig, a delegate
 * looked up under a rebuilt type. Adapters built here receive the same Gson, so their nested
 * lookups come back through this factory.
 */
package com.brivirel.android.config;

import com.brivirel.consent.ConsentConfig;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Picks an adapter by exact raw class, so subclasses of these types never match. Returning null
 * lets Gson fall through to its other factories. Types with no generated adapter in the sources go
 * to Gson's own (reflective or enum) adapter past this factory.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter create(Gson gson, TypeToken<T> type) {
        // Generic arguments are erased here, so DistributionConfig of AppConfig and
        // DistributionConfig of Config both reach the same branch below.
        Class<? super T> rawType = type.getRawType();
        if (rawType == AuthConfig.class) {
            return new AuthConfig.TypeAdapter(gson);
        }
        if (rawType == WebConfig.class) {
            // getDelegateAdapter looks up the next factory after this one. Calling gson.getAdapter
            // here would come back to this factory for the same type.
            return gson.getDelegateAdapter(this, type);
        }
        if (rawType == DistributionType.class) {
            return gson.getDelegateAdapter(this, type);
        }
        if (rawType == Config.class) {
            return gson.getDelegateAdapter(this, type);
        }
        if (rawType == BigFootConfig.class) {
            return new BigFootConfig$TypeAdapter(gson);
        }
        if (rawType == HoustonConfig.class) {
            return gson.getDelegateAdapter(this, type);
        }
        if (rawType == Am4Config.class) {
            return new Am4Config$TypeAdapter(gson);
        }
        if (rawType == ConsentConfig.class) {
            return gson.getDelegateAdapter(this, type);
        }
        if (rawType == PremiumConfiguration.class) {
            return gson.getDelegateAdapter(this, type);
        }
        if (rawType == ConfigHolder.class) {
            return new ConfigHolder$TypeAdapter(gson);
        }
        if (rawType == BrazeConfig.class) {
            return new BrazeConfig$TypeAdapter(gson);
        }
        if (rawType == AdjustConfig.class) {
            return new AdjustConfig$TypeAdapter(gson);
        }
        if (rawType == AdvertiserConfig.class) {
            return new AdvertiserConfig$TypeAdapter(gson);
        }
        if (rawType == AnalyticsConfig.class) {
            return new AnalyticsConfig$TypeAdapter(gson);
        }
        if (rawType == DistributionConfig.class) {
            // For DistributionConfig of AppConfig the first type argument, AppConfig, is kept. For
            // a raw DistributionConfig it becomes Object. The rebuilt token is then passed to the
            // delegate.
            Type elementType;
            elementType = type.getType();
            if (elementType instanceof ParameterizedType) {
                elementType = ((ParameterizedType) elementType).getActualTypeArguments()[0];
            } else {
                TypeToken<Object> pureObject = TypeToken.get(Object.class);
                elementType = pureObject.getType();
            }
            return gson.getDelegateAdapter(this, TypeToken.getParameterized(DistributionConfig.class, elementType));
        }
        if (rawType == AmplitudeConfig.class) {
            return new AmplitudeConfig$TypeAdapter(gson);
        }
        if (rawType == PremiumType.class) {
            return gson.getDelegateAdapter(this, type);
        }
        if (rawType == AppConfig.class) {
            return new AppConfig$TypeAdapter(gson);
        }
        if (rawType == TransactionManagerConfig.class) {
            return new TransactionManagerConfig$TypeAdapter(gson);
        }
        // Returning null leaves every other type to the rest of Gson's factories.
        return null;
    }
}
