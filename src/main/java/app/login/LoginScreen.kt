/*
 * Renders the login form from the view model's state and writes every keystroke back into it. The
 * screen reads LoginUiState from viewModel.scheduler and updates viewModel.uiState. The button
 * hands the form as last composed to LoginRequest in the view model's scope, together with
 * onSuccess.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.R
import app.ui.modifier.withMessage
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The sign-in button's test tag while the login runs. */
const val SIGN_IN_PROGRESS_TAG = "sign_in_progress"

/**
 * The login form: contract number, password and the sign-in button, with the error text under them.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LoginScreen(viewModel: LoginViewModel, onSuccess: () -> Unit) {
	val state = viewModel.scheduler.collectAsState()
	// The collected value must be a LoginUiState; any other value makes this cast throw.
	val form = state.value as LoginUiState
	Column(
		Modifier.fillMaxSize().safeDrawingPadding().padding(24.dp),
		verticalArrangement = Arrangement.spacedBy(12.dp, alignment = androidx.compose.ui.Alignment.CenterVertically),
	) {
		Text(stringResource(R.string.login_title), style = MaterialTheme.typography.headlineSmall)
		// Each keystroke copies the current state with only the contract number replaced, using
		// the flow's atomic update.
		OutlinedTextField(
			value = form.contractNumber,
			onValueChange = { text -> viewModel.uiState.update { (it as LoginUiState).copy(contractNumber = text) } },
			modifier = Modifier.fillMaxWidth(),
			label = { Text(stringResource(R.string.login_contract)) },
			singleLine = true,
		)
		// The field masks only what it shows; the state keeps the typed text as it is. As with the
		// field above, each edit replaces only its own property.
		OutlinedTextField(
			value = form.password,
			onValueChange = { text -> viewModel.uiState.update { (it as LoginUiState).copy(password = text) } },
			modifier = Modifier.fillMaxWidth(),
			label = { Text(stringResource(R.string.login_password)) },
			singleLine = true,
			visualTransformation = PasswordVisualTransformation(),
		)
		form.error?.let { Text(it, Modifier.withMessage(it), color = MaterialTheme.colorScheme.error) }
		// The click launches LoginRequest in viewModelScope, so the request is tied to the view
		// model rather than to this composition. The test tag and the button's content come from
		// TestTagSemantics and ButtonContent, each given the collected state.
		Button(
			onClick = { viewModel.viewModelScope.launch { LoginRequest(viewModel, form, onSuccess) } },
			modifier = Modifier.fillMaxWidth().semantics(properties = TestTagSemantics(SIGN_IN_PROGRESS_TAG, state, 0)),
			content = ButtonContent(stringResource(R.string.login_loading), state, 0) as @Composable RowScope.() -> Unit,
		)
	}
}
