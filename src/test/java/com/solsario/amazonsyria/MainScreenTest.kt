package com.solsario.amazonsyria

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.WindowCompat
import com.solsario.amazonsyria.data.local.PreferencesManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {
    private val spinner = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)

    @Test
    fun startShowsASpinnerThenThePricesTheirRefreshTimeAndTheTabs() {
        FakeJsonBin.hold = CountDownLatch(1)
        launch(loaded = false)
        compose.onNode(spinner).assertIsDisplayed()
        FakeJsonBin.hold.countDown()
        waitForText("دولار أمريكي - دمشق")
        val saved = runBlocking { PreferencesManager(context).appRefreshTime.first() }
        compose.onNodeWithText("آخر تحديث: $saved").assertIsDisplayed()
        compose.onNodeWithText("الدولار يرتفع في دمشق").assertIsDisplayed()
        listOf("أسعار الصرف", "الذهب", "الوقود", "الأخبار", "الإعدادات").forEach {
            compose.onNodeWithText(it).assertIsDisplayed()
        }
    }

    @Test
    fun refreshByHandKeepsThePricesAndShowsAMessageThatHidesItself() {
        launch()
        FakeJsonBin.hold = CountDownLatch(1)
        compose.onNodeWithContentDescription("تحديث").performClick()
        compose.onNode(spinner).assertIsDisplayed()
        compose.onNodeWithText("دولار أمريكي - دمشق").assertIsDisplayed()
        FakeJsonBin.hold.countDown()
        waitForText("تم تحديث الأسعار")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        compose.onNodeWithText("تم تحديث الأسعار").assertDoesNotExist()
    }

    @Test
    fun offlineTheCachedPricesShowAndARefreshSaysTheyAreOld() {
        launch().close()
        val saved = runBlocking { PreferencesManager(context).appRefreshTime.first() }
        FakeJsonBin.down = true
        launch()
        compose.onNodeWithText("آخر تحديث: $saved").assertIsDisplayed()
        compose.onNodeWithContentDescription("تحديث").performClick()
        waitForText("لا يوجد إنترنت — يتم عرض آخر أسعار محفوظة")
    }

    @Test
    fun withNoServerAndNoCacheTheErrorShowsAndRetryLoadsOnceTheServerAnswers() {
        FakeJsonBin.down = true
        launch(loaded = false)
        waitForText("لا يوجد اتصال بالإنترنت، ولا توجد أسعار محفوظة للعرض.")
        FakeJsonBin.down = false
        compose.onNodeWithText("إعادة المحاولة").performClick()
        waitForText("دولار أمريكي - دمشق")
    }

    @Test
    fun theDarkModeChosenIsUsedByANewActivity() {
        val first = launch()
        first.onActivity { assertEquals(false, lightStatusBar(it)) }
        compose.onNodeWithText("الإعدادات").performClick()
        compose.onNode(isToggleable()).assertIsOn().performClick()
        waitFor(isToggleable() and isOff())
        first.close()
        val second = launch()
        compose.onNodeWithText("الإعدادات").performClick()
        waitFor(isToggleable() and isOff())
        second.onActivity { assertEquals(true, lightStatusBar(it)) }
    }

    private fun lightStatusBar(activity: MainActivity) =
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars

    @Test
    fun theCardStyleChosenIsKeptByANewActivity() {
        val first = launch()
        compose.onNodeWithText("الإعدادات").performClick()
        compose.onNodeWithText("كلاسيكي").assertIsSelected()
        compose.onNodeWithText("مدمج").performClick()
        waitFor(hasText("مدمج") and isSelected())
        first.close()
        launch()
        compose.onNodeWithText("الإعدادات").performClick()
        waitFor(hasText("مدمج") and isSelected())
    }

    @Test
    fun aTabTapSelectsTheTab() {
        launch()
        compose.onNodeWithText("الذهب").performClick().assertIsSelected()
        compose.onNodeWithText("عيار 21").assertIsDisplayed()
        compose.onNodeWithText("دولار أمريكي - دمشق").assertDoesNotExist()
    }

    @Test
    fun theVisitorCountShowsTheCountAfterTheStartsIncrement() {
        launch()
        compose.onNodeWithText("الإعدادات").performClick()
        waitForText("42")
        assertEquals(42, FakeJsonBin.visitors)
    }
}
