package app.sequence;

/**
 * A sequence that can be cut to its first count items.
 */
public interface LimitableSequence {

    ItemSequence limit(int count);
}
