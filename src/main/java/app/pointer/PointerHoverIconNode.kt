package app.pointer

import A.U_2
import androidx.compose.ui.input.pointer.PointerEvent as i_2
import androidx.compose.ui.input.pointer.PointerEventPass as j_2
import androidx.compose.ui.input.pointer.PointerIcon as o_2
import app.pointer.p_2
import app.pointer.q_2
import androidx.compose.ui.node.PointerInputModifierNode as f0_2
import j0.f_2
import androidx.compose.ui.node.TraversableNode as k0_2
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode as k_2
import k0.M_2
import k0.g0_2
import k0.r_2
import kotlin.jvm.internal.Ref
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.Modifier

/**
 * hasPointerIcon and isHovering are read by HoverSearchLambda to pick the node whose icon applies.
 */
class PointerHoverIconNode : Modifier.Node(), k0_2, f0_2, k_2 {

    var pointerIcon: o_2? = null
    var hasPointerIcon = false
    var isHovering = false

    fun updatePointerIcon() {
        val result = Ref.ObjectRef<PointerHoverIconNode?>()
        f_2.B(this, HoverSearchLambda(result, 2))

        // With no match, or a match whose icon is null, this node's own icon is used; if that is
        // null too, q_2.a is set below.
        val newIcon = result.element?.pointerIcon ?: pointerIcon

        val iconService = f_2.p(this, g0_2.r) as p_2?
        if (iconService != null) {
            val owner = iconService as r_2
            M_2.a.a(owner.a, newIcon ?: q_2.a)
        }
    }

    fun resetPointerIcon() {
        val result = Ref.ObjectRef<PointerHoverIconNode?>()
        f_2.B(this, HoverSearchLambda(result, 0))

        val currentNode = result.element
        if (currentNode != null) {
            currentNode.updatePointerIcon()
        } else {
            val iconService = f_2.p(this, g0_2.r) as p_2?
            if (iconService != null) {
                val owner = iconService as r_2
                M_2.a.a(owner.a, q_2.a)
            }
        }
    }

    fun refreshPointerIcon() {
        val shouldUpdate = Ref.BooleanRef()
        shouldUpdate.element = true
        // A node with hasPointerIcon set always updates.
        if (!hasPointerIcon) {
            // the traversal callback may reset shouldUpdate
            f_2.D(this, U_2(13, shouldUpdate))
        }
        if (shouldUpdate.element) {
            updatePointerIcon()
        }
    }

    override val traverseKey: Any get() {
        return "androidx.compose.ui.input.pointer.PointerHoverIcon"
    }

    override fun onPointerEvent(pointerEvent: i_2, pass: j_2, bounds: IntSize) {
        // Only the Main pass changes hover state; other passes are ignored.
        if (pass == j_2.Main) {
            if (pointerEvent.type == PointerEventType.Enter) {
                isHovering = true
                refreshPointerIcon()
            } else if (pointerEvent.type == PointerEventType.Exit) {
                isHovering = false
                resetPointerIcon()
            }
        }
    }

    override fun onCancelPointerInput() {}

    /**
     * Clears hover and resets the icon, the same as the Exit branch of onPointerEvent.
     */
    override fun onDetach() {
        isHovering = false
        resetPointerIcon()
    }
}
