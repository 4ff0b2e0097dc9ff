// Stand-in for compose-ui's helper that shows a pointer icon on a view through View.setPointerIcon.
package k0;

import android.view.View;

import androidx.compose.ui.input.pointer.PointerIcon;

public final class M_2 {

    public static final M_2 a = new M_2();

    public final void a(View view, PointerIcon icon) {
        // Any other icon, even a custom one, gets the default here, unlike compose-ui.
        int type = android.view.PointerIcon.TYPE_DEFAULT;
        if (icon.equals(PointerIcon.Companion.getCrosshair())) {
            type = android.view.PointerIcon.TYPE_CROSSHAIR;
        } else if (icon.equals(PointerIcon.Companion.getText())) {
            type = android.view.PointerIcon.TYPE_TEXT;
        } else if (icon.equals(PointerIcon.Companion.getHand())) {
            type = android.view.PointerIcon.TYPE_HAND;
        }
        view.setPointerIcon(android.view.PointerIcon.getSystemIcon(view.getContext(), type));
    }
}
