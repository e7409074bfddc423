/*
 * Fetches live prices through the repository, parses them, merges them with the previously cached
 * prices, and stores the raw JSON with its fetch time before refreshing the widget. On any
 * non-cancellation failure, it returns the repository's fallback result instead.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

class PriceFetcher(private val repository: PriceRepository) {
    suspend fun fetch(): Result<PriceSnapshot> {
        return try {
            val raw = repository.readRawJson()
            val live = parsePrices(raw)
            // An empty parse counts as a failure, so it takes the fallback path instead of
            // overwriting the cache.
            if (live.isEmpty()) throw IOException("Empty or unrecognized data")
            val cachedJson = repository.store.cachedJson.first()
            // A cached payload that no longer parses becomes null instead of failing the fetch.
            val cached =
                cachedJson
                    ?.let { runCatching { parsePrices(it) }.getOrNull() }
            val merged = PriceResultMerger.merge(cached, live)
            val fetchedAt = System.currentTimeMillis()
            repository.store.context.dataStore.edit { prefs ->
                prefs[PriceStore.KEY_RAW_JSON] = raw
                prefs[PriceStore.KEY_FETCHED_AT] = fetchedAt
            }
            PriceWidgetProvider.refresh(repository.context)
            repository.store.context.dataStore.edit { prefs ->
                prefs[PriceStore.KEY_REFRESH_INTERVAL] = PriceDefaults.refreshIntervalMillis
            }
            Result.success(PriceSnapshot(live, stale = false, merged, fetchedAt))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            repository.fallback()?.let { return it }
            Result.failure(Exception("لا يوجد اتصال بالإنترنت، ولا توجد أسعار محفوظة للعرض."))
        }
    }
}
