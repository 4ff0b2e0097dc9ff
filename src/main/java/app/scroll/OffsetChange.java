/*
 * Scroll delta variant carrying an offset change as one long value.
 */
package app.scroll;

public final class OffsetChange extends ScrollDelta {
    public final long value;

    public OffsetChange(long value) {
        this.value = value;
    }
}
