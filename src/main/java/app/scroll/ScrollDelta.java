package app.scroll;

/**
 * Base of the drag and fling deltas a scroll gesture reports.
 */
public abstract class ScrollDelta {
}
