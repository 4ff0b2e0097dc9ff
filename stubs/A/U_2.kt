// Stand-in for an R8-merged compose-ui lambda (selector 13): a hovered descendant takes the icon rights and stops the search.
package A

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import app.pointer.PointerHoverIconNode
import kotlin.jvm.internal.Ref

class U_2(selector: Int, private val hasIconRights: Ref.BooleanRef) : (PointerHoverIconNode) -> TraverseDescendantsAction {

    override fun invoke(node: PointerHoverIconNode): TraverseDescendantsAction {
        if (!node.isHovering) return TraverseDescendantsAction.ContinueTraversal
        hasIconRights.element = false
        return TraverseDescendantsAction.CancelTraversal
    }
}
