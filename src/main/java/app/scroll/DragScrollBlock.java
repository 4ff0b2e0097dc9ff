/*
 * Scrolls by one drag delta inside the scroll scope that the engine provides.
 */
package app.scroll;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.ScrollScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import nested.NestedScrolls;

/**
 * Scroll block that scrolls its scope by a drag's delta along the orientation, as user input.
 */
public final class DragScrollBlock implements Function2 {

    public final ScrollLogic scrollLogic;
    public final OverscrollEffect overscrollEffect;
    public final float delta;

    public DragScrollBlock(ScrollLogic scrollLogic, OverscrollEffect overscrollEffect, float delta) {
        this.scrollLogic = scrollLogic;
        this.overscrollEffect = overscrollEffect;
        this.delta = delta;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scroller is rebuilt for this scope on each call and goes through the overscroll
        // effect when there is one. The amount it consumed is discarded.
        NestedScrollNode.scroller(scrollLogic, overscrollEffect, (ScrollScope) scope, NestedScrolls.userInput()).convert(delta);
        return Unit.INSTANCE;
    }
}
