/*
 * Drives the app's Compose screen under Robolectric and checks, tab by tab, which price texts
 * appear, in what vertical order, and what the share button hands to the system. Each test starts
 * with launch() from the base class, clicks tabs by their visible labels and matches nodes by
 * exact text, so any change to labels or number formatting (the ٬ and ٫ separators) breaks these
 * checks.
 */
package com.solsario.amazonsyria

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PriceTabsTest : AppTest() {

    /** The texts stand on the screen in this order, from the top. */
    private fun assertInOrder(vararg texts: String) {
        // Reads each text's top edge in root coordinates; onNodeWithText fails if a text matches
        // no node or several.
        val tops = texts.map { compose.onNodeWithText(it).getUnclippedBoundsInRoot().top.value }
        // Sorting by top must give back the given order: for tops 0, 40, 20 of a, b, c the sort
        // yields a, c, b and this fails.
        assertEquals(texts.toList(), texts.sortedBy { tops[texts.indexOf(it)] })
    }

    @Test
    fun ratesAreGroupedWithoutTheTurkishLiraAndAleppoRowsWithTheirChange() {
        launch()
        assertInOrder("الدولار", "دولار أمريكي - دمشق", "اليورو", "يورو", "عملات أخرى", "ريال سعودي")
        compose.onNodeWithText("ليرة تركية").assertDoesNotExist()
        compose.onNodeWithText("دولار أمريكي - حلب").assertDoesNotExist()
        compose.onNodeWithText("11٬200").assertIsDisplayed()
        compose.onNodeWithText("+0٫90%").assertIsDisplayed()
        // Only existence is required, so this value may sit outside the visible area.
        compose.onNodeWithText("-0٫82%").assertExists()
    }

    @Test
    fun goldIsSplitIntoSyrianAndGlobal() {
        launch()
        compose.onNodeWithText("الذهب").performClick()
        assertInOrder("الذهب السوري", "عيار 21", "الذهب العالمي", "أونصة عالمية $")
        compose.onNodeWithText("2٬650.5").assertExists()
    }

    @Test
    fun fuelShowsThePriceWithItsUnit() {
        launch()
        compose.onNodeWithText("الوقود").performClick()
        compose.onNodeWithText("10٬000 ل.س/لتر").assertIsDisplayed()
        compose.onNodeWithText("9٬000 ل.س").assertExists()
    }

    @Test
    fun aNewsCardOpensItsFullTextInADialogThatCloses() {
        launch()
        compose.onNodeWithText("الأخبار").performClick()
        compose.onNodeWithText("2026-12-15").assertIsDisplayed()
        compose.onNodeWithText("افتتاح سوق جديد").performClick()
        compose.onNodeWithText("النص الكامل للخبر").assertIsDisplayed()
        compose.onNodeWithText("إغلاق").performClick()
        compose.onNodeWithText("النص الكامل للخبر").assertDoesNotExist()
    }

    @Test
    fun theRowStyleShowsEachPriceOnOneLine() {
        launch()
        // onAllNodesWithText accepts several matches, which onNodeWithText would reject; after the
        // style change below, no node with this text may remain.
        assertTrue(compose.onAllNodesWithText("شراء").fetchSemanticsNodes().isNotEmpty())
        compose.onNodeWithText("الإعدادات").performClick()
        compose.onNodeWithText("صفوف").performClick()
        compose.onNodeWithText("أسعار الصرف").performClick()
        compose.onNodeWithText("11٬300").assertIsDisplayed()
        compose.onNodeWithText("شراء").assertDoesNotExist()
    }

    @Test
    fun eachPriceTabSharesAPngCardThroughTheChooser() {
        val scenario = launch()
        listOf("أسعار الصرف", "الذهب", "الوقود").forEach { tab ->
            compose.onNodeWithText(tab).performClick()
            compose.onNodeWithText("مشاركة كصورة").performClick()
            scenario.onActivity {
                // nextStartedActivity removes the intent it returns, so each pass sees only the
                // chooser started by its own click.
                val chooser = shadowOf(it).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
                assertEquals("content://com.solsario.amazonsyria.fileprovider", "${uri.scheme}://${uri.authority}")
                // The shared file must be in the cache's images folder under the URI's last
                // segment and be non-empty; File.length() gives 0 for a missing file.
                assertTrue(File(File(context.cacheDir, "images"), uri.lastPathSegment!!).length() > 0)
            }
        }
    }
}
