package app.pointer

import android.app.Application
import android.view.MotionEvent
import android.view.PointerIcon.*
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Tests PointerHoverIconNode in three ways. In a real composition, mouse moves over nested boxes
 * decide the icon the host view shows. Called directly, HoverSearchLambda picks a node during a
 * traversal by rules that depend on its index. TouchEventLambda hands a MotionEvent on to a
 * PointerInteropFilter. Nodes are built by hand and attached through a small element, so each test
 * sets the icon, the override flag and the hover state exactly.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PointerHoverIconTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * create() returns the given node and update() does nothing, so the attached node is the very
     * object the test built. As a data class, the element is equal whenever the node is the same.
     */
    private data class Element(val node: PointerHoverIconNode) : ModifierNodeElement<PointerHoverIconNode>() {
        override fun create() = node
        override fun update(node: PointerHoverIconNode) {}
    }

    /**
     * With the defaults, a node is neither hovered nor allowed to override the icon.
     */
    private fun node(icon: PointerIcon?, overrides: Boolean = false, hovering: Boolean = false) =
        PointerHoverIconNode().apply { pointerIcon = icon; hasPointerIcon = overrides; isHovering = hovering }

    // outer (200dp) holds inner (100dp, top left); returns the view's icon type after each move into or out of inner
    private fun hover(outer: PointerHoverIconNode?, inner: PointerHoverIconNode, vararg inInner: Boolean): List<Int?> {
        // The view is assigned during composition and read only after the mouse moves.
        lateinit var view: View
        // Each call builds its own activity and destroys it at the end, so earlier compositions do
        // not stay around.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            view = LocalView.current
            // Without an outer node, the 200dp box has no icon node at all.
            Box(Modifier.size(200.dp).then(if (outer != null) Element(outer) else Modifier)) {
                Box(Modifier.size(100.dp).then(Element(inner)))
            }
        }
        // The first step enters at the top left, inside the inner box. Later steps move either to
        // the top left or to the bottom right, which is inside the outer box but outside the 100dp
        // inner box.
        val types = inInner.mapIndexed { i, inside ->
            rule.onRoot().performMouseInput { if (i == 0) enter(topLeft) else moveTo(if (inside) topLeft else bottomRight) }
            rule.waitForIdle()
            // With no pointer icon on the view, the step records null.
            view.pointerIcon?.type
        }
        activity.destroy()
        return types
    }

    @Test fun hoverEnterAndExitChangeTheIcon() {
        // Hand shows over the inner box; outside it nothing sets an icon, so the icon goes back to
        // the default.
        assertEquals(listOf(TYPE_HAND, TYPE_DEFAULT), hover(null, node(PointerIcon.Hand), true, false))
        // An inner node with a null icon leaves the default in place.
        assertEquals(listOf(TYPE_DEFAULT), hover(null, node(null), true))
        // an ancestor with icon rights wins; one without takes over when the pointer leaves
        val rights = node(PointerIcon.Crosshair, overrides = true)
        // The outer node can override, so its crosshair shows even over the inner box and stays
        // after the pointer leaves.
        assertEquals(listOf(TYPE_CROSSHAIR, TYPE_CROSSHAIR), hover(rights, node(PointerIcon.Hand), true, false))
        // The outer node cannot override, so the inner box shows the hand and the outer crosshair
        // appears only after the pointer leaves.
        assertEquals(listOf(TYPE_HAND, TYPE_CROSSHAIR), hover(node(PointerIcon.Crosshair), node(PointerIcon.Hand), true, false))
    }

    @Test fun searchRules() {
        val hovered = node(null, hovering = true)
        val withIcon = node(null, overrides = true, hovering = true)
        // Runs the lambda over the nodes in order, all sharing one ref, and returns whatever the
        // ref holds at the end.
        fun search(index: Int, vararg nodes: PointerHoverIconNode) = Ref.ObjectRef<PointerHoverIconNode?>().also { ref ->
            nodes.forEach { HoverSearchLambda(ref, index).invoke(it) }
        }.element
        // 0: the first hovered node, later only a hovered one with icon rights
        assertSame(hovered, search(0, node(null), hovered, node(null, hovering = true)))
        // With index 0, a later hovered node that may override replaces the first hovered node.
        assertSame(withIcon, search(0, hovered, withIcon))
        // 1: a hovered node; one with icon rights skips its subtree
        assertSame(hovered, search(1, node(null), hovered))
        // With index 1, a node that may override stops the traversal from visiting its
        // descendants.
        assertEquals(TraverseDescendantsAction.SkipSubtreeAndContinueTraversal, HoverSearchLambda(Ref.ObjectRef(), 1).invoke(withIcon))
        // 2: only hovered nodes with icon rights
        assertNull(search(2, hovered, node(null, overrides = true)))
        // With index 2, only a node that is both hovered and allowed to override is taken.
        assertSame(withIcon, search(2, withIcon))
    }

    @Test fun touchEventLambdaForwardsToHandler() {
        val seen = mutableListOf<MotionEvent>()
        val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        // Indexes 0 and 1 both forward the same event, so seen holds it twice.
        for (index in 0..1) TouchEventLambda(PointerInteropFilter { seen.add(it) }, index).invoke(event)
        assertEquals(listOf(event, event), seen)
    }
}
