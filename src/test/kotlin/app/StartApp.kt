package app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import su.ms56.MainActivity

/**
 * The start command (README): the BFF stand-in, then the app from its launcher under Robolectric; prints
 * what the first screen shows and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class StartApp {
    @get:Rule val bff = BffRule()
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun start() {
        val context = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and the !!
        // then fails the test at once.
        val scenario = ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        // Waits for composition and pending frames, so the printed tree shows the first screen
        // rather than a root that is not yet filled.
        compose.waitForIdle()
        println(compose.onRoot().printToString())
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // createBitmap throws on a zero width or height, so the decor view must already be
            // laid out here.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screenshot.png")
            // PNG is lossless, so the quality of 100 has no effect; the relative path resolves
            // against the working directory.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.absolutePath}")
        }
    }
}
