/*
 * Keeps display settings and a cached JSON payload with its refresh label in a preferences
 * DataStore, exposing each as a Flow that re-emits on every store change, with suspend setters
 * writing through edit transactions.
 */
package com.solsario.amazonsyria.data.local

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PreferencesManager(private val context: Context) {

    companion object {
        private val DARK_MODE      = booleanPreferencesKey("dark_mode")
        private val CARD_STYLE     = stringPreferencesKey("card_style")
        private val CACHED_DATA    = stringPreferencesKey("cached_data")       // full cached JSON
        private val APP_REFRESH_TIME = stringPreferencesKey("app_refresh_time")
    }

    /**
     * A missing key means dark mode is on, so a fresh install starts dark.
     */
    val darkMode: Flow<Boolean> =
        context.dataStore.data.map { it[DARK_MODE] ?: true }

    val cardStyle: Flow<String> =
        context.dataStore.data.map { it[CARD_STYLE] ?: "classic" }

    /**
     * Stays null until saveCache runs and again after clearCache, so callers can tell when no
     * cache exists.
     */
    val cachedDataJson: Flow<String?> =
        context.dataStore.data.map { it[CACHED_DATA] }

    val appRefreshTime: Flow<String> =
        context.dataStore.data.map { it[APP_REFRESH_TIME] ?: "—" }

    suspend fun setDarkMode(enabled: Boolean) {
        context.dataStore.edit { it[DARK_MODE] = enabled }
    }

    suspend fun setCardStyle(style: String) {
        context.dataStore.edit { it[CARD_STYLE] = style }
    }

    /**
     * Both keys change in one edit, so collectors never see new JSON paired with an old refresh
     * time.
     */
    suspend fun saveCache(json: String, refreshTime: String) {
        context.dataStore.edit {
            it[CACHED_DATA]      = json
            it[APP_REFRESH_TIME] = refreshTime
        }
    }

    suspend fun clearCache() {
        context.dataStore.edit {
            it.remove(CACHED_DATA)
            it.remove(APP_REFRESH_TIME)
        }
    }
}
