/*
 * Scroll delta variant with no payload, shared through the single INSTANCE.
 */
package app.scroll;

public final class NoOpScrollDelta extends ScrollDelta {
    public static final NoOpScrollDelta INSTANCE = new NoOpScrollDelta();
}
