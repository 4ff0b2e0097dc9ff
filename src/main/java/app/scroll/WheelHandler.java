package app.scroll;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

/**
 * The scrollable's nested scroll connection, wrapping its scroll logic.
 */
public final class WheelHandler implements NestedScrollConnection {

    public final ScrollLogic scrollLogic;
    public final boolean enabled;

    public WheelHandler(ScrollLogic scrollLogic, boolean enabled) {
        this.scrollLogic = scrollLogic;
        this.enabled = enabled;
    }
}
