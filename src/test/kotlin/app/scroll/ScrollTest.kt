package app.scroll

import android.app.Application
import android.view.KeyEvent
import android.view.KeyEvent.*
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.*
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import geometry.PackedOffset
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Tests the scrolling parts: ScrollableImpl as the engine, ScrollLogic's axis mapping through
 * DeltaToOffsetConverter, and ScrollableNode in a composition, driven by page keys, touch drags,
 * flings, nesting and an overscroll effect. Every test shares one engine whose delegate records
 * each delta in deltas and reports it all as consumed, so the assertions compare deltas with the
 * sizes and moves applied. Shown nodes use density 3, so each dp is three pixels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScrollTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private val deltas = mutableListOf<Float>()
    /**
     * Returning d reports the whole delta as consumed.
     */
    private val engine = ScrollableImpl { d -> deltas.add(d as Float); d }

    @Test fun engineRunsBlockWhileScrollingAndHandsDeltasToDelegate() {
        val during = mutableListOf<Boolean>()
        // yield() lets the block suspend once before reading isScrolling(), so the check runs
        // while the scroll is in progress. The block records that reading and then scrolls by 4.
        val block: suspend ScrollScope.() -> Unit = { yield(); during.add(engine.isScrolling()); scrollBy(4f) }
        // in a snapshot of its own, so that no state change is left for later compose tests
        val snapshot = Snapshot.takeMutableSnapshot()
        snapshot.enter {
            @Suppress("UNCHECKED_CAST")
            runBlocking { engine.scrollWithPriority(MutatePriority.Default, block as Function2<Any?, Any?, Any?>) }
            // Once scrollWithPriority returns, the engine no longer reports scrolling.
            assertFalse(engine.isScrolling())
        }
        // The snapshot is disposed without being applied, so its state changes are thrown away.
        snapshot.dispose()
        assertEquals(listOf(true), during)
        assertEquals(listOf(4f), deltas)
    }

    @Test fun converterReadsBackTheOrientationAxis() {
        val horizontal = ScrollLogic(engine, Orientation.Horizontal, null, false, null, null)
        val vertical = ScrollLogic(engine, Orientation.Vertical, null, false, null, null)
        // The test expects each toOffset to fill only its own axis, so or-ing the two values packs
        // an offset of (3, 5).
        val mapped = horizontal.toOffset(3f) or vertical.toOffset(5f)
        val seen = mutableListOf<Long>()
        // The converter records the offset it receives and always returns mapped, whatever the
        // input.
        val converter = { o: PackedOffset -> seen.add(o.packedValue); PackedOffset(mapped) }
        // convert(7) puts 7 on the node's axis, passes it through the converter and reads that
        // axis back from mapped: 3 for horizontal, 5 for vertical.
        assertEquals(3f, DeltaToOffsetConverter(horizontal, converter).convert(7f))
        assertEquals(5f, DeltaToOffsetConverter(vertical, converter).convert(7f))
        assertEquals(listOf(horizontal.toOffset(7f), vertical.toOffset(7f)), seen)
    }

    private data class Element(val node: ScrollableNode) : ModifierNodeElement<ScrollableNode>() {
        override fun create() = node
        override fun update(node: ScrollableNode) {}
    }

    private fun node(orientation: Orientation, enabled: Boolean = true, reverse: Boolean = false, engine: ScrollEngine = this.engine) =
        ScrollableNode(engine, orientation, null, enabled, reverse, null, null, null)

    // 300 x 210 px, with a child node filling it where one is given
    private fun show(node: ScrollableNode, child: ScrollableNode? = null) {
        // Each call builds a new activity, and older ones stay, which is why drag and the asserts
        // target the last root.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CompositionLocalProvider(LocalDensity provides Density(3f)) {
                Box(Modifier.size(100.dp, 70.dp).then(Element(node))) { child?.let { Box(Modifier.fillMaxSize().then(Element(it))) } }
            }
        }
        // Waits until the layout is measured, since page keys scroll by the measured size.
        rule.waitForIdle()
    }

    // Moves the pointer on the node shown last past the touch slop, then by the step, count times, one event apart;
    // returns what the engine got by then.
    private fun drag(step: Offset, count: Int = 1, release: Boolean = true): List<Float> {
        // onLast() picks the root of the activity shown most recently.
        rule.onAllNodes(isRoot()).onLast().performTouchInput {
            down(center)
            // The first move covers exactly the touch slop along the step's direction, so the drag
            // is recognised. For example, a step of (0, 35) becomes (0, 1) times the slop, and
            // only the counted steps that follow should scroll.
            moveBy(step / step.getDistance() * viewConfiguration.touchSlop)
            repeat(count) { moveBy(step) }
        }
        rule.waitForIdle()
        // The deltas are copied before release, so fling deltas that come after up() are left out
        // of the result but stay in deltas.
        val dragged = deltas.toList()
        // If the pointer is never lifted, no fling starts.
        if (release) rule.onAllNodes(isRoot()).onLast().performTouchInput { up() }
        rule.waitForIdle()
        return dragged
    }

    private fun key(node: ScrollableNode, code: Int, action: Int = ACTION_DOWN, meta: Int = 0): Boolean {
        // The key event is sent on the UI thread once idle, and the wait afterwards lets any
        // scroll it starts finish before deltas is read.
        val handled = rule.runOnIdle { node.onKeyEvent(KeyEvent(0, 0, action, code, 0, meta)) }
        rule.waitForIdle()
        return handled
    }

    @Test fun pageKeysScrollByTheMeasuredSize() {
        val vertical = node(Orientation.Vertical).also(::show)
        val horizontal = node(Orientation.Horizontal).also(::show)
        assertTrue(key(vertical, KEYCODE_PAGE_DOWN))
        assertTrue(key(vertical, KEYCODE_PAGE_UP))
        assertTrue(key(horizontal, KEYCODE_PAGE_UP))
        // Page down scrolls by the height (210 px), page up by minus the height, and on the
        // horizontal node page up scrolls by minus the width (300 px).
        assertEquals(listOf(210f, -210f, -300f), deltas)
    }

    @Test fun otherKeysTypesCtrlAndDisabledAreNotHandled() {
        val node = node(Orientation.Vertical).also(::show)
        assertFalse(key(node, KEYCODE_A))
        assertFalse(key(node, KEYCODE_PAGE_DOWN, ACTION_UP))
        assertFalse(key(node, KEYCODE_PAGE_DOWN, meta = META_CTRL_ON))
        // The node is disabled in place, without composing again.
        node.enabled = false
        assertFalse(key(node, KEYCODE_PAGE_DOWN))
        assertEquals(emptyList<Float>(), deltas)
    }

    @Test fun flingDecayFollowsTheDensityOnAttach() {
        val node = node(Orientation.Vertical)
        // Compares where a fling of 1000 px/s starting at 0 would come to rest under each decay.
        fun assertDecayAt(density: Float) = assertEquals(splineBasedDecay<Float>(Density(density)).calculateTargetValue(0f, 1000f),
            node.scrollRequester.decayAnimation.calculateTargetValue(0f, 1000f))
        // Before the node is attached, its decay uses density 1.
        assertDecayAt(1f)
        show(node)
        assertDecayAt(3f)
    }

    /**
     * Two steps of 35 px give 70 px while the pointer is down. The fling on release adds more in
     * the same direction, so the total passes 100 and no delta is negative.
     */
    @Test fun dragScrollsAlongTheOrientationAndFlingsOnRelease() {
        show(node(Orientation.Vertical))
        val dragged = drag(Offset(0f, 35f), 2)
        assertEquals(70f, dragged.sum(), 0.01f)
        assertTrue(deltas.sum() > 100f && deltas.all { it >= 0f })
        // Cleared so that the reversed node's deltas are counted on their own.
        deltas.clear()
        show(node(Orientation.Vertical, reverse = true))
        // reverse flips the sign, and release = false leaves out the fling.
        assertEquals(-70f, drag(Offset(0f, 35f), 2, release = false).sum(), 0.01f)
    }

    /**
     * A disabled node and a drag across a vertical node's axis must both produce no deltas.
     */
    @Test fun dragIsIgnoredWhenDisabledOrAcrossTheOrientation() {
        show(node(Orientation.Vertical, enabled = false))
        drag(Offset(0f, 30f))
        show(node(Orientation.Vertical))
        drag(Offset(30f, 0f))
        assertEquals(emptyList<Float>(), deltas)
    }

    @Test fun nestedChildLeftoverReachesTheParentEngine() {
        // The child's engine consumes nothing and records nothing, so the drag's 2 × 25 = 50 px
        // and the fling after it all reach the parent's recording engine.
        val child = node(Orientation.Vertical, engine = ScrollableImpl { 0f })
        show(node(Orientation.Vertical), child)
        assertEquals(50f, drag(Offset(0f, 25f), 2).sum(), 0.01f)
        assertTrue(deltas.sum() > 80f)
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Test fun dragAndFlingGoThroughTheOverscrollEffect() {
        // seen collects each scroll result and then the velocity returned by the fling.
        val seen = mutableListOf<Any>()
        val effect = object : OverscrollEffect {
            // Passes each delta on unchanged and records what the scroll returns.
            override fun applyToScroll(delta: Offset, source: NestedScrollSource, performScroll: (Offset) -> Offset) =
                performScroll(delta).also { seen += it }
            override suspend fun applyToFling(velocity: Velocity, performFling: suspend (Velocity) -> Velocity) {
                seen += performFling(velocity)
            }
            override val isInProgress = false
            override val effectModifier = Modifier
        }
        show(ScrollableNode(engine, Orientation.Vertical, null, true, false, null, effect, null))
        val dragged = drag(Offset(0f, 35f), 2)
        assertEquals(70f, dragged.sum(), 0.01f)
        // Each drag delta is expected to come through the effect in order as Offset(0, delta).
        assertEquals(dragged.map { Offset(0f, it) }, seen.take(dragged.size))
        // The last entry is the velocity from the fling, whose y points in the drag direction.
        assertTrue((seen.last() as Velocity).y > 0f)
    }
}
