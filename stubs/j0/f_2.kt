// Stand-in for compose-ui's node helpers merged by R8: B = traverseAncestors, D = traverseDescendants, p = currentValueOf.
package j0

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.traverseAncestors
import androidx.compose.ui.node.traverseDescendants

object f_2 {

    // The block answers true to go on to the next ancestor.
    fun <T : TraversableNode> B(node: T, block: (T) -> Any) = node.traverseAncestors { block(it) == true }

    fun <T : TraversableNode> D(node: T, block: (T) -> TraverseDescendantsAction) = node.traverseDescendants(block)

    fun <T> p(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T = node.currentValueOf(local)
}
