/*
 * Holds the screen state as one immutable value; its defaults form the starting state: loading, no
 * data or error, dark mode, tab 0 and visitor count pending.
 */
package com.solsario.amazonsyria.ui

import com.solsario.amazonsyria.data.model.AppData

data class AppUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val data: AppData? = null,
    val error: String? = null,
    val appRefreshTime: String = "—",
    val darkMode: Boolean = true,
    val cardStyle: String = "classic",
    val selectedTab: Int = 0,
    val visitorsCount: Int = 0,
    val visitorsLoading: Boolean = true,
    val showUpdatedMessage: Boolean = false,
    val updatedMessage: String = "تم تحديث الأسعار",
)
