package app.sequence

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * Tests DerivedSequence, whose last argument picks its mode: 0 drops the items the function
 * accepts, 1 yields items until the first rejection, and 2 maps each item. EmptySequence yields
 * nothing, and limiting it returns the same instance.
 */
class SequencesTest {
    private fun items(vararg values: Int) = object : ItemSequence {
        override fun iterator(): Iterator<Any?> = values.iterator()
    }

    @Test fun filterNotDropsAcceptedItems() {
        val seq = DerivedSequence(items(1, 4, 2, 5), { (it as Int) < 3 }, 0)
        assertEquals(listOf(4, 5), seq.toList())
    }

    @Test fun takeWhileStopsAtFirstRejection() {
        var reads = 0
        val seq = DerivedSequence(items(1, 2, 5, 1), { reads++; (it as Int) < 3 }, 1)
        val iterator = seq.iterator()
        assertEquals(listOf(1, 2), iterator.asSequence().toList())
        assertFalse(iterator.hasNext())
        // The predicate ran on 1, 2 and 5 and then stopped; the final 1 was never read.
        assertEquals(3, reads)
    }

    @Test fun mapAppliesFunctionPerItem() {
        assertEquals(listOf(10, 40), DerivedSequence(items(1, 4), { (it as Int) * 10 }, 2).toList())
    }

    @Test fun emptySequenceAndItsLimit() {
        assertFalse(EmptySequence.instance.iterator().hasNext())
        assertSame(EmptySequence.instance, EmptySequence.instance.limit(3))
    }
}
