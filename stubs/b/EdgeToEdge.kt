// The activity library's edge-to-edge internals under the minified names that MainActivity calls: the
// dark-mode detector (G_2), the system-bar style (H_2), the default scrims (n_2) and the setup for
// each API level (o_2 up to r_2), handing on to the public window and insets APIs.
package b

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

class G_2 {
    /** Whether resources are in night mode. */
    fun k(resources: Resources): Any =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    companion object {
        @JvmField
        val j = G_2()
    }
}

class H_2(val lightScrim: Int, val darkScrim: Int, val detectDarkMode: G_2) {
    fun scrim(isDark: Boolean) = if (isDark) darkScrim else lightScrim
}

object n_2 {
    val a = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
    val b = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
}

open class o_2 {
    /** Draws behind the system bars in the styles' scrims, with icons that stay readable on them. */
    open fun b(statusBarStyle: H_2, navigationBarStyle: H_2, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.scrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.scrim(navigationBarIsDark)
        WindowInsetsControllerCompat(window, view).run {
            isAppearanceLightStatusBars = !statusBarIsDark
            isAppearanceLightNavigationBars = !navigationBarIsDark
        }
    }

    open fun a(window: Window) {}
}

open class p_2 : o_2() {
    override fun a(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

open class q_2 : p_2() {
    override fun b(statusBarStyle: H_2, navigationBarStyle: H_2, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        super.b(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark)
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
    }
}

class r_2 : q_2() {
    override fun a(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
