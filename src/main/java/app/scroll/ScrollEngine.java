/*
 * Contract for a scrollable state. dispatchScroll handles a pixel delta, scrollWithPriority runs a
 * suspending block under a mutation priority, and the fling and enabled checks default to true.
 */
package app.scroll;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.MutatePriority;

public interface ScrollEngine {

    /**
     * @param delta delta в px
     * @return результат, возвращённый обработчиком
     */
    float dispatchScroll(float delta);

    default boolean canFling() {
        return true;
    }

    Object scrollWithPriority(MutatePriority priority, Function2 block, Continuation continuation);

    boolean isScrolling();

    default boolean isScrollEnabled() {
        return true;
    }
}
