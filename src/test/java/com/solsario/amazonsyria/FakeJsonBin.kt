package com.solsario.amazonsyria

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.solsario.amazonsyria.data.local.dataStore
import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Before
import org.junit.Rule

/**
 * The JSONBin of the tests on 127.0.0.1: the app's bin and the visitors bin, which a test can
 * change, hold back or take down. The app reaches it through the jsonbin.host setting.
 */
object FakeJsonBin {
    const val RECORD = """{"last_update":"2026-12-16","exchange_rates":[
        {"name":"دولار أمريكي - دمشق","buy":11200,"sell":11300,"prev_buy":11100,"trend":"up"},
        {"name":"دولار أمريكي - حلب","buy":11250,"sell":11350},
        {"name":"يورو","buy":12100,"sell":12250,"prev_buy":12200},
        {"name":"ليرة تركية","buy":330,"sell":340},
        {"name":"ريال سعودي","buy":2980,"sell":3010,"prev_buy":2980}],
        "gold_prices":[{"karat":"عيار 21","buy":1150000,"sell":1165000,"prev_buy":1140000},
        {"karat":"أونصة عالمية $","buy":2650.5,"sell":2652}],
        "fuel_prices":[{"name":"بنزين","price":10000,"unit":"ل.س/لتر"},{"name":"مازوت","price":9000}],
        "local_news":[{"title":"افتتاح سوق جديد","date":"2026-12-15","summary":"ملخص الخبر","full_text":"النص الكامل للخبر"}],
        "ticker_news":["الدولار يرتفع في دمشق"]}"""

    /** The app bin's record; null answers a response without one. */
    @Volatile var record: String? = RECORD
    @Volatile var visitors = 41
    @Volatile var down = false
    /** Counted down by a test to let the app bin answer. */
    @Volatile var hold = CountDownLatch(0)

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                down -> MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                request.path == "/v3/b/6abb208cffd5d1605339ebc3" -> {
                    hold.await()
                    MockResponse().setBody(record?.let { """{"record":$it}""" } ?: "{}")
                }
                request.path == "/v3/b/YOUR_BIN_ID" && request.method == "PUT" -> {
                    val body = request.body.readUtf8()
                    visitors = JsonParser.parseString(body).asJsonObject["visitors"].asInt
                    MockResponse().setBody("""{"record":$body}""")
                }
                request.path == "/v3/b/YOUR_BIN_ID" -> MockResponse().setBody("""{"record":{"visitors":$visitors}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("jsonbin.host", "http://127.0.0.1:$port")
    }

    fun reset() {
        hold.countDown()
        record = RECORD
        visitors = 41
        down = false
        hold = CountDownLatch(0)
    }
}

/** Each test starts with the server up and no saved settings or cache, as after a fresh install. */
abstract class AppTest {
    @get:Rule val compose = createEmptyComposeRule()
    val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun freshInstall() {
        FakeJsonBin.reset()
        runBlocking { context.dataStore.edit { it.clear() } }
    }

    /** Starts MainActivity as the launcher does; with [loaded], waits for the prices. */
    fun launch(loaded: Boolean = true): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { if (loaded) waitForText("دولار أمريكي - دمشق") }

    fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    fun waitForText(text: String) = waitFor(hasText(text))
}
