/*
 * Lazy iterator over a DerivedSequence's source that applies the sequence's predicate one item
 * ahead. hasNext and next both find the next item on demand with one of two seek methods chosen by
 * mode, cache it in nextItem, and set state to 1. next then resets state to -1 so the following
 * call seeks again. Mode 0 skips every accepted item anywhere in the source, while mode 1 ends the
 * sequence at the first rejected item. Removal is never supported.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteringIterator implements Iterator, KMappedMarker {

    public final ItemSequence source;
    // 0 = skip items the predicate accepts, 1 = stop at the first item the predicate rejects.
    public final int mode;

    public int state; // -1 = not computed yet, 0 = exhausted, 1 = nextItem is ready.
    public final Iterator iterator;
    public Object nextItem;

    /**
     * The one-argument constructor selects mode 0; the byte argument of the other constructor is
     * unused apart from selecting mode 1.
     */
    public FilteringIterator(DerivedSequence seq) {
        this.mode = 0;
        this.source = seq;
        this.iterator = ((ItemSequence) seq.source).iterator();
        this.state = -1;
    }

    public FilteringIterator(DerivedSequence seq, byte marker) {
        this.mode = 1;
        this.source = seq;
        this.iterator = ((ItemSequence) seq.source).iterator();
        this.state = -1;
    }

    /**
     * Pulls from the source until an item fails the predicate. For source [1, 2, 3, 4] with the
     * predicate "is even", successive calls produce 1, then 3, then state 0.
     */
    public void seekNextMismatch() {
        while (true) {
            Iterator iter = this.iterator;
            if (!iter.hasNext()) {
                break;
            }
            Object element = iter.next();
            DerivedSequence owner = (DerivedSequence) this.source;
            boolean accepted = (Boolean) owner.function.invoke(element);
            if (!accepted) {
                nextItem = element;
                state = 1;
                return;
            }
        }
        this.state = 0;
    }

    /**
     * Examines exactly one source item per call. With [2, 4, 5, 6] and "is even" it yields 2 and
     * 4, then sets state 0 on reaching 5, so 6 is never returned.
     */
    public void seekNextMatch() {
        Iterator iter = iterator;
        if (iter.hasNext()) {
            Object item = iter.next();
            if ((Boolean) ((DerivedSequence) source).function.invoke(item)) {
                state = 1;
                nextItem = item;
                return;
            }
        }
        // Once state is 0, neither hasNext nor next seeks again, so the iterator stays finished
        // even if the source has more items.
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        if (mode == 0) {
            if (this.state == -1) seekNextMismatch();
            return this.state == 1;
        } else {
            if (this.state == -1) seekNextMatch();
            return this.state == 1;
        }
    }

    @Override
    public final Object next() {
        if (mode == 0) {
            if (state == -1) seekNextMismatch();
            // next works without a prior hasNext because it seeks by itself; an exhausted source
            // ends in NoSuchElementException.
            if (state == 0) throw new NoSuchElementException();
            Object item = nextItem;
            // Clearing nextItem drops the reference to the returned item, and state -1 makes the
            // next call fetch a fresh one.
            nextItem = null;
            state = -1;
            return item;
        } else {
            if (state == -1) seekNextMatch();
            if (state == 0) throw new NoSuchElementException();
            Object item = nextItem;
            nextItem = null;
            state = -1;
            return item;
        }
    }

    @Override
    public final void remove() {
        if (mode == 0) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        } else {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
