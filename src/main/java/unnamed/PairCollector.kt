/*
 * Yields an iterator's elements as two-element lists, allocating a fresh list after each yield so
 * consumers keep their pair; an odd last element comes alone.
 */
package unnamed

/** Yields the elements of [iterator] in consecutive pairs; a trailing odd element is yielded alone. */
suspend fun SequenceScope<List<Any?>>.collectPairs(iterator: Iterator<Any?>) {
    var pending = ArrayList<Any?>(2)
    var skipHead = 0
    while (iterator.hasNext()) {
        val element = iterator.next()
        if (skipHead > 0) {
            skipHead--
            continue
        }
        pending.add(element)
        if (pending.size == 2) {
            yield(pending)
            pending = ArrayList(2)
        }
    }
    if (pending.isNotEmpty()) {
        yield(pending)
    }
}
