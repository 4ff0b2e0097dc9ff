/*
 * Iterator that applies the owning DerivedSequence's function to each source item as it is pulled.
 * hasNext passes straight through to the source, and removal is refused.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class MappedIterator implements Iterator, KMappedMarker {
	
    public final DerivedSequence owner;
    public final Iterator iterator;

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        // The function runs once per next call, so two next calls map two items; hasNext never
        // invokes it.
        return owner.function.invoke(iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public MappedIterator(DerivedSequence seq) {
        this.owner = seq;
        this.iterator = ((ItemSequence) seq.source).iterator();
    }
}
