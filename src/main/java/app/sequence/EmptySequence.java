/*
 * Singleton empty sequence: iterating it yields nothing through Kotlin's shared EmptyIterator, and
 * limiting it never creates a new object.
 */
package app.sequence;

import kotlin.collections.EmptyIterator;

import java.util.Iterator;

public final class EmptySequence implements ItemSequence, LimitableSequence {

    public static final EmptySequence instance = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final ItemSequence limit(int count) {
        // Limiting an empty sequence yields the same empty sequence.
        return instance;
    }
}
