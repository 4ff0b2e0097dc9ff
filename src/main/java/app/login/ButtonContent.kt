/*
 * Fills a button row with either a fixed-size loading element or a label, chosen from state.value
 * and kind. Kind 0 reads LoginUiState.isLoading and shows a 24 dp element carrying
 * loadingContentDescription, or else the sign-in text. Any other kind reads
 * BalanceUiState.isLoggingOut and shows a 22 dp element, or else a logout icon, a 10 dp gap and
 * the logout text.
 */
package app.login

import A.E_2
import A.n_2
import A.o1
import A.p1_2
import A.p_2
import A.q1_2
import A.y0_2
import C.d1
import C.e0_2
import androidx.compose.runtime.Composer
import C.B
import C.P
import C.U
import C.m
import C.t
import A.j
import A.w
import H3.l_2
import Y.F_2
import Y.d_2
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.balance.BalanceUiState
import app.theme.AppColors
import n3.a_2
import androidx.compose.foundation.layout.RowScope

/**
 * kind must match the type held in state.value: 0 for LoginUiState, any other number for
 * BalanceUiState; a mismatch fails the cast with ClassCastException.
 */
class ButtonContent(
	private val loadingContentDescription: String,
	private val state: e0_2,
	private val kind: Int,
) : (RowScope, Composer, Int) -> Unit {

	override fun invoke(buttonScope: RowScope, composer: Composer, int: Int) {
		// Example for the skip check: int = 16 gives (16 and 17) == 16, so the group may be
		// skipped; int = 17 or int = 0 does not match, so the content is emitted.
		if (kind == 0) {
			// nothing changed and the composer can skip this group
			if ((int and 17) == 16 && composer.B()) {
				composer.P()
				return
			}

			if ((state.value as LoginUiState).isLoading) {
				composer.U(2036160350)
				y0_2.a(
					l_2.U(Modifier.size(24.dp), loadingContentDescription),
					AppColors.progressIndicator,
					2,
					0L,
					0,
					composer,
					432,
					24
				)
				composer.t(false)
			} else {
				composer.U(2036511704)
				val text = a_2.A(R.string.sign_in, composer)
				val style = (composer.m(q1_2.a) as p1_2).j
				// Only the sign-in text passes FontWeight.SemiBold; the logout text leaves the
				// weight null.
				o1.b(text, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 196608, 0, 65502)
				composer.t(false)
			}
		} else {
			// nothing changed and the composer can skip this group
			if ((int and 17) == 16 && composer.B()) {
				composer.P()
				return
			}

			if ((state.value as BalanceUiState).isLoggingOut) {
				composer.U(-1521647780)
				val taggedModifier = l_2.U(
					Modifier.size(22.dp),
					loadingContentDescription
				)
				// Unlike the login branch, which uses AppColors.progressIndicator, this color is
				// read from composer.m(p_2.a) rather than being fixed.
				val contentColor = (composer.m(p_2.a) as n_2).w
				y0_2.a(taggedModifier, contentColor, 2, 0L, 0, composer, 384, 24)
				composer.t(false)
			} else {
				composer.U(-1521246764)
				// build the logout icon once and cache it
				val imageVector = a_2.a_3 ?: run {
					val builder = d_2(
						"AutoMirrored.Filled.Logout",
						24f,
						24f,
						24f,
						24f,
						autoMirror = true
					)
					val fillColor = F_2.a
					val stroke = SolidColor(Color.Black)
					val path = d1(1).apply {
						l(17f, 7f)
						k(-1.41f, 1.41f)
						j(18.17f, 11f)
						h(8f)
						p(2f)
						i(10.17f)
						k(-2.58f, 2.58f)
						j(17f, 17f)
						k(5f, -5f)
						e()
						l(4f, 5f)
						i(8f)
						o(3f)
						h(4f)
						g(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
						p(14f)
						g(0f, 1.1f, 0.9f, 2f, 2f, 2f)
						i(8f)
						p(-2f)
						h(4f)
						o(5f)
						e()
					}
					d_2.a(builder, path.i, stroke)
					// Once a_2.a_3 is set, the ?: above returns the stored vector, so the path
					// commands run only while it is still null.
					builder.b().also { n ->
						a_2.a_3 = n
					}
				}
				E_2.a(
					imageVector,
					null,
					null,
					0L,
					composer,
					48,
					12
				)
				a_2.e(composer, Modifier.width(10.dp))
				val text = a_2.A(R.string.logout_button, composer)
				val color = (composer.m(q1_2.a) as p1_2).j
				o1.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, color, composer, 0, 0, 65534)
				composer.t(false)
			}
		}
	}
}
