/*
 * Scroll delta variant carrying a drag offset as one long value.
 */
package app.scroll;

public final class DragOffset extends ScrollDelta {
    public final long value;

    public DragOffset(long value) {
        this.value = value;
    }
}
