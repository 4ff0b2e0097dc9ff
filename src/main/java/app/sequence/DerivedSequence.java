package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * A sequence made from source by function: kind 0 drops the items the function accepts, kind 1 takes
 * items while the function accepts them, any other kind maps each item through the function.
 */
public final class DerivedSequence implements ItemSequence {

    public final ItemSequence source;
    public final Function1 function;
    public final int kind;

    public DerivedSequence(ItemSequence source, Function1 function, int kind) {
        this.source = source;
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        if (kind == 0) return new FilteringIterator(this);
        if (kind == 1) return new FilteringIterator(this, (byte) 0);
        return new MappedIterator(this);
    }
}
