/*
 * Loads app data from a remote API on the IO dispatcher, stores each successful record as JSON
 * with a refresh label through PreferencesManager, and falls back to that stored copy when the
 * response has no record or the call throws. It also keeps a global visitor count in a remote JSON
 * record, read and written with its own OkHttp client, and mirrors the last known count in local
 * SharedPreferences. Incrementing reads the server value, adds one and PUTs the full record back.
 * Results are wrapped in Result, and FetchResult's second argument is true only when the data came
 * from the cache.
 */
package com.solsario.amazonsyria.data.repository

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.solsario.amazonsyria.data.local.PreferencesManager
import com.solsario.amazonsyria.data.model.AppData
import com.solsario.amazonsyria.data.remote.RetrofitClient
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class AppRepository(context: Context) {

    private val appContext = context.applicationContext
    private val api = RetrofitClient.apiService
    private val prefs = PreferencesManager(appContext)
    private val gson = Gson()

    // ===== Visitor counter (own JSONBin bin) =====
    private val localPrefs: SharedPreferences =
        appContext.getSharedPreferences("amazon_syria_local", Context.MODE_PRIVATE)

    private val visitorsClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    private val visitorsUrl = "${RetrofitClient.HOST}/v3/b/YOUR_BIN_ID"
    private val masterKey = "YOUR_JSONBIN_MASTER_KEY"

    /**
     * The network is always tried first. A non-null record is cached with the nowLabel() time and
     * returned with the cache flag false. A null record or any exception goes to loadFromCache,
     * and the caller gets a failure with a user-facing message only when that returns null.
     */
    suspend fun fetchAppData(forceRefresh: Boolean = false): Result<FetchResult> {
        return withContext(Dispatchers.IO) {
            try {
                val response = api.getAppData()
                val data = response.record

                if (data != null) {
                    val refreshTime = nowLabel()
                    prefs.saveCache(gson.toJson(data), refreshTime)
                    Result.success(FetchResult(data, false))
                } else {
                    loadFromCache() ?: Result.failure(
                        Exception("تعذر تحميل الأسعار. تحقق من الاتصال بالإنترنت.")
                    )
                }
            } catch (e: Exception) {
                loadFromCache() ?: Result.failure(
                    Exception(
                        "لا يوجد اتصال بالإنترنت، ولا توجد أسعار محفوظة للعرض."
                    )
                )
            }
        }
    }

    /**
     * Returns null rather than a failure for a missing or blank cache or for JSON that fails to
     * parse, so fetchAppData can supply its own error message. If Gson yields null, for example
     * for the JSON literal null, the !! throws, and the catch also turns that into null.
     */
    private suspend fun loadFromCache(): Result<FetchResult>? {
        val json = prefs.cachedDataJson.first()
        if (json.isNullOrBlank()) return null
        return try {
            val cached = gson.fromJson(json, AppData::class.java)
            Result.success(FetchResult(cached!!, true))
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getCachedRefreshTime(): String {
        return prefs.appRefreshTime.first()
    }

    // ================= Visitor counter =================

    fun getCachedVisitorsCount(): Int = localPrefs.getInt("visitors_count", 0)

    /**
     * apply() writes to disk asynchronously, but getCachedVisitorsCount sees the new value at once
     * through the in-memory map.
     */
    private fun saveVisitorsCount(count: Int) =
        localPrefs.edit().putInt("visitors_count", count).apply()

    /** Just read the current global count (never modifies it). */
    suspend fun readVisitorsCount(): Result<Int> = withContext(Dispatchers.IO) {
        try {
            val count = fetchVisitorsFromServer()
            saveVisitorsCount(count)
            Result.success(count)
        } catch (e: Exception) {
            // A cached count of 0 is treated as no cached value, so in that case the original
            // exception is returned.
            val cached = getCachedVisitorsCount()
            if (cached > 0) Result.success(cached) else Result.failure(e)
        }
    }

    /** Increments the global count by 1. */
    suspend fun incrementVisitors(): Result<Int> = withContext(Dispatchers.IO) {
        try {
            val current = fetchVisitorsFromServer()
            val newCount = current + 1
            // This payload is sent as the complete record body, so every field kept in the record
            // is rewritten here. The timestamp uses a 12-hour clock with Locale.US.
            val payload = """
                {
                  "visitors": $newCount,
                  "last_updated": "${SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US).format(Date())}",
                  "app": "Amazon Syria",
                  "description": "عداد زيارات تطبيق أمازون سوريا - لا تعدل هذا الملف يدوياً"
                }
            """.trimIndent()
            val putReq = Request.Builder()
                .url(visitorsUrl)
                .header("X-Master-Key", masterKey)
                .header("Content-Type", "application/json")
                .put(payload.toRequestBody("application/json".toMediaType()))
                .build()
            // A non-2xx PUT throws nothing. Control falls through to a fresh read, so the returned
            // count is what the server holds rather than newCount.
            visitorsClient.newCall(putReq).execute().use { resp ->
                if (resp.isSuccessful) {
                    saveVisitorsCount(newCount)
                    // This return leaves the withContext block from inside use, which still closes
                    // the response first.
                    return@withContext Result.success(newCount)
                }
            }
            val latest = fetchVisitorsFromServer()
            saveVisitorsCount(latest)
            Result.success(latest)
        } catch (e: Exception) {
            // Retry a plain read before falling back to the cached count
            try {
                val latest = fetchVisitorsFromServer()
                saveVisitorsCount(latest)
                Result.success(latest)
            } catch (e2: Exception) {
                val cached = getCachedVisitorsCount()
                if (cached > 0) Result.success(cached) else Result.failure(e2)
            }
        }
    }

    /**
     * Throws on any non-2xx status so that callers fall back to the cache. A record without
     * "visitors", such as {"record":{}}, gives 0, while a body that is not a JSON object throws
     * from asJsonObject.
     */
    private fun fetchVisitorsFromServer(): Int {
        val getReq = Request.Builder()
            .url(visitorsUrl)
            .header("X-Master-Key", masterKey)
            .get()
            .build()
        visitorsClient.newCall(getReq).execute().use { resp ->
            val body = resp.body?.string() ?: ""
            if (!resp.isSuccessful) throw Exception("GET visitors failed: ${resp.code}")
            val root = JsonParser.parseString(body).asJsonObject
            val record = root.getAsJsonObject("record")
            return record?.get("visitors")?.asInt ?: 0
        }
    }

    private fun nowLabel(): String {
        val cal = Calendar.getInstance()
        // The label is set five minutes before the current time
        cal.add(Calendar.MINUTE, -5)
        // Calendar.HOUR is 0 at both noon and midnight, so 0 is shown as 12. For example, at 14:10
        // the clock moves back to 14:05, HOUR is 2 and the label ends "02:05 pm". At 00:03 it
        // moves back to 23:58 of the previous day and ends "11:58 pm".
        val hour12 = cal.get(Calendar.HOUR).let { if (it == 0) 12 else it }
        val amPm = if (cal.get(Calendar.AM_PM) == Calendar.AM) "am" else "pm"
        return String.format(
            Locale.US,
            "%d-%02d-%02d %02d:%02d %s",
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH),
            hour12,
            cal.get(Calendar.MINUTE),
            amPm
        )
    }
}
