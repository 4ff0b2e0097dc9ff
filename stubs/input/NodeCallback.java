// Stand-in for an R8-merged compose-foundation lambda (selector 3) that a scrollable node hands to its focused-bounds observer.
package input;

import app.scroll.ScrollableNode;

public final class NodeCallback {

    public final ScrollableNode node;

    public NodeCallback(int selector, ScrollableNode node) {
        this.node = node;
    }
}
