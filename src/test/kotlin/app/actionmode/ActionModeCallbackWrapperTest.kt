package app.actionmode

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.view.ActionMode
import android.view.View
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import textmenu.TextMenuCallbacks

/**
 * Checks how ActionModeCallbackWrapper turns TextMenuCallbacks into a floating ActionMode: it adds
 * menu items for the actions that are set, runs an action on a click, reports the content rect
 * from the Compose bounds and runs the destroy callback on finish. Each action records its name in
 * ran, so the tests can assert which actions ran and in what order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionModeCallbackWrapperTest {
    private val ran = mutableListOf<String>()
    private fun action(name: String): () -> Unit = { ran.add(name) }

    /**
     * startActionMode needs a view that is attached to a set-up activity's window, so each call
     * builds a fresh activity.
     */
    private fun start(wrapper: ActionModeCallbackWrapper): ActionMode {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity).also { activity.setContentView(it) }
        return view.startActionMode(wrapper, ActionMode.TYPE_FLOATING)
    }

    /**
     * Item ids in menu order, read by position.
     */
    private fun ids(mode: ActionMode) = (0 until mode.menu.size()).map { mode.menu.getItem(it).itemId }

    @Test fun forwardsCreateClickRectAndDestroy() {
        // The expected Rect(10, -3, 20, 30) shows that each edge is truncated toward zero rather
        // than rounded: 10.7 becomes 10, -3.2 becomes -3, 20.5 becomes 20 and 30.9 becomes 30.
        val bounds = androidx.compose.ui.geometry.Rect(10.7f, -3.2f, 20.5f, 30.9f)
        // Only the first action slot is set, so the menu is expected to hold exactly one item,
        // with id 1.
        val wrapper = ActionModeCallbackWrapper(TextMenuCallbacks(action("destroy"), bounds, action("copy"), null, null, null))
        val mode = start(wrapper)
        assertEquals(listOf(1), ids(mode))
        // Clicking id 1 runs copy, and finish then runs destroy, which gives the order ["copy",
        // "destroy"].
        mode.menu.performIdentifierAction(1, 0)
        val rect = Rect()
        wrapper.onGetContentRect(mode, null, rect)
        assertEquals(Rect(10, -3, 20, 30), rect)
        mode.finish()
        assertEquals(listOf("copy", "destroy"), ran)
    }

    @Test fun prepareAddsAndRemovesItemsByAction() {
        val callbacks = TextMenuCallbacks(null, androidx.compose.ui.geometry.Rect.Zero, action("copy"), null, null, null)
        val wrapper = ActionModeCallbackWrapper(callbacks)
        val mode = start(wrapper)
        // The callbacks are changed after creation, and invalidate() runs prepare again: clearing
        // the first slot removes id 1, while the second and fourth slots add ids 2 and 4. The ids
        // are sorted because the item order is not part of the rule.
        callbacks.primaryAction = null
        callbacks.secondaryAction = action("paste")
        callbacks.quaternaryAction = action("select all")
        mode.invalidate()
        assertEquals(listOf(2, 4), ids(mode).sorted())
        // The menu already matches the actions, so a further prepare is expected to report no
        // update.
        assertFalse(wrapper.onPrepareActionMode(null, mode.menu))
        mode.finish()
        // Nothing was clicked and no destroy action was given, so no action ran.
        assertEquals(emptyList<String>(), ran)
    }
}
