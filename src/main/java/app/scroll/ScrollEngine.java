package app.scroll;

import continuations.SuspendContinuation;
import functions.BinaryFunction;
import input.ScrollPriority;

/**
 * Scroll contract; both defaults below return true, so implementations override them only to opt
 * out.
 */
public interface ScrollEngine {

    /**
     * @param delta delta в px
     * @return результат, возвращённый обработчиком
     */
    float dispatchScroll(float delta);

    default boolean canFling() {
        return true;
    }

    Object scrollWithPriority(ScrollPriority priority, BinaryFunction block, SuspendContinuation continuation);

    boolean isScrolling();

    default boolean isScrollEnabled() {
        return true;
    }
}
