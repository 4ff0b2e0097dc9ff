package app.sequence;

import kotlin.sequences.Sequence;

/**
 * A lazily iterated sequence of items.
 */
public interface ItemSequence extends Sequence {
}
