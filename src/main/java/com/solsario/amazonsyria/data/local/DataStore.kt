package com.solsario.amazonsyria.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The one Preferences DataStore of the app, behind PreferencesManager.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "amazon_syria_prefs")
