/*
 * Adapts a TextMenuCallbacks object to the platform's floating ActionMode.Callback2, forwarding
 * each platform callback to the matching field or method of the one held callback. Creation always
 * reports success. Destruction runs the optional destroy action. The content rectangle is copied
 * from the callback's Compose bounds, and preparation refreshes menu items 1 to 4 from the
 * callback's four action fields.
 */
package app.actionmode;

import kotlin.jvm.functions.Function0;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import textmenu.TextMenuCallbacks;

public final class ActionModeCallbackWrapper extends ActionMode.Callback2 {

    public final TextMenuCallbacks callback;

    public ActionModeCallbackWrapper(TextMenuCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return callback.onItemClicked(mode, item);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        callback.onCreate(mode, menu);
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // onDestroyAction may be null; the cast and the null check turn a missing action into a
        // no-op when the mode is destroyed.
        Function0 b = (Function0) callback.onDestroyAction;
        if (b != null) b.invoke();
    }

    @Override
    public final void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        androidx.compose.ui.geometry.Rect rect = callback.contentBounds;
        if (outRect != null) {
            // Compose bounds are floats, and the int casts truncate toward zero, so a left of 10.7
            // becomes 10. Nothing is written when the platform passes a null outRect.
            outRect.set((int)rect.getLeft(), (int)rect.getTop(),
                (int)rect.getRight(), (int)rect.getBottom());
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        TextMenuCallbacks callback = this.callback;
        // Returning false tells the platform nothing was updated, and no menu item is touched when
        // either mode or menu is null.
        if (mode == null || menu == null) return false;
        // Menu items 1..4 are updated from their matching actions.
        Function0 f1 = (Function0) callback.primaryAction;
        TextMenuCallbacks.updateMenuItem(menu, 1, f1);
        TextMenuCallbacks.updateMenuItem(menu, 2, (Function0) callback.secondaryAction);
        TextMenuCallbacks.updateMenuItem(menu, 3, (Function0) callback.tertiaryAction);
        TextMenuCallbacks.updateMenuItem(menu, 4, (Function0) callback.quaternaryAction);
        return true;
    }
}
