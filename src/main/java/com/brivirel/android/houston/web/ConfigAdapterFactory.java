/*
 * Base Gson factory for config types. Each subclass names one class, and for exactly that class it
 * wraps Gson's next adapter together with a JsonElement adapter inside a ConfigTypeAdapter.
 */
package com.brivirel.android.houston.web;

import com.google.gson.Gson;

import unnamed.ConfigTypeAdapter;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public abstract class ConfigAdapterFactory<Config> implements TypeAdapterFactory {

    public abstract Class getType();

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      // Only the exact raw type matches, not subclasses. getDelegateAdapter skips this factory, so
      // the wrapped adapter cannot return here and recurse.
      return (type.rawType == getType())
          ? new ConfigTypeAdapter(this,
              gson.getDelegateAdapter(this, type),
              gson.getAdapter(JsonElement.class))
          : null;
    }
  }
