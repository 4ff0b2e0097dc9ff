package app.scroll;

import androidx.compose.ui.Modifier;

/**
 * Marks the scrollable as a container of its content.
 */
public final class PointerCoordinator extends Modifier.Node {

    public final boolean enabled;

    public PointerCoordinator(boolean enabled) {
        this.enabled = enabled;
    }
}
