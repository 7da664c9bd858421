/*
 * Lets Gson handle Bundle and its subclasses with a BundleTypeAdapter, which gets this factory and
 * the Gson instance. It uses its own match rule, not the exact-type check of ConfigAdapterFactory.
 */
package com.brivirel.android.houston.web;

import android.os.Bundle;

import com.google.gson.Gson;

import unnamed.BundleTypeAdapter;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public class BundleTypeAdapterFactory extends ConfigAdapterFactory<Bundle> {

  @Override
  public final Class getType() {
    return Bundle.class;
  }

  @Override
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Returning null lets Gson try its other factories for types that are not Bundles.
    if (!Bundle.class.isAssignableFrom(type.rawType)) {
      return null;
    }
    return (TypeAdapter<T>) new BundleTypeAdapter(this, gson);
  }
}
