package app.scroll;

import androidx.compose.foundation.gestures.ScrollScope;

/**
 * The scope a scroll block runs in: every scrollBy goes to the engine's delegate.
 */
public final class PointerHandler implements ScrollScope {

    public final ScrollableImpl owner;

    public PointerHandler(ScrollableImpl owner) {
        this.owner = owner;
    }

    @Override
    public final float scrollBy(float pixels) {
        return owner.dispatchScroll(pixels);
    }
}
