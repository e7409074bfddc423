/*
 * Polls a Source until its latest batch of items passes a readiness test and then returns the
 * first item. Also launches blocks that start running before the caller's next suspension.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object SnapshotUtils {

    @JvmField
    val DEFAULT_CONFIG = ScanConfig(2)

    @JvmStatic
    suspend fun awaitFirstResult(
        source: Source,
        strict: Boolean = true,
        dispatch: Dispatch = Dispatch.Main,
    ): Item {
        var batch: ResultList
        do {
            batch = source.await(dispatch)
        } while (!allMatch(batch, strict))
        return batch.items[0]
    }

    @JvmStatic
    fun allMatch(batch: ResultList, strict: Boolean): Boolean {
        val items = batch.items
        val size = items.size
        for (i in 0 until size) {
            val item = items[i]
            // With strict, every item must be done; otherwise every item must be pending. For
            // example, a done item followed by a pending one, with strict true, fails on the
            // second.
            if (if (strict) !ItemChecks.isDone(item) else !ItemChecks.isPending(item)) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun launchUndispatched(
        scope: CoroutineScope,
        block: Block,
        action: suspend CoroutineScope.() -> Unit,
    ): Job {
        val undispatched = UndispatchedBlock(block, action)
        // UNDISPATCHED runs the block in the caller's thread until its first suspension, instead
        // of queuing it on the dispatcher.
        return scope.launch(start = CoroutineStart.UNDISPATCHED, block = undispatched)
    }

    // يعيد null إذا فشل أحد العناصر أو خرج عن الحدود قبل أن تصبح كلها جاهزة
    @JvmStatic
    suspend fun awaitStable(source: Source, dispatch: Dispatch): Item? {
        outer@ while (true) {
            val items = source.await(dispatch).items
            val size = items.size
            for (i in 0 until size) {
                // One unready item is enough to trigger the checks. All items are checked for
                // failure or staleness, then a Final-dispatch batch is checked for failure. If
                // nothing fails, the loop polls again.
                if (!ItemChecks.isReady(items[i])) {
                    for (j in 0 until size) {
                        val item = items[j]
                        if (item.isFailed() || ItemChecks.isStale(item, source.config.bounds, source.extent())) {
                            return null
                        }
                    }
                    val finalItems = source.await(Dispatch.Final).items
                    val finalSize = finalItems.size
                    for (j in 0 until finalSize) {
                        if (finalItems[j].isFailed()) {
                            return null
                        }
                    }
                    continue@outer
                }
            }
            return items[0]
        }
    }
}
