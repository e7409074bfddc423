/*
 * For each upstream emission, launches the state-replacing branch (kind 2) of ScheduledPollLambda,
 * waits for the upstream to release, and then launches a notice block with the released value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PriceChangeCollector(
    val coroutineScope: CoroutineScope,
    val state: StateValue,
    val sink: SuspendBlock?,
) : suspend (UpstreamState, ElapsedWindow) -> Unit {

    override suspend fun invoke(upstream: UpstreamState, elapsed: ElapsedWindow) {
        coroutineScope.launch(block = ScheduledPollLambda(state, elapsed, sink, 2))
        val released = upstream.awaitRelease()
        coroutineScope.launch(block = NoticeBlock(state, released, sink))
    }
}
