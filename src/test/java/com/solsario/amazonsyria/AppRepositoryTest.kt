package com.solsario.amazonsyria

import com.solsario.amazonsyria.data.local.PreferencesManager
import com.solsario.amazonsyria.data.repository.AppRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppRepositoryTest : AppTest() {
    private val repository by lazy { AppRepository(context) }

    @Test
    fun aFetchCachesTheRecordWithItsRefreshTime() = runBlocking {
        val fetch = repository.fetchAppData().getOrThrow()
        assertFalse(fetch.fromCache)
        assertEquals("يورو", fetch.data.exchange_rates[2].name)
        assertTrue(PreferencesManager(context).cachedDataJson.first()!!.contains("النص الكامل للخبر"))
        assertTrue(Regex("""\d{4}-\d{2}-\d{2} \d{2}:\d{2} [ap]m""").matches(repository.getCachedRefreshTime()))
    }

    @Test
    fun withTheServerDownTheCacheComesBackMarkedAndWithNeitherTheFailureSaysWhy() = runBlocking {
        FakeJsonBin.down = true
        assertEquals("لا يوجد اتصال بالإنترنت، ولا توجد أسعار محفوظة للعرض.", repository.fetchAppData().exceptionOrNull()?.message)
        FakeJsonBin.down = false
        repository.fetchAppData()
        FakeJsonBin.down = true
        val cached = repository.fetchAppData().getOrThrow()
        assertTrue(cached.fromCache)
        assertEquals(11200.0, cached.data.exchange_rates[0].buy, 0.0)
    }

    @Test
    fun aResponseWithoutARecordFallsBackToTheCache() = runBlocking {
        FakeJsonBin.record = null
        assertEquals("تعذر تحميل الأسعار. تحقق من الاتصال بالإنترنت.", repository.fetchAppData().exceptionOrNull()?.message)
        FakeJsonBin.record = FakeJsonBin.RECORD
        repository.fetchAppData()
        FakeJsonBin.record = null
        assertTrue(repository.fetchAppData().getOrThrow().fromCache)
    }

    @Test
    fun visitorsAreCountedOnTheServerAndTheCachedCountServesWhenItIsDown() = runBlocking {
        FakeJsonBin.down = true
        assertTrue(repository.incrementVisitors().isFailure)
        FakeJsonBin.down = false
        assertEquals(42, repository.incrementVisitors().getOrThrow())
        assertEquals(42, FakeJsonBin.visitors)
        assertEquals(42, repository.getCachedVisitorsCount())
        FakeJsonBin.down = true
        assertEquals(42, repository.incrementVisitors().getOrThrow())
        assertEquals(42, repository.readVisitorsCount().getOrThrow())
    }
}
