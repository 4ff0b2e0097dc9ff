package app.login

import A.E_2
import A.o1
import A.p1_2
import A.q1_2
import androidx.compose.runtime.Composer
import C.B
import C.P
import C.m
import A.k
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.R
import app.theme.AppColors
import n3.a_2
import androidx.compose.foundation.layout.RowScope

/**
 * Draws the login icon, a 10-wide gap, then the login label in the outlined-button content
 * color.
 */
object ButtonLabelContent : (RowScope, Composer, Int) -> Unit {
	override fun invoke(buttonScope: RowScope, composer: Composer, int: Int) {
		// nothing changed and the composer can skip this group
		if ((int and 17) == 16 && composer.B()) {
			composer.P()
			return
		}

		E_2.a(
			Icons.AutoMirrored.Filled.Login,
			null,
			null,
			0L,
			composer,
			48,
			12
		)
		a_2.e(composer, Modifier.width(10.dp))
		val text = a_2.A(R.string.login_button, composer)
		val color = (composer.m(q1_2.a) as p1_2).k
		o1.b(
			text,
			null,
			AppColors.outlinedButtonContent,
			0L,
			null,
			null,
			null,
			0L,
			null,
			null,
			0L,
			0,
			false,
			0,
			0,
			null,
			color,
			composer,
			384,
			0,
			65530
		)
	}
}
