/*
 * Holds the rates screen state in one MutableStateFlow that the UI reads through a read-only view,
 * and starts loading, refreshing and syncing as coroutines in viewModelScope. Fresh rates pass
 * through notifyChanges, which updates the state and picks a status banner. On its first call
 * only, it also sets up the notification channel, the periodic background check and the permission
 * prompt. setStatus shows a banner and keeps the one job that follows it. StatusController is
 * shared static state that this class fills in.
 */
package unnamed

import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.solsario.amazonsyria.notifications.PriceCheckWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PriceAlertViewModel(
    val application: Application,
) : ViewModel() {

    /**
     * Handle of the block launched after the latest banner, kept so the next setStatus can cancel
     * it.
     */
    var job: Job? = null
    var lastCheckTime: Long = 0L  // آخر وقت فحص
    /**
     * Makes start run only once per instance. It is never reset here, so every later call, manual
     * or not, returns at once.
     */
    var started: Boolean = false
    /**
     * Set by the first notifyChanges. After that, stored changes are no longer read and
     * notification setup is skipped.
     */
    var refreshing: Boolean = false

    val repository: PriceRepository = PriceRepository(application)
    val preferences: Preferences = Preferences(application)
    val uiState = MutableStateFlow(
        RatesUiState(
            true, false, null, null, "", 0L, false, true, "classic", true, true, false,
            PriceSettings.DEFAULT, HistoryItems.EMPTY, 0, false, false, false, true, false, null, false,
            FetchResult.SUCCESS, null,
        )
    )
    val uiStateWrapper: StateFlow<RatesUiState> = uiState.asStateFlow()

    init {
        // The shared context is set only if nothing has set it yet, and it uses the application
        // context so that no activity is held.
        if (StatusController.context == null) {
            StatusController.context = application.applicationContext
        }
        viewModelScope.launch(block = InitialLoadBlock(this))
        start(false)
    }

    fun start(manual: Boolean) {
        if (started) return
        started = true
        lastCheckTime = System.currentTimeMillis()
        viewModelScope.launch(block = RefreshBlock(this, manual))
    }

    fun scheduleSync(force: Boolean) {
        viewModelScope.launch(block = SyncBlock(this, force, 1))
    }

    fun resetState() {
        uiState.update {
            it.copy(permissionDenied = false)
        }
        viewModelScope.launch(block = AlertBlock(this, 2))
        scheduleSync(false)
    }

    suspend fun loadPrices() {
        repository.fetch().onSuccess { settings ->
            StatusController.lastCount = settings.lastCount
            uiState.update { it.copy(settings = settings) }
        }
        // Marked as loaded whether or not the fetch succeeded, so the UI stops waiting even on
        // failure.
        uiState.update { it.copy(settingsLoaded = true) }
    }

    suspend fun fetchPrices() {
        repository.refresh(1).onSuccess { page ->
            uiState.update {
                it.copy(
                    history = page.items,
                    historyPage = 1,
                    historyHasMore = page.hasMore,
                    historyLoadingMore = false,
                    historyLoading = false,
                )
            }
        }.onFailure {
            // On failure only the loading flag is cleared, and the previous history list and page
            // stay as they were.
            uiState.update { it.copy(historyLoading = false) }
        }
    }

    suspend fun notifyChanges(changes: PriceChanges, manual: Boolean) {
        uiState.update {
            val rates = changes.rates
            it.copy(
                isLoading = false,
                isRefreshing = false,
                rates = rates,
                error = null,
                lastUpdated = rates.lastUpdated ?: "",
                fetchedAt = changes.fetchedAt,
                hasError = changes.failed,
            )
        }
        if (changes.failed) StatusController.log("err", listOf("err"))
        // تغييرات منذ آخر زيارة، تُقرأ مرة واحدة فقط قبل تهيئة الإشعارات
        val text = if (refreshing) null else preferences.lastChanges()
        val diff = changes.diff
        if (!changes.failed) {
            // Only the first matching branch runs. For example, three diff entries with manual
            // false give the since-last-visit notice ending in (3). No entries but stored text
            // give that notice without a count. Neither of these, with manual true, gives the
            // up-to-date success text. Otherwise the banner is left unchanged.
            when {
                diff.changes.isNotEmpty() -> {
                    val count = diff.changes.size
                    setStatus(
                        FetchResult.NOTICE,
                        (if (manual) "🔔 تم تعديل الأسعار (" else "🔔 تم تعديل الأسعار منذ آخر زيارة (") + count + ")",
                    )
                }

                text != null ->
                    setStatus(FetchResult.NOTICE, "🔔 تم تعديل الأسعار منذ آخر زيارة")

                manual ->
                    setStatus(FetchResult.SUCCESS, "✅ الأسعار محدّثة — لا تغييرات جديدة")
            }
        }

        // The flag is set before the suspending setup call, so another notifyChanges that runs
        // while setup is suspended skips setup.
        if (!refreshing) {
            refreshing = true
            setupNotifications()
        }
    }

    suspend fun setupNotifications() {
        val enabled = preferences.notificationsEnabled.first()
        val context: Context = application
        // Creating a channel with an id that already exists does not duplicate it, so repeating
        // this on later instances adds nothing new.
        val channel = NotificationChannel(
            "price_updates",
            "تغيّر الأسعار",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "إشعار عند تعديل أسعار الصرف أو المعادن أو الوقود"
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)

        if (enabled) {
            val request = PeriodicWorkRequestBuilder<PriceCheckWorker>(30, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            // KEEP leaves an already enqueued price_check work in place instead of replacing it,
            // so its 30-minute schedule is not restarted.
            WorkManager.getInstance(context.applicationContext).enqueueUniquePeriodicWork(
                "price_check", ExistingPeriodicWorkPolicy.KEEP, request
            )
        }

        if (Build.VERSION.SDK_INT >= 33 && enabled) {
            val permission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            )
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // The prompt flag is raised only when all three hold: notifications are on, the
                // runtime permission is missing on API 33 or later, and the user was never asked.
                if (!preferences.permissionAsked.first()) {
                    uiState.update { it.copy(permissionDenied = true) }
                }
            }
        }
    }

    fun setStatus(type: FetchResult, text: String) {
        // Cancelling first stops the earlier follow-up block from acting on the banner set here.
        job?.cancel()
        uiState.update { old ->
            old.copy(status = type, message = text)
        }
        // إخفاء البانر لاحقاً
        job = viewModelScope.launch(block = AlertBlock(this, 5))
    }

    fun postStatus(status: String?) {
        viewModelScope.launch(block = TextActionBlock(this, status, 17))
    }
}
