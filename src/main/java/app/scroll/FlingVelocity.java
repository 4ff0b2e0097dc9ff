/*
 * Scroll delta variant carrying a fling velocity as one long value.
 */
package app.scroll;

public final class FlingVelocity extends ScrollDelta {
    public final long value;

    public FlingVelocity(long value) {
        this.value = value;
    }
}
