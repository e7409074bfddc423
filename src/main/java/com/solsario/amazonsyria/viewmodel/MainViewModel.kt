/*
 * Keeps one AppUiState in a StateFlow that the UI observes, and changes it only through the
 * repository and preference calls below. At construction it shows any cached visitor count and
 * reads the dark-mode and card-style preferences once. It then loads the app data and increments
 * the visitor counter. Each of these runs in its own viewModelScope coroutine, so they finish in
 * any order. Each one writes only its own fields through update and copy, so they don't overwrite
 * each other.
 */
package com.solsario.amazonsyria.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.solsario.amazonsyria.data.local.PreferencesManager
import com.solsario.amazonsyria.data.repository.AppRepository
import com.solsario.amazonsyria.ui.AppUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = AppRepository(application)
    private val prefs = PreferencesManager(application)

    /**
     * Every change goes through update with copy. The update is applied atomically and copy keeps
     * the fields it doesn't name, so concurrent coroutines can change different fields safely.
     */
    private val _uiState = MutableStateFlow(AppUiState())
    val uiState: StateFlow<AppUiState> = _uiState.asStateFlow()

    init {
        val cachedVisitors = repository.getCachedVisitorsCount()
        // A cached count of zero or less leaves the default. Otherwise the cached count is shown,
        // with visitorsLoading set until incrementVisitors replaces it.
        if (cachedVisitors > 0) {
            _uiState.update { it.copy(visitorsCount = cachedVisitors, visitorsLoading = true) }
        }
        viewModelScope.launch {
            // first() reads only the current value, so later preference changes aren't observed
            // here; the setters below update the state themselves.
            val dark = prefs.darkMode.first()
            val style = prefs.cardStyle.first()
            _uiState.update { it.copy(darkMode = dark, cardStyle = style) }
        }
        // Passing false keeps the startup load from showing the updated banner.
        refreshData(showMessage = false)
        incrementVisitors()
    }

    fun refreshData(showMessage: Boolean = true) {
        viewModelScope.launch {
            _uiState.update {
                // The full loading state appears only when no data exists yet. After that,
                // isRefreshing keeps the existing data on screen while the fetch runs.
                it.copy(
                    isLoading = it.data == null,
                    isRefreshing = it.data != null,
                    error = null,
                    showUpdatedMessage = false,
                )
            }
            val result = repository.fetchAppData()
            // The refresh time is read after the fetch and stored on both success and failure.
            val refreshTime = repository.getCachedRefreshTime()
            result.fold(
                onSuccess = { fetch ->
                    val message = if (fetch.fromCache) {
                        "لا يوجد إنترنت — يتم عرض آخر أسعار محفوظة"
                    } else {
                        "تم تحديث الأسعار"
                    }
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            isRefreshing = false,
                            data = fetch.data,
                            error = null,
                            appRefreshTime = refreshTime,
                            showUpdatedMessage = showMessage,
                            updatedMessage = message,
                        )
                    }
                    if (showMessage) {
                        // The banner for cached data stays up for 3.5 s and the one for fresh data
                        // for 2 s. It is then hidden.
                        delay(if (fetch.fromCache) 3500L else 2000L)
                        _uiState.update { it.copy(showUpdatedMessage = false) }
                    }
                },
                onFailure = { error ->
                    _uiState.update {
                        // Failure leaves data untouched, so the last loaded data stays visible
                        // with the error beside it.
                        it.copy(
                            isLoading = false,
                            isRefreshing = false,
                            error = error.message ?: "لا يوجد اتصال بالإنترنت",
                            appRefreshTime = refreshTime,
                        )
                    }
                },
            )
        }
    }

    private fun incrementVisitors() {
        viewModelScope.launch {
            _uiState.update { it.copy(visitorsLoading = true) }
            // Up to two increment attempts are made, 2 s apart, then a plain read. Only if all
            // three fail does the cached count below get used.
            var result = repository.incrementVisitors()
            // Retry once after a short pause, then fall back to just reading the count
            if (result.isFailure) {
                delay(2000L)
                result = repository.incrementVisitors()
            }
            if (result.isFailure) {
                result = repository.readVisitorsCount()
            }
            result.fold(
                onSuccess = { count ->
                    Log.d("Visitors", "Success count=$count")
                    _uiState.update { it.copy(visitorsCount = count, visitorsLoading = false) }
                },
                onFailure = { error ->
                    Log.e("Visitors", "Failed: ${error.message}", error)
                    val cached = repository.getCachedVisitorsCount()
                    _uiState.update { it.copy(visitorsCount = cached, visitorsLoading = false) }
                },
            )
        }
    }

    fun setDarkMode(enabled: Boolean) {
        viewModelScope.launch {
            // The state changes only after the preference write returns.
            prefs.setDarkMode(enabled)
            _uiState.update { it.copy(darkMode = enabled) }
        }
    }

    fun setCardStyle(style: String) {
        viewModelScope.launch {
            prefs.setCardStyle(style)
            _uiState.update { it.copy(cardStyle = style) }
        }
    }

    fun selectTab(index: Int) {
        // The index isn't range-checked here.
        _uiState.update { it.copy(selectedTab = index) }
    }
}
