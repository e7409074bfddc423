/*
 * Runs as a coroutine body that takes one of three suspend paths chosen by kind. The paths are:
 * waiting on a job and then emitting a started and a completed delay state; delivering a poll
 * request after any pending poll; or replacing the delay state held in a shared StateValue. The
 * four-argument constructor always sets kind to 1. The other constructor takes kind from its
 * caller, who must pass a matching Job or StateValue as source.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ScheduledPollLambda : suspend (CoroutineScope) -> Unit {

    // النوع يحدد أي من الكتل الثلاث تُنفَّذ
    val kind: Byte
    val target: PollTarget?
    val elapsed: ElapsedWindow
    val source: Any?
    val sink: Any?

    constructor(target: PollTarget, elapsed: ElapsedWindow, pollSink: PollSink, request: PollRequest) {
        kind = 1
        this.target = target
        this.elapsed = elapsed
        source = pollSink
        sink = request
    }

    constructor(source: Any?, elapsed: ElapsedWindow, block: SuspendBlock?, kind: Byte) {
        this.kind = kind
        target = null
        this.source = source
        this.elapsed = elapsed
        sink = block
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                val block = sink as SuspendBlock
                (source as Job).join()
                // The same started state is emitted first and then wrapped as completed, so the
                // block sees both phases in that order.
                val started = DelayState(elapsed)
                val completed = DelayCompleted(started)
                block.invoke(started)
                block.invoke(completed)
            }

            1 -> {
                val pending = target!!.pending
                if (pending != null) {
                    PendingPoll(pending.target, 0).invoke()
                }
                (source as PollSink).deliver(sink as PollRequest)
            }

            else -> {
                val block = sink as SuspendBlock?
                val state = source as StateValue
                val previous = state.value as DelayState?
                if (previous != null) {
                    val cancelled = DelayCancelled(previous)
                    if (block != null) {
                        block.invoke(cancelled)
                    }
                    state.value = null
                }
                val started = DelayState(elapsed)
                if (block != null) {
                    block.invoke(started)
                }
                state.value = started
            }
        }
    }
}
