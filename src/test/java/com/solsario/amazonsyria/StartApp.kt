/*
 * Runs as a single Robolectric test in which the order of steps matters: the stub process must
 * print its address before the property is set, and the property must be set before the activity
 * launches. The stub is destroyed in a finally block, so it does not outlive the run even when
 * waiting or printing throws.
 */
package com.solsario.amazonsyria

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command's launcher (`mvn -B test -Pstart`), outside the default test run. It plays the
 * Android host: starts the JSONBin stand-in of stubs/, starts MainActivity under Robolectric pointed
 * at it through the jsonbin.host setting, waits for the first load, prints the texts on the screen,
 * saves target/screenshot.png where native graphics run, then stops both.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * The rule is empty because the activity is started by hand, only after the host property is
     * set.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val java = File(System.getProperty("java.home"), "bin/java").path
        // A port argument of 0 lets the OS choose a free port; stderr is merged in, so the first
        // line read below may be an error message instead.
        val stub = ProcessBuilder(java, "stubs/JsonBinStub.java", "0").redirectErrorStream(true).start()
        try {
            val started = stub.inputStream.bufferedReader().readLine()
            println(started)
            System.setProperty("jsonbin.host", started.substringAfter(" on "))
            val scenario = ActivityScenario.launch(MainActivity::class.java)
            val loading = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)
            // Waits up to 30 seconds until a text containing this phrase exists and no
            // indeterminate progress indicator remains.
            compose.waitUntil(30_000) {
                compose.onAllNodes(hasText("آخر تحديث", substring = true)).fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodes(loading).fetchSemanticsNodes().isEmpty()
            }
            println("== The screen's texts ==")
            // The unmerged tree lists each text node by itself; a node's Text value is a list,
            // joined here with spaces.
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
                .fetchSemanticsNodes().forEach { println(it.config[SemanticsProperties.Text].joinToString(" ")) }
            if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    // The callback is posted to the main looper, so it runs only when the idle()
                    // call below drains that looper, before the scenario closes.
                    PixelCopy.request(activity.window, bitmap, { result ->
                        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                        println("Screenshot (PixelCopy result $result): target/screenshot.png")
                    }, Handler(Looper.getMainLooper()))
                }
                shadowOf(Looper.getMainLooper()).idle()
            } else {
                println("No screenshot: Robolectric's native graphics can't load on ${System.getProperty("os.arch")} with nativeruntime 1.0.19")
            }
            scenario.close()
        } finally {
            stub.destroy()
        }
    }
}
