// Stand-in for compose-ui's TextActionModeCallback (Kotlin-internal): the text selection menu's actions and bounds.
package textmenu;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.compose.ui.geometry.Rect;

import kotlin.jvm.functions.Function0;

public final class TextMenuCallbacks {

    public final Function0 onDestroyAction;
    public Rect contentBounds;
    // Menu items 1..4: copy, paste, cut, select all.
    public Function0 primaryAction;
    public Function0 secondaryAction;
    public Function0 tertiaryAction;
    public Function0 quaternaryAction;

    public TextMenuCallbacks(Function0 onDestroyAction, Rect contentBounds, Function0 primaryAction,
                             Function0 secondaryAction, Function0 tertiaryAction, Function0 quaternaryAction) {
        this.onDestroyAction = onDestroyAction;
        this.contentBounds = contentBounds;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.quaternaryAction = quaternaryAction;
    }

    public final boolean onCreate(ActionMode mode, Menu menu) {
        for (int item = 1; item <= 4; item++) {
            updateMenuItem(menu, item, action(item));
        }
        return true;
    }

    /**
     * The click only invokes the chosen action and returns true, leaving the action mode open.
     * This differs from compose-ui's TextActionModeCallback, which also calls mode.finish() after
     * running a copy, paste, cut or select-all action.
     */
    public final boolean onItemClicked(ActionMode mode, MenuItem item) {
        Function0 action = action(item.getItemId());
        if (action == null) return false;
        action.invoke();
        return true;
    }

    public static void updateMenuItem(Menu menu, int item, Function0 action) {
        boolean shown = menu.findItem(item) != null;
        if (action != null && !shown) {
            menu.add(0, item, item, title(item)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        } else if (action == null && shown) {
            menu.removeItem(item);
        }
    }

    private Function0 action(int item) {
        switch (item) {
            case 1: return primaryAction;
            case 2: return secondaryAction;
            case 3: return tertiaryAction;
            case 4: return quaternaryAction;
            default: return null;
        }
    }

    private static int title(int item) {
        switch (item) {
            case 1: return android.R.string.copy;
            case 2: return android.R.string.paste;
            case 3: return android.R.string.cut;
            default: return android.R.string.selectAll;
        }
    }
}
