/*
 * Compose modifier node that tracks whether the pointer hovers over it and chooses the PointerIcon
 * to apply. Enter and Exit events on the Main pass set isHovering and then call refreshPointerIcon
 * or resetPointerIcon, and onDetach does the same as Exit. Each path searches with a
 * HoverSearchLambda writing into a fresh Ref. It then hands the found node's icon, this node's own
 * icon or PointerIcon.Default to the object reached through the icon service.
 */
package app.pointer

import A.U_2
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.node.PointerInputModifierNode
import j0.f_2
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import k0.M_2
import k0.g0_2
import k0.r_2
import kotlin.jvm.internal.Ref
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.Modifier

class PointerHoverIconNode : Modifier.Node(), TraversableNode, PointerInputModifierNode, CompositionLocalConsumerModifierNode {

    var pointerIcon: PointerIcon? = null
    /**
     * hasPointerIcon isn't derived from pointerIcon in this class, and the searches test it apart
     * from whether the icon is null.
     */
    var hasPointerIcon = false
    var isHovering = false

    fun updatePointerIcon() {
        val result = Ref.ObjectRef<PointerHoverIconNode?>()
        // When several nodes match, the one visited last supplies the icon.
        f_2.B(this, HoverSearchLambda(result, 2))

        // With no match, or a match whose icon is null, this node's own icon is used; if that is
        // null too, PointerIcon.Default is set below.
        val newIcon = result.element?.pointerIcon ?: pointerIcon

        // Without an icon service nothing is applied.
        val iconService = f_2.p(this, g0_2.r) as PointerIconService?
        if (iconService != null) {
            val owner = iconService as r_2
            M_2.a.a(owner.a, newIcon ?: PointerIcon.Default)
        }
    }

    fun resetPointerIcon() {
        val result = Ref.ObjectRef<PointerHoverIconNode?>()
        // Index 0 picks a hovered node and prefers a later hovered one with an icon. A found node
        // chooses the icon through its own updatePointerIcon, and with none found Default is
        // applied.
        f_2.B(this, HoverSearchLambda(result, 0))

        val currentNode = result.element
        if (currentNode != null) {
            currentNode.updatePointerIcon()
        } else {
            val iconService = f_2.p(this, g0_2.r) as PointerIconService?
            if (iconService != null) {
                val owner = iconService as r_2
                M_2.a.a(owner.a, PointerIcon.Default)
            }
        }
    }

    fun refreshPointerIcon() {
        val shouldUpdate = Ref.BooleanRef()
        shouldUpdate.element = true
        // When this node has an icon, updatePointerIcon always runs; otherwise it runs only if
        // shouldUpdate is still true after the search.
        if (!hasPointerIcon) {
            // the traversal callback may reset shouldUpdate
            f_2.D(this, U_2(13, shouldUpdate))
        }
        if (shouldUpdate.element) {
            updatePointerIcon()
        }
    }

    override val traverseKey: Any get() {
        // Every instance returns the same key, which the traversable-node searches match on.
        return "androidx.compose.ui.input.pointer.PointerHoverIcon"
    }

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        // Only the Main pass reacts, so each Enter or Exit is handled once rather than once per
        // pass, and other event types are ignored.
        if (pass == PointerEventPass.Main) {
            if (pointerEvent.type == PointerEventType.Enter) {
                isHovering = true
                refreshPointerIcon()
            } else if (pointerEvent.type == PointerEventType.Exit) {
                isHovering = false
                resetPointerIcon()
            }
        }
    }

    /**
     * Cancellation leaves isHovering and the icon unchanged.
     */
    override fun onCancelPointerInput() {}

    /**
     * Clears hover and resets the icon, the same as the Exit branch of onPointerEvent.
     */
    override fun onDetach() {
        isHovering = false
        resetPointerIcon()
    }
}
