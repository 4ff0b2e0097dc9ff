package app.scroll;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher;

/**
 * The scrollable's gesture node, sharing its scroll logic and nested scroll dispatcher.
 */
public final class NestedScrollNode extends Modifier.Node {

    public final ScrollLogic scrollLogic;
    public final Orientation orientation;
    public final boolean enabled;
    public final NestedScrollDispatcher dispatcher;
    public final OverscrollEffect overscrollEffect;

    public NestedScrollNode(ScrollLogic scrollLogic, Orientation orientation, boolean enabled,
                            NestedScrollDispatcher dispatcher, OverscrollEffect overscrollEffect) {
        this.scrollLogic = scrollLogic;
        this.orientation = orientation;
        this.enabled = enabled;
        this.dispatcher = dispatcher;
        this.overscrollEffect = overscrollEffect;
    }
}
