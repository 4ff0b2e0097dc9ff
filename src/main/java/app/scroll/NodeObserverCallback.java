package app.scroll;

import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Reads the node's density, so that observing the read refreshes the node when it changes.
 */
public final class NodeObserverCallback implements Function0 {

    public final ScrollableNode node;

    public NodeObserverCallback(int selector, ScrollableNode node) {
        this.node = node;
    }

    @Override
    public final Object invoke() {
        CompositionLocalConsumerModifierNodeKt.currentValueOf(node, CompositionLocalsKt.getLocalDensity());
        return Unit.INSTANCE;
    }
}
