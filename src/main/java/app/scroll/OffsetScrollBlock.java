package app.scroll;

import androidx.compose.foundation.gestures.ScrollScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Scroll block that scrolls its scope by the offset's delta along the logic's orientation.
 */
public final class OffsetScrollBlock implements Function2 {

    public final ScrollLogic scrollLogic;
    public final long offset;

    public OffsetScrollBlock(ScrollLogic scrollLogic, long offset) {
        this.scrollLogic = scrollLogic;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((ScrollScope) scope).scrollBy(scrollLogic.toDelta(offset));
        return Unit.INSTANCE;
    }
}
