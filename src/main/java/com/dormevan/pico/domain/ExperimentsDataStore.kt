package com.dormevan.pico.domain

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore

/** The experiment segments Pico last saw, kept across runs; a corrupt file starts empty. */
internal val Context.experimentsDataStore by preferencesDataStore(
    name = "pico_experiments",
    corruptionHandler = ReplaceFileCorruptionHandler(ExperimentsCorruptionHandler),
)
