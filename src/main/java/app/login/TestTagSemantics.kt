/*
 * Sets the test tag only while the state is busy: isLoading of a LoginUiState when kind is 0,
 * otherwise isLoggingOut of a BalanceUiState.
 */
package app.login

import C.e0_2
import app.balance.BalanceUiState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as j_2
import androidx.compose.ui.semantics.testTag

class TestTagSemantics(
	private val tag: String,
	private val state: e0_2,
	private val kind: Int,
) : (j_2) -> Unit {

	override fun invoke(receiver: j_2) {
		when (kind) {
			0 -> if ((state.value as LoginUiState).isLoading) receiver.testTag = tag
			else -> if ((state.value as BalanceUiState).isLoggingOut) receiver.testTag = tag
		}
	}
}
