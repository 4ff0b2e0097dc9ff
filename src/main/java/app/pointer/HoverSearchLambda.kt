/*
 * Search callbacks over PointerHoverIconNode that write a chosen node into a shared Ref, with
 * index picking the rule.
 */
package app.pointer

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import kotlin.jvm.internal.Ref

class HoverSearchLambda(
    private val result: Ref.ObjectRef<PointerHoverIconNode?>,
    private val index: Int
) : (PointerHoverIconNode) -> Any {

    /**
     * Index 1 returns a traversal action, and every other index returns true for every node.
     */
    override fun invoke(node: PointerHoverIconNode): Any {
        when(index) {
            0 -> {
                // take the first hovered node, later only a hovered one with a pointer icon
                val existing = result.element
                // Example: A (hovered, no icon) then B (hovered, icon) leaves B, and a later
                // hovered node without an icon doesn't replace the earlier pick.
                if (existing == null && node.isHovering) {
                    result.element = node
                } else if (existing != null && node.hasPointerIcon && node.isHovering) {
                    result.element = node
                }
                return true
            }
            1 -> {
                // a hovered node with a pointer icon skips its subtree
                var traversal = TraverseDescendantsAction.ContinueTraversal
                // Every hovered node visited overwrites the result, so the last one visited wins.
                if (node.isHovering) {
                    result.element = node
                    if (node.hasPointerIcon) {
                        traversal = TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                    }
                }
                return traversal
            }
            else -> {
                // Any index other than 0 and 1 keeps the last node that is both hovered and has an
                // icon.
                if (node.hasPointerIcon && node.isHovering) {
                    result.element = node
                }
                return true
            }
        }
    }
}
