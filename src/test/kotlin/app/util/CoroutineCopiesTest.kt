package app.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ThreadContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import p3.L_2

/**
 * Checks ThreadSafeHeap using Node entries, and the FoldOperator values folded over coroutine
 * contexts that contain ThreadContextElements.
 */
class CoroutineCopiesTest {
    /**
     * j starts at -1. The test expects the heap to set j to the node's array slot, call f with
     * itself when the node is added, and call f with null when it is removed.
     */
    private class Node(val value: Int) : L_2 {
        var heap: ThreadSafeHeap? = null
        override var j = -1
        override fun f(heap: ThreadSafeHeap?) { this.heap = heap }
        override fun compareTo(other: L_2) = value.compareTo((other as Node).value)
    }

    @Test fun heapKeepsMinFirstAndSlots() {
        val heap = ThreadSafeHeap()
        val nodes = listOf(5, 3, 8, 1, 9, 2).map { Node(it) }
        nodes.forEach { heap.add(it) }
        assertEquals(1, (heap.nodes!![0] as Node).value)
        // The nodes array can have empty slots past the filled part, which are skipped.
        heap.nodes!!.forEachIndexed { i, n -> if (n != null) assertEquals(i, n.j) }

        val removed = heap.removeAt(0) as Node
        assertEquals(1, removed.value)
        // A removed node gets its slot reset to -1 and is detached from the heap.
        assertEquals(-1, removed.j)
        assertNull(removed.heap)
        // Removes slot 0 until it is empty, so the values come out in ascending order.
        val order = generateSequence { if (heap.nodes!![0] != null) (heap.removeAt(0) as Node).value else null }.toList()
        assertEquals(listOf(2, 3, 5, 8, 9), order)
    }

    /**
     * Each instance creates its own key object, so "a" and "b" are separate keys and both stay in
     * the context.
     */
    private class Element(val name: String) : ThreadContextElement<String> {
        override val key = object : CoroutineContext.Key<Element> {}
        override fun updateThreadContext(context: CoroutineContext) = name
        override fun restoreThreadContext(context: CoroutineContext, oldState: String) {}
    }

    @Test fun foldOperatorsOverThreadContextElements() {
        val first = Element("a")
        val context = CoroutineName("n") + first + Element("b")
        // JOB_COUNTER counts the two thread-context elements and skips the CoroutineName.
        assertEquals(2, context.fold(0, FoldOperator.JOB_COUNTER))
        // With only one such element, the fold returns that element itself rather than a count of
        // 1.
        assertSame(first, CoroutineName("n").plus(first).fold(0, FoldOperator.JOB_COUNTER))
        // FIRST_JOB returns the first thread-context element, which is "a".
        assertSame(first, context.fold(null, FoldOperator.FIRST_JOB))
        val state = ThreadState(context)
        // KEEP_LEFT returns the accumulator it was given: the same ThreadState instance.
        assertSame(state, context.fold(state, FoldOperator.KEEP_LEFT))
    }
}
