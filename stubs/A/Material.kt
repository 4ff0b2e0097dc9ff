// Material3 under the minified names that the compiled button contents call: Icon (E_2), Text (o1),
// CircularProgressIndicator (y0_2) in their compiled form, the theme's colour scheme and typography
// (p_2.a, q1_2.a, n_2, p1_2 and their fields w, j, k), handing on to the library's composables.
package A

import C.composeWith
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

typealias n_2 = ColorScheme

typealias p1_2 = Typography

val ColorScheme.w: Color get() = error

val Typography.j: TextStyle get() = bodyLarge

val Typography.k: TextStyle get() = bodyMedium

object p_2 {
    val a: @Composable () -> Any? = { MaterialTheme.colorScheme }
}

object q1_2 {
    val a: @Composable () -> Any? = { MaterialTheme.typography }
}

object E_2 {
    fun a(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        composer.composeWith(changed) { Icon(imageVector, contentDescription, modifier ?: Modifier) }
}

object o1 {
    /** Text with its text, colour (a Color, or 0L for the default), font weight and style. */
    fun b(
        text: String, modifier: Modifier?, color: Any, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.composeWith(changed) {
        Text(text, modifier ?: Modifier, color = color as? Color ?: Color.Unspecified, fontWeight = fontWeight, style = style)
    }
}

object y0_2 {
    fun a(modifier: Modifier, color: Color, strokeWidth: Int, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, default: Int) =
        composer.composeWith(changed) { CircularProgressIndicator(modifier, color, strokeWidth.dp) }
}
