/*
 * Merges several flows into calls to transform with an array of each flow's latest value. One
 * coroutine per flow sends indexed values into a shared channel. The loop here folds them into
 * latestValues and calls transform only once every flow has produced a value. Values already
 * queued are folded together into one call.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class FlowCombiner(
    private val flows: Array<out Flow<Any?>>,
    private val supplier: () -> Array<Any?>?,
    private val transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
    private val combineScope: FlowCollector<Any?>,
) {
    suspend fun combine(downstream: CoroutineScope) {
        val size = flows.size
        if (size == 0) return

        val latestValues = Array<Any?>(size) { NO_VALUE }
        // Capacity equals the flow count, so senders suspend only when that many values are
        // waiting.
        val pendingEmissions = Channel<IndexedValue<Any?>>(size)
        val activeFlows = AtomicInteger(size)

        for (index in 0 until size) {
            downstream.launch { collectIndexed(index, flows, activeFlows, pendingEmissions) }
        }

        // Round in which each slot last got a value; a second value for the same slot ends the batch
        val lastReceivedRound = ByteArray(size)
        var remainingFlows = size
        // The tag is a Byte and wraps around, so an old slot tag can match again; this only ends a
        // batch early, since the value is already stored.
        var roundTag = 0.toByte()
        while (true) {
            // A closed, drained channel yields null and ends the loop.
            var nextEmission = pendingEmissions.receiveCatching().getOrNull() ?: break
            roundTag++
            do {
                val slotIndex = nextEmission.index
                val previousValue = latestValues[slotIndex]
                latestValues[slotIndex] = nextEmission.value

                // Counts down the slots still holding NO_VALUE. For example, with three flows,
                // transform first runs after all three have sent.
                if (previousValue === NO_VALUE) remainingFlows--
                if (lastReceivedRound[slotIndex] == roundTag) break
                lastReceivedRound[slotIndex] = roundTag
            } while (pendingEmissions
                    .tryReceive()
                    .getOrNull()
                    ?.also { nextEmission = it } != null)

            if (remainingFlows == 0) {
                // When supplier returns an array, the latest values are copied into it and that
                // array is passed instead of latestValues.
                val overriddenValues = supplier()
                if (overriddenValues == null) {
                    transform.invoke(combineScope, latestValues)
                } else {
                    latestValues.copyInto(overriddenValues)
                    transform.invoke(combineScope, overriddenValues)
                }
            }
        }
    }

    private suspend inline fun collectIndexed(
        index: Int,
        flows: Array<out Flow<Any?>>,
        activeFlows: AtomicInteger,
        pendingEmissions: SendChannel<IndexedValue<Any?>>,
    ) {
        try {
            flows[index].collect {
                pendingEmissions.send(IndexedValue(index, it))
            }
        } finally {
            // The last flow to finish closes the channel
            if (activeFlows.decrementAndGet() == 0) pendingEmissions.close()
        }
    }
}
