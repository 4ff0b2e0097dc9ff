// Stand-in for compose-ui's DelegatingNode, whose protected delegate() its subclasses call as addDelegate.
package node;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatingNode;

public abstract class CompositeNode extends DelegatingNode {

    public final <T extends DelegatableNode> T addDelegate(T node) {
        return delegate(node);
    }
}
