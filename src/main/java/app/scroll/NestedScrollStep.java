package app.scroll;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.ScrollScope;

import geometry.PackedOffset;
import kotlin.jvm.functions.Function1;
import nested.NestedScrolls;

/**
 * One scroll by a delta along the orientation, through the nested scroll: a parent may take part of it first
 * (pre-scroll), the engine's scope takes its part, and a parent gets what is left (post-scroll). As a function of
 * offsets it runs the same scroll through the overscroll effect.
 */
public final class NestedScrollStep implements DeltaConverter, Function1 {

    public final ScrollLogic scrollLogic;
    public final OverscrollEffect overscrollEffect;
    public final ScrollScope scope;
    public final int source;

    public NestedScrollStep(ScrollLogic scrollLogic, OverscrollEffect overscrollEffect, ScrollScope scope, int source) {
        this.scrollLogic = scrollLogic;
        this.overscrollEffect = overscrollEffect;
        this.scope = scope;
        this.source = source;
    }

    // Returns the part of the delta taken in all.
    @Override
    public final float convert(float delta) {
        ScrollLogic logic = this.scrollLogic;
        float preConsumed = logic.along(NestedScrolls.preScroll(logic.dispatcher, logic.toOffset(delta), source));
        float left = delta - preConsumed;
        float consumed = logic.scrollBy(scope, left);
        long postConsumed = NestedScrolls.postScroll(logic.dispatcher, logic.toOffset(consumed), logic.toOffset(left - consumed), source);
        return preConsumed + consumed + logic.along(postConsumed);
    }

    // A PackedOffset, from DeltaToOffsetConverter, goes through the overscroll effect; the effect hands its own boxed
    // Offset back here to be scrolled.
    @Override
    public final Object invoke(Object offset) {
        if (offset instanceof PackedOffset) {
            long packed = ((PackedOffset) offset).packedValue;
            return new PackedOffset(NestedScrolls.applyToScroll(overscrollEffect, packed, source, this));
        }
        float consumed = convert(scrollLogic.along(NestedScrolls.offsetOf(offset)));
        return NestedScrolls.boxOffset(scrollLogic.toOffset(consumed));
    }
}
